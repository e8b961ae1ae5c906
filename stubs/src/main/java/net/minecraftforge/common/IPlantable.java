// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

/** A block that grows as a plant on the block below it. */
public interface IPlantable {
    /** the plant's state at that position */
    BlockState getPlant(BlockGetter level, BlockPos pos);
}
