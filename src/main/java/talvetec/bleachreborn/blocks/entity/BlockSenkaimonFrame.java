/*
 * Defines an invisible block that carries a TileSenkaimonFrame block entity and stores one axis
 * value in its state. The state definition holds only AXIS, and the default state sets it to X. On
 * the server, the ticker passes each tick to TileSenkaimonFrame.serverTick. That method reads AXIS
 * from this block's state to find the portal blocks it removes.
 */
package talvetec.bleachreborn.blocks.entity;

import talvetec.bleachreborn.init.ModEntityBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

public class BlockSenkaimonFrame extends BaseEntityBlock {
    /**
     * Read by TileSenkaimonFrame.serverTick: X makes the portal extend east, and any other value
     * makes it extend south.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;

    public BlockSenkaimonFrame() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50745_).m_60955_().m_60910_());
        // A frame placed without an explicit axis therefore has X, so its portal is looked for to
        // the east.
        m_49959_((BlockState) ((BlockState) (Object) this.f_49792_.m_61090_()).m_61124_(AXIS, Direction.Axis.X));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // AXIS must be registered here or the default-state call in the constructor could not set
        // it.
        builder.m_61104_(new Property[] { AXIS });
    }

    /**
     * The block draws nothing itself.
     */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each frame block gets its own TileSenkaimonFrame, whose portalAge starts from zero or
        // from the saved tag.
        return new TileSenkaimonFrame(pos, state);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only ticks on the server
        if (level.m_5776_()) return null;
        // The helper is given the registered frame type so the ticker applies to that type, which
        // lets the lambda treat its last argument as a TileSenkaimonFrame.
        return m_152132_(type, ModEntityBlocks.SENKAIMON_FRAME.get(), (tickLevel, tickPos, tickState, tickEntity) ->
                TileSenkaimonFrame.serverTick(tickLevel, tickPos, tickState, tickEntity));
    }
}
