// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Which block state to put at a place. */
public abstract class BlockStateProvider {
    /** simple(Block) */
    public static BlockStateProvider m_191382_(Block block) { return m_191384_(block.m_49966_()); }

    /** simple(BlockState) */
    public static BlockStateProvider m_191384_(BlockState state) {
        return new BlockStateProvider() {
            @Override
            public BlockState m_213972_(RandomSource random, BlockPos pos) { return state; }
        };
    }

    /** getState */
    public abstract BlockState m_213972_(RandomSource random, BlockPos pos);
}
