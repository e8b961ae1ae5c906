// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Tries a feature at random spots around the origin. */
public record RandomPatchConfiguration(int f_67902_, int f_67903_, int f_67904_, Holder<PlacedFeature> f_67905_) implements FeatureConfiguration {
}
