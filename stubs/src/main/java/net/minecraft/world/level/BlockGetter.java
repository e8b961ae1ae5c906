// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import javax.annotation.Nullable;

/** Anything that answers which block and block entity stand at a position. */
public interface BlockGetter {
    /** getBlockEntity */
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);
}
