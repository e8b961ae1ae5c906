/*
 * A decorative stone that faces horizontally. When it is placed, it faces back toward the player,
 * and its shape is one of two thin boxes chosen by the facing's axis. It does not occlude, so the
 * faces of neighbouring blocks still render behind it.
 */
package talvetec.bleachreborn.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Upright stone slab that turns its face towards the player who placed it.
 */
public class BlockGraveStone extends HorizontalDirectionalBlock {
    // A 12-pixel wide, 14-pixel high and 4-pixel thin stone, across the Z or the X axis.
    private static final VoxelShape NORTH_SOUTH = Block.m_49796_(2, 0, 6, 14, 14, 10);
    /**
     * The same box turned a quarter, for stones facing east or west.
     */
    private static final VoxelShape EAST_WEST = Block.m_49796_(6, 0, 2, 10, 14, 14);

    public BlockGraveStone() {
        super(Properties
                .m_60926_(Blocks.f_50069_)
                .m_60978_(2.0F)
                .m_155956_(6.0F)
                .m_60918_(SoundType.f_56742_)
                .m_60955_());
        // The default state faces north; m_5573_ replaces that direction when a player places the
        // stone.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Reverses the player's horizontal look direction, so a player looking north gets a stone
        // facing south, toward them.
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction facing = pState.m_61143_(f_54117_);
        // A stone facing north and one facing south share a box, because the slab is the same from
        // the front and the back.
        return facing == Direction.NORTH || facing == Direction.SOUTH ? NORTH_SOUTH : EAST_WEST;
    }
}
