// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A sign on a post, turned in sixteenths of a circle. */
public class StandingSignBlock extends Block implements EntityBlock {
    /** ROTATION */
    public static final IntegerProperty f_56987_ = IntegerProperty.m_61631_("rotation", 0, 15);

    public StandingSignBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_56987_, 0));
    }

    /**
     * Only ROTATION is declared; vanilla standing signs also carry WATERLOGGED.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_56987_); }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new SignBlockEntity(pos, state); }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        int steps = switch (rotation) { case NONE -> 0; case CLOCKWISE_90 -> 4; case CLOCKWISE_180 -> 8; case COUNTERCLOCKWISE_90 -> 12; };
        return state.m_61124_(f_56987_, (state.m_61143_(f_56987_) + steps) % 16);
    }
}
