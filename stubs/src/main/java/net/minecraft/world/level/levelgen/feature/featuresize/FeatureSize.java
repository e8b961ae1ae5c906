// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.featuresize;

/** How much room a tree needs around its trunk at each height. */
public abstract class FeatureSize {
}
