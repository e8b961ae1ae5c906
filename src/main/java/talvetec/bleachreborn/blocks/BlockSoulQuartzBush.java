/*
 * A plant block that can be placed only where the block below is Blocks.f_50129_ or one of three
 * mod blocks. As an IPlantable it reports its own state at a position, falling back to its default
 * state.
 */
package talvetec.bleachreborn.blocks;

import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

public class BlockSoulQuartzBush extends BleachBlock implements IPlantable {
    public BlockSoulQuartzBush() {
        super(Properties.m_60926_(Blocks.f_50069_)
                .m_60978_(3.0F) // hardness
                .m_155956_(10.0F) // resistance
                .m_60918_(SoundType.f_56742_) // sound
                .m_60953_(state -> 1) // light level
                .m_60955_()
                .m_60910_());
    }
    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // The check is made against the block directly below pPos, not against the position
        // itself.
        BlockPos blockpos = pPos.m_7495_();
        return this.mayPlaceOn(pLevel.m_8055_(blockpos), pLevel, blockpos);
    }

    protected boolean mayPlaceOn(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return pState.m_60713_(Blocks.f_50129_)
                || pState.m_60713_(ModBlocks.WHITE_SAND.get())
                || pState.m_60713_(ModBlocks.SOUL_QUARTZ_BLOCK.get())
                || pState.m_60713_(ModBlocks.SOUL_QUARTZ_2.get());
    }

    @Override
    public BlockState getPlant(BlockGetter blockGetter, BlockPos blockPos) {
        BlockState state = blockGetter.m_8055_(blockPos);
        // When the position holds a different block, the default state is returned instead of that
        // block's state.
        return state.m_60734_() != this ? this.m_49966_() : state;
    }
}
