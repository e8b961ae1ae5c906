/*
 * Cancels block breaking, block placing and right-click use at protected positions. Each handler
 * first checks division bases from DivisionSystemData, which applies only to ServerPlayer
 * instances. It then asks ReishiBaseClaims for a claim that blocks this player. Either denial
 * cancels the event and shows the player a message naming the division or the claim owner. The
 * division check comes first, so a position inside both gets only the division message.
 */
package talvetec.bleachreborn.events;

import talvetec.bleachreborn.bleach.DivisionSystemData;
import talvetec.bleachreborn.storage.ReishiBaseClaims;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BaseProtectionEvents {
    private BaseProtectionEvents() {
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Returning after a division denial keeps the claim check from sending a second message.
        if (denyDivision(player, event.getPos())) {
            event.setCanceled(true);
            return;
        }
        ReishiBaseClaims.findBlockingClaim(player.m_9236_(), event.getPos(), player).ifPresent(terminal -> {
            event.setCanceled(true);
            deny(player, terminal.getOwnerName());
        });
    }

    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        // Placements by entities that are not players are never checked.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (denyDivision(player, event.getPos())) {
            event.setCanceled(true);
            return;
        }
        ReishiBaseClaims.findBlockingClaim(player.m_9236_(), event.getPos(), player).ifPresent(terminal -> {
            event.setCanceled(true);
            deny(player, terminal.getOwnerName());
        });
    }

    @SubscribeEvent
    public static void onUse(PlayerInteractEvent.RightClickBlock event) {
        if (denyDivision(event.getEntity(), event.getPos())) {
            event.setCanceled(true);
            // The FAIL result is set together with the cancel, so the interaction reports failure
            // instead of falling back to a default result.
            event.setCancellationResult(InteractionResult.FAIL);
            return;
        }
        ReishiBaseClaims.findBlockingClaim(event.getLevel(), event.getPos(), event.getEntity()).ifPresent(terminal -> {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
            deny(event.getEntity(), terminal.getOwnerName());
        });
    }

    private static void deny(Player player, String owner) {
        player.m_5661_(Component.m_237113_("Protected base owned by " + owner + ". You do not have access."), true);
    }

    private static boolean denyDivision(Player player, BlockPos pos) {
        // Any player that is not a ServerPlayer gets false, so division protection never acts for
        // it; the claim check still runs.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        String dimension = player.m_9236_().m_46472_().m_135782_().toString();
        var data = DivisionSystemData.get(serverPlayer.f_8924_);
        for (var base : data.bases()) {
            // Any containing base the player may not edit denies the action. Where bases overlap,
            // the player needs edit access to every base that contains the position.
            if (base.contains(dimension, pos) && !DivisionSystemEvents.canEditDivisionBase(serverPlayer, base)) {
                player.m_5661_(Component.m_237113_("Division "
                        + base.division + " base is protected. You do not have access."), true);
                return true;
            }
        }
        return false;
    }
}
