// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.flag;

import net.minecraft.resources.ResourceLocation;

/** One experimental feature toggle of the game. */
public record FeatureFlag(ResourceLocation name) { }
