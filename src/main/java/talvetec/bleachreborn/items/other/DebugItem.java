/*
 * Places portal blocks when used. A block click first looks for any portal block nearby; if one is
 * found, the non-rift portal blocks around it are retyped to Hueco. Otherwise, and on a click in
 * the air, it opens a rift portal through openGarganta. openGarganta drops the target onto the
 * floor, turns the 2x3 plane across the player's view and writes the blocks. World changes and
 * messages happen only on the server; the client only reports the result.
 */
package talvetec.bleachreborn.items.other;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.blocks.BlockSSPortal;
import talvetec.bleachreborn.blocks.entity.BlockSenkaimonFrame;
import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Debug Orb. Right-click a block face to open a 2-wide x 3-tall Garganta.
 * Right-click in the air to open a Garganta a few blocks ahead.
 * Right-click a block near a Senkaimon to make it lead to Hueco Mundo.
 */
public class DebugItem extends Item {
    /**
     * Half-width of the scanned cube (3 gives 7x7x7 = 343 positions), and also how many blocks
     * ahead an air click opens the Garganta.
     */
    private static final int PORTAL_SEARCH_RADIUS = 3;

    public DebugItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        // Without a player there is no facing to orient by and nobody to message, so the click is
        // passed on.
        if (player == null) return InteractionResult.PASS;

        // A portal block of any type within range takes precedence over opening a new Garganta.
        BlockPos nearbyPortal = findNearbyPortal(level, context.m_8083_());
        if (nearbyPortal != null) {
            if (!level.m_5776_()) {
                convertSenkaimonToHueco(level, nearbyPortal);
                player.m_213846_(Component.m_237113_("The Senkaimon now leads to Hueco Mundo."));
            }
            // Success on the client and consume on the server, so the hand swings once.
            return InteractionResult.m_19078_(level.m_5776_());
        }

        if (!level.m_5776_()) {
            // Starts from the block touching the clicked face: clicking the top of a block at y=64
            // proposes y=65.
            BlockPos proposed = context.m_8083_().m_121945_(context.m_43719_());
            openGarganta(level, player, proposed);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        if (!level.m_5776_()) {
            Direction facing = player.m_6350_();
            // Three blocks ahead of the player's feet, along the horizontal direction they face.
            BlockPos proposed = player.m_20183_().m_5484_(facing, PORTAL_SEARCH_RADIUS);
            openGarganta(level, player, proposed);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(usedHand), level.m_5776_());
    }

    static boolean isHollowClass(Player player) {
        return player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                .map(props -> {
                    return props.isHollowFactions();
                })
                .orElse(false);
    }

    private static void openGarganta(Level level, Player player, BlockPos proposed) {
        BlockPos base = findFloor(level, proposed);
        // Facing east or west (X) builds the portal along Z, otherwise along X, so it stands
        // across the player's view.
        Direction.Axis axis = player.m_6350_().m_122434_() == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
        placeWorldRip(level, base, axis);
        player.m_213846_(Component.m_237113_("You tear open a Garganta to Hueco Mundo."));
    }

    /**
     * Same placement as openGarganta but with the soul type and the Senkaimon frame, and refused
     * for hollow factions.
     */
    static void openSenkaimon(Level level, Player player, BlockPos proposed) {
        if (isHollowClass(player)) {
            player.m_213846_(Component.m_237113_("Hollow classes cannot open a Senkaimon."));
            return;
        }

        BlockPos base = findFloor(level, proposed);
        Direction.Axis axis = player.m_6350_().m_122434_() == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
        placeSenkaimon(level, base, axis);
        player.m_213846_(Component.m_237113_("A Senkaimon to Soul Society has opened."));
    }

    /**
     * Lowers a position onto the floor below it, by at most 8 blocks and never to within one block
     * of the minimum build height. Example: y=70 with replaceable blocks down to solid ground at
     * y=64 steps down five times and stops at y=65. With more than 8 replaceable blocks below, it
     * stops 8 lower, still in the air.
     */
    private static BlockPos findFloor(Level level, BlockPos proposed) {
        BlockPos cursor = proposed;
        for (int i = 0; i < 8 && cursor.m_123342_() > level.m_141937_() + 1; i++) {
            if (level.m_8055_(cursor.m_7495_()).m_247087_()) {
                cursor = cursor.m_7495_();
            } else {
                break;
            }
        }
        // If the start itself was solid, the loop broke at once, so move up one to avoid placing
        // the portal inside it.
        if (!level.m_8055_(cursor).m_247087_()) {
            cursor = cursor.m_7494_();
        }
        return cursor;
    }

    private static void placeSenkaimon(Level level, BlockPos base, Direction.Axis axis) {
        // Width grows east or south from base, so base is the corner with the lowest coordinate.
        Direction width = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        BlockState portal = ModBlocks.SOUL_SOCIETY_PORTAL.get().m_49966_()
                .m_61124_(BlockSSPortal.AXIS, axis)
                .m_61124_(BlockSSPortal.PORTAL_TYPE, BlockSSPortal.PortalType.SOUL);

        for (int x = 0; x < 2; x++) {
            for (int y = 0; y < 3; y++) {
                level.m_46597_(base.m_5484_(width, x).m_6630_(y), portal);
            }
        }

        // The frame sits two steps back along the width, leaving a one-block gap beside the
        // portal.
        level.m_46597_(base.m_5484_(width, -2), ModBlocks.SENKAIMON_FRAME.get().m_49966_()
                .m_61124_(BlockSenkaimonFrame.AXIS, axis));
    }

    private static void placeWorldRip(Level level, BlockPos base, Direction.Axis axis) {
        Direction width = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        BlockState portal = ModBlocks.SOUL_SOCIETY_PORTAL.get().m_49966_()
                .m_61124_(BlockSSPortal.AXIS, axis)
                .m_61124_(BlockSSPortal.PORTAL_TYPE, BlockSSPortal.PortalType.RIFT);

        for (int x = 0; x < 2; x++) {
            for (int y = 0; y < 3; y++) {
                level.m_46597_(base.m_5484_(width, x).m_6630_(y), portal);
            }
        }

        level.m_46597_(base.m_5484_(width, -2), ModBlocks.GARGANTA_FRAME.get().m_49966_()
                .m_61124_(BlockSenkaimonFrame.AXIS, axis));
    }

    private static BlockPos findNearbyPortal(Level level, BlockPos center) {
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-PORTAL_SEARCH_RADIUS, -PORTAL_SEARCH_RADIUS, -PORTAL_SEARCH_RADIUS),
                center.m_7918_(PORTAL_SEARCH_RADIUS, PORTAL_SEARCH_RADIUS, PORTAL_SEARCH_RADIUS))) {
            if (level.m_8055_(pos).m_60713_(ModBlocks.SOUL_SOCIETY_PORTAL.get())) {
                // The iterator reuses one mutable position, so an immutable copy is returned.
                return pos.m_7949_();
            }
        }
        return null;
    }

    /**
     * Blocks outside the 7x7x7 cube around the found portal block are left unchanged.
     */
    private static void convertSenkaimonToHueco(Level level, BlockPos portalPos) {
        for (BlockPos pos : BlockPos.m_121940_(portalPos.m_7918_(-PORTAL_SEARCH_RADIUS, -PORTAL_SEARCH_RADIUS, -PORTAL_SEARCH_RADIUS),
                portalPos.m_7918_(PORTAL_SEARCH_RADIUS, PORTAL_SEARCH_RADIUS, PORTAL_SEARCH_RADIUS))) {
            BlockState state = level.m_8055_(pos);
            // Rift blocks keep their type; every other portal block in the cube becomes Hueco.
            if (state.m_60713_(ModBlocks.SOUL_SOCIETY_PORTAL.get())
                    && state.m_61143_(BlockSSPortal.PORTAL_TYPE) != BlockSSPortal.PortalType.RIFT) {
                level.m_46597_(pos, state.m_61124_(BlockSSPortal.PORTAL_TYPE, BlockSSPortal.PortalType.HUECO));
            }
        }
    }
}
