/*
 * A portal block whose state holds an axis and one of three portal types, and which carries a
 * server player between dimensions when touched. On contact, m_7892_ first screens the player. It
 * then picks a destination by toggling between Level.f_46428_ and the soul or hollow level, and
 * prepares the arrival area. Next it asks findLanding for a spot through SafeTeleport and moves
 * the player there. Hollow-faction players may use only the RIFT type. The axis decides which thin
 * outline m_5940_ returns, and quarter-turn rotations swap it.
 */
package talvetec.bleachreborn.blocks;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.util.SafeTeleport;
import talvetec.bleachreborn.world.dimension.ModDimensions;
import talvetec.bleachreborn.world.gen.HuecoMundoLandmarksFeature;
import talvetec.bleachreborn.world.gen.SeireiteiImporter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockSSPortal extends Block
{
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;
    public static final EnumProperty<PortalType> PORTAL_TYPE = EnumProperty.m_61587_("portal_type", PortalType.class);
    protected static final int AABB_OFFSET = 2;
    /**
     * Shapes are in sixteenths of a block. The X-axis pane spans the full width and height but
     * only z 6 to 10, a 4-wide slab through the middle; the Z-axis pane is the same shape turned
     * sideways.
     */
    protected static final VoxelShape X_AXIS_AABB = Block.m_49796_(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    protected static final VoxelShape Z_AXIS_AABB = Block.m_49796_(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);
    int timeRemaining;

    public BlockSSPortal()
    {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60953_((state) -> {
                    return 15;
                })
        );
        // The default state is an X-axis SOUL portal, which relies on both properties being
        // declared in m_7926_.
        this.m_49959_((BlockState)((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(AXIS, Direction.Axis.X)).m_61124_(PORTAL_TYPE, PortalType.SOUL));
        this.timeRemaining = 0;
    }

    public int tickRate(Level pLevel) {
        return 10;
    }
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return Shapes.m_83040_();
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Any axis other than X, including Y, gets the Z-axis shape through the default branch.
        switch ((Direction.Axis)pState.m_61143_(AXIS)) {
            case X:
                return X_AXIS_AABB;
            case Z:
            default:
                return Z_AXIS_AABB;
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[]{AXIS, PORTAL_TYPE});
    }

    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // All five conditions must hold; if any of them fails, the touch does nothing and the
        // player gets no message.
        if (pEntity instanceof net.minecraft.server.level.ServerPlayer player
                && !pLevel.m_5776_()
                && !player.m_20159_()
                && player.m_6072_()
                && !player.m_20092_()) {
            PortalType portalType = pState.m_61143_(PORTAL_TYPE);
            // A player without the capability counts as not hollow, through orElse(false).
            boolean hollowClass = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .map(bleachPlayer -> bleachPlayer.isHollowFactions())
                    .orElse(false);
            // SOUL and HUECO portals turn hollow-faction players away with a message; RIFT is the
            // only type they may cross.
            if (portalType != PortalType.RIFT && hollowClass) {
                player.m_213846_(Component.m_237113_("Hollow classes cannot pass through a Senkaimon."));
                player.m_20091_();
                return;
            }

            ResourceKey<Level> current = player.m_9236_().m_46472_();
            ResourceKey<Level> destination;
            // Each type toggles. A SOUL portal used inside the soul level leads to Level.f_46428_,
            // and from anywhere else, the hollow level included, it leads to the soul level. HUECO
            // and RIFT both toggle the same way with the hollow level.
            if (portalType == PortalType.SOUL) {
                destination = current.equals(ModDimensions.SOUL_LEVEL_KEY) ? Level.f_46428_ : ModDimensions.SOUL_LEVEL_KEY;
            } else {
                destination = current.equals(ModDimensions.HOLLOW_LEVEL_KEY) ? Level.f_46428_ : ModDimensions.HOLLOW_LEVEL_KEY;
            }

            MinecraftServer server = player.m_20194_();
            // If there is no server or no level under the chosen key, the player gets a message
            // and stays put, and m_20091_ is not called on this path.
            ServerLevel targetLevel = server == null ? null : server.m_129880_(destination);
            if (targetLevel == null) {
                player.m_213846_(Component.m_237113_("That spiritual world is unavailable."));
                return;
            }
            // The arrival area is prepared before findLanding runs, so the safe-spot search sees
            // the platform or floor just built.
            if (destination.equals(ModDimensions.SOUL_LEVEL_KEY)) {
                ensureSeireiteiArrival(targetLevel);
            } else if (destination.equals(ModDimensions.HOLLOW_LEVEL_KEY)) {
                ensureLasNochesArrival(targetLevel);
            }
            BlockPos landing = findLanding(targetLevel, destination, player.m_20183_());
            player.m_20091_();
            // Adding 0.5 to x and z puts the player in the centre of the landing block rather than
            // on its corner.
            player.m_8999_(targetLevel, landing.m_123341_() + 0.5D, landing.m_123342_(), landing.m_123343_() + 0.5D, player.m_146908_(), player.m_146909_());
            if (destination.equals(ModDimensions.SOUL_LEVEL_KEY)) {
                player.m_213846_(Component.m_237113_("§bSeireitei §7— Heart of the Soul Society"));
            }
        }
    }

    /**
     * Picks the base point by destination: the importer's Seireitei arrival for the soul level,
     * the fixed Las Noches entrance for the hollow level, and otherwise the surface at the
     * origin's x and z. In every case the point is passed through SafeTeleport.findSafeArrival.
     */
    private static BlockPos findLanding(ServerLevel level, ResourceKey<Level> destination, BlockPos origin) {
        if (destination.equals(ModDimensions.SOUL_LEVEL_KEY)) {
            return SafeTeleport.findSafeArrival(level, SeireiteiImporter.getSafeArrival(level));
        }
        if (destination.equals(ModDimensions.HOLLOW_LEVEL_KEY)) {
            return SafeTeleport.findSafeArrival(level, HuecoMundoLandmarksFeature.LAS_NOCHES_ENTRANCE);
        }
        int surface = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin.m_123341_(), origin.m_123343_());
        // The height is clamped to at least m_141937_() + 1, so a heightmap value below that bound
        // is replaced by it.
        return SafeTeleport.findSafeArrival(level, new BlockPos(origin.m_123341_(), Math.max(level.m_141937_() + 1, surface), origin.m_123343_()));
    }

    /**
     * Builds only the holding platform, and only while the importer reports Seireitei as
     * incomplete; once it is complete, nothing is placed.
     */
    public static void ensureSeireiteiArrival(ServerLevel level) {
        if (!SeireiteiImporter.isComplete(level)) {
            SeireiteiImporter.ensureHoldingPlatform(level);
        }
    }

    /**
     * Rebuilds a 7 by 7 pad centred on the Las Noches entrance on every call, overwriting whatever
     * stood there. For an entrance at y 64, each of the 49 columns gets f_50062_ at y 62, f_50472_
     * at y 63, and f_50016_ from y 64 to 68.
     */
    public static void ensureLasNochesArrival(ServerLevel level) {
        BlockPos arrival = HuecoMundoLandmarksFeature.LAS_NOCHES_ENTRANCE;
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                BlockPos floor = new BlockPos(arrival.m_123341_() + x, arrival.m_123342_() - 1, arrival.m_123343_() + z);
                level.m_46597_(floor.m_7495_(), Blocks.f_50062_.m_49966_());
                level.m_46597_(floor, Blocks.f_50472_.m_49966_());
                for (int y = 1; y <= 5; y++) {
                    level.m_46597_(floor.m_6630_(y), Blocks.f_50016_.m_49966_());
                }
            }
        }
    }
    public void onBlockStateChange(LevelReader level, BlockPos pos, BlockState oldState, BlockState newState)
    {
        super.onBlockStateChange(level, pos, oldState, newState);
    }

    /**
     * Quarter turns in either direction swap X and Z, while a half turn or no turn keeps the
     * state. An axis that is neither X nor Z falls out of the inner switch into the default and is
     * returned unchanged.
     */
    public BlockState m_6843_(BlockState pState, Rotation pRot) {
        switch (pRot) {
            case COUNTERCLOCKWISE_90:
            case CLOCKWISE_90:
                switch ((Direction.Axis)pState.m_61143_(AXIS)) {
                    case X:
                        return (BlockState)pState.m_61124_(AXIS, Direction.Axis.Z);
                    case Z:
                        return (BlockState)pState.m_61124_(AXIS, Direction.Axis.X);
                }
            default:
                return pState;
        }
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The new block takes the axis of the direction that m_8125_ reports for the placement.
        return (BlockState)this.m_49966_().m_61124_(AXIS, pContext.m_8125_().m_122434_());
    }
    
    @Override
    public boolean m_6724_(BlockState pState) {
        return true;
    }

    /**
     * These are the values of the PORTAL_TYPE property; the lowercase strings returned by m_7912_
     * are the names that property uses for each value.
     */
    public enum PortalType implements StringRepresentable {
        SOUL("soul"),
        HUECO("hueco"),
        RIFT("rift");

        private final String name;

        PortalType(String name) {
            this.name = name;
        }

        public String m_7912_() {
            return name;
        }
    }
    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        super.m_213897_(pState, pLevel, pPos, pRandom);
    }
}
