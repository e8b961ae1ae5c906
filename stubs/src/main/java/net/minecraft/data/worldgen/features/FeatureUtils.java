// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.worldgen.features;

import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

/** Shared settings of the vanilla configured features. */
public class FeatureUtils {
    /** simplePatchConfiguration: 96 tries spread 7 blocks sideways and 3 up/down, each placed only into air */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> RandomPatchConfiguration m_206473_(F feature, FC config) {
        return new RandomPatchConfiguration(96, 7, 3, PlacementUtils.onlyWhenEmpty(feature, config));
    }
}
