// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

/** Picks the biome at each place of a dimension. */
public abstract class BiomeSource {
}
