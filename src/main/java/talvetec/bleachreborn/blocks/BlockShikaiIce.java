package talvetec.bleachreborn.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Temporary ice left by ice releases. Each placed block melts away on its own scheduled tick.
 */
public class BlockShikaiIce extends Block {
    /**
     * 200 ticks is 10 seconds at 20 ticks per second.
     */
    private static final int MELT_TICKS = 200;

    public BlockShikaiIce() {
        // Copies ice, so it is as slippery and as easy to break.
        super(Properties.m_60926_(Blocks.f_50126_));
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pMovedByPiston) {
        // The block has no state properties, so this runs once per placement and each block gets
        // exactly one timer.
        super.m_6807_(pState, pLevel, pPos, pOldState, pMovedByPiston);
        // The timer is the block's own scheduled tick, so every placed block melts on its own.
        pLevel.m_186460_(pPos, this, MELT_TICKS);
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Melts into air, not water.
        pLevel.m_7471_(pPos, false);
    }
}
