package talvetec.bleachreborn.blocks.storage;

import talvetec.bleachreborn.storage.ReishiNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Connector of the Reishi network. ReishiNetwork links any touching network blocks; the cable
 * only shows an arm towards each neighbouring network block.
 */
public class BlockReishiCable extends Block {
    /**
     * One connection flag for each face, indexed by Direction order (down, up, north, south, west,
     * east).
     */
    public static final BooleanProperty[] CONNECTIONS = {
            BooleanProperty.m_61465_("down"), BooleanProperty.m_61465_("up"),
            BooleanProperty.m_61465_("north"), BooleanProperty.m_61465_("south"),
            BooleanProperty.m_61465_("west"), BooleanProperty.m_61465_("east") };

    private static final VoxelShape CORE = Block.m_49796_(6, 6, 6, 10, 10, 10);
    private static final VoxelShape[] ARMS = {
            Block.m_49796_(6, 0, 6, 10, 6, 10), Block.m_49796_(6, 10, 6, 10, 16, 10),
            Block.m_49796_(6, 6, 0, 10, 10, 6), Block.m_49796_(6, 6, 10, 10, 10, 16),
            Block.m_49796_(0, 6, 6, 6, 10, 10), Block.m_49796_(10, 6, 6, 16, 10, 10) };

    public BlockReishiCable() {
        super(Properties
                .m_60926_(Blocks.f_50080_)
                .m_60913_(1.5f, 6f)
                .m_60918_(SoundType.f_154654_)
                .m_60955_());
        BlockState state = this.f_49792_.m_61090_();
        for (BooleanProperty connection : CONNECTIONS) {
            state = state.m_61124_(connection, false);
        }
        this.m_49959_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        for (BooleanProperty connection : CONNECTIONS) {
            pBuilder.m_61104_(connection);
        }
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState state = this.m_49966_();
        for (Direction direction : Direction.values()) {
            BlockState neighbour = pContext.m_43725_().m_8055_(pContext.m_8083_().m_121945_(direction));
            state = state.m_61124_(CONNECTIONS[direction.ordinal()], ReishiNetwork.isNetworkNode(neighbour.m_60734_()));
        }
        return state;
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pPos, BlockPos pNeighborPos) {
        // Placing or breaking a network block next to the cable adds or drops that arm.
        return pState.m_61124_(CONNECTIONS[pDirection.ordinal()], ReishiNetwork.isNetworkNode(pNeighborState.m_60734_()));
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        VoxelShape shape = CORE;
        for (Direction direction : Direction.values()) {
            if (pState.m_61143_(CONNECTIONS[direction.ordinal()])) {
                shape = Shapes.m_83110_(shape, ARMS[direction.ordinal()]);
            }
        }
        return shape;
    }
}
