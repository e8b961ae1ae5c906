// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public record SimpleBlockConfiguration(BlockStateProvider f_68069_) implements FeatureConfiguration {
}
