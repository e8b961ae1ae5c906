/*
 * Registers home and teleport-request chat commands and carries them out for the player running
 * them. Home commands store and fetch a Home record keyed by the player's UUID through
 * PlayerHomesSavedData, so homes live in that saved-data object rather than in this class.
 * Teleport requests live only in the static REQUESTS map: /tpa puts a request under the target's
 * UUID, and /tpaccept or /tpdeny from that target removes it and acts on it. Each handler returns
 * 1 on success and 0 after reporting an error to the source.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class HomeAndTpaCommands {
    /**
     * Lifetime of a teleport request in server ticks: 60 * 20 = 1200, which the request message
     * presents to the target as 60 seconds.
     */
    private static final int REQUEST_LIFETIME_TICKS = 60 * 20;
    // Pending teleport requests, keyed by the UUID of the player being asked.
    private static final Map<UUID, TeleportRequest> REQUESTS = new ConcurrentHashMap<>();

    /**
     * Registers every command on the given dispatcher; the instance keeps no state, as pending
     * requests sit in the static map. The /bleach home set, go and delete branches call the same
     * handlers as /sethome, /home and /delhome, so either spelling behaves identically.
     */
    public HomeAndTpaCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("sethome").executes(context -> setHome(context.getSource())));
        dispatcher.register(Commands.m_82127_("home").executes(context -> goHome(context.getSource())));
        dispatcher.register(Commands.m_82127_("delhome").executes(context -> deleteHome(context.getSource())));

        // /tpa requires a single player argument named "player", which the executes callback reads
        // back by that same name.
        dispatcher.register(Commands.m_82127_("tpa")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(context -> requestTeleport(context.getSource(), EntityArgument.m_91474_(context, "player")))));
        dispatcher.register(Commands.m_82127_("tpaccept").executes(context -> acceptTeleport(context.getSource())));
        dispatcher.register(Commands.m_82127_("tpdeny").executes(context -> denyTeleport(context.getSource())));

        dispatcher.register(Commands.m_82127_("bleach")
                .then(Commands.m_82127_("home")
                        .then(Commands.m_82127_("set").executes(context -> setHome(context.getSource())))
                        .then(Commands.m_82127_("go").executes(context -> goHome(context.getSource())))
                        .then(Commands.m_82127_("delete").executes(context -> deleteHome(context.getSource())))));
    }

    /**
     * Captures the caller's current dimension id, x/y/z and both rotation angles into a Home,
     * hands it to the saved data under the caller's UUID, then confirms with the rounded position.
     */
    private static int setHome(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        PlayerHomesSavedData.Home home = new PlayerHomesSavedData.Home(
                player.m_9236_().m_46472_().m_135782_(), player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_146908_(), player.m_146909_());
        PlayerHomesSavedData.get(source.m_81377_()).setHome(player.m_20148_(), home);
        source.m_288197_(() -> Component.m_237113_("Home set at " + formatPosition(home)
                + " in " + home.dimension()).m_130940_(ChatFormatting.GREEN), false);
        return 1;
    }

    /**
     * Looks up the caller's saved Home and moves the caller to its exact coordinates and facing,
     * which may be in another dimension.
     */
    private static int goHome(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        PlayerHomesSavedData.Home home = PlayerHomesSavedData.get(source.m_81377_()).getHome(player.m_20148_());
        // No stored home: report it and return 0 without moving the player.
        if (home == null) {
            source.m_81352_(Component.m_237113_("You have not set a home. Use /sethome first."));
            return 0;
        }
        // The dimension is stored as a plain id, so it is rebuilt into a level key and resolved
        // against the running server; a null level means the server has no level for that id, and
        // the teleport is refused.
        ResourceKey<Level> dimension = ResourceKey.m_135785_(Registries.f_256858_, home.dimension());
        ServerLevel level = source.m_81377_().m_129880_(dimension);
        if (level == null) {
            source.m_81352_(Component.m_237113_("Your home's dimension is unavailable."));
            return 0;
        }

        player.m_8127_();
        player.m_8999_(level, home.x(), home.y(), home.z(), home.yaw(), home.pitch());
        source.m_288197_(() -> Component.m_237113_("Teleported home.").m_130940_(ChatFormatting.GREEN), false);
        return 1;
    }

    private static int deleteHome(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        if (!PlayerHomesSavedData.get(source.m_81377_()).deleteHome(player.m_20148_())) {
            source.m_81352_(Component.m_237113_("You do not have a home to delete."));
            return 0;
        }
        source.m_288197_(() -> Component.m_237113_("Your home was deleted.").m_130940_(ChatFormatting.YELLOW), false);
        return 1;
    }

    /**
     * Records a request from the caller to the target and messages both. The map holds one request
     * per target, so a newer /tpa to the same player replaces any earlier one, whoever sent it.
     */
    private static int requestTeleport(CommandSourceStack source, ServerPlayer target) throws CommandSyntaxException {
        ServerPlayer sender = source.m_81375_();
        if (sender.m_20148_().equals(target.m_20148_())) {
            source.m_81352_(Component.m_237113_("You cannot send a teleport request to yourself."));
            return 0;
        }
        // Expiry is an absolute tick: a request sent at tick 5000 gets expiry 6200.
        long expiry = source.m_81377_().m_129921_() + REQUEST_LIFETIME_TICKS;
        REQUESTS.put(target.m_20148_(), new TeleportRequest(sender.m_20148_(), expiry));
        sender.m_213846_(Component.m_237113_("Teleport request sent to " + target.m_36316_().getName() + ".")
                .m_130940_(ChatFormatting.GREEN));

        // The clickable [ACCEPT] and [DENY] parts run /tpaccept and /tpdeny as the target, so
        // clicking behaves exactly like typing the command.
        Component accept = Component.m_237113_("[ACCEPT]")
                .m_130938_(style -> style.m_131140_(ChatFormatting.GREEN).m_131136_(true)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpaccept")));
        Component deny = Component.m_237113_("[DENY]")
                .m_130938_(style -> style.m_131140_(ChatFormatting.RED).m_131136_(true)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpdeny")));
        target.m_213846_(Component.m_237113_(sender.m_36316_().getName() + " wants to teleport to you. ")
                .m_7220_(accept).m_7220_(Component.m_237113_(" ")).m_7220_(deny));
        target.m_213846_(Component.m_237113_("This request expires in 60 seconds.")
                .m_130940_(ChatFormatting.GRAY));
        return 1;
    }

    /**
     * Consumes the pending request addressed to the caller and moves its sender to the caller's
     * level and position.
     */
    private static int acceptTeleport(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer target = source.m_81375_();
        // The request is removed before the expiry check, so an expired request is discarded by
        // this call rather than left in the map. A request is still valid on its expiry tick:
        // expiry 6200 is accepted at tick 6200 and rejected at 6201.
        TeleportRequest request = REQUESTS.remove(target.m_20148_());
        if (request == null || request.expiryTick() < source.m_81377_().m_129921_()) {
            source.m_81352_(Component.m_237113_("You do not have an active teleport request."));
            return 0;
        }

        // The sender is looked up by UUID among online players; if they are gone, the request is
        // already consumed and nobody moves.
        ServerPlayer sender = source.m_81377_().m_6846_().m_11259_(request.sender());
        if (sender == null) {
            source.m_81352_(Component.m_237113_("That player is no longer online."));
            return 0;
        }

        sender.m_8127_();
        // Position and level come from the target, but yaw and pitch stay the sender's own.
        sender.m_8999_(target.m_284548_(), target.m_20185_(), target.m_20186_(), target.m_20189_(),
                sender.m_146908_(), sender.m_146909_());
        sender.m_213846_(Component.m_237113_(target.m_36316_().getName() + " accepted your teleport request.")
                .m_130940_(ChatFormatting.GREEN));
        target.m_213846_(Component.m_237113_("Accepted " + sender.m_36316_().getName() + "'s teleport request.")
                .m_130940_(ChatFormatting.GREEN));
        return 1;
    }

    /**
     * Consumes the pending request like acceptTeleport, with the same expiry rule, but only sends
     * messages. The sender is told only if still online; the target is told in every successful
     * case.
     */
    private static int denyTeleport(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer target = source.m_81375_();
        TeleportRequest request = REQUESTS.remove(target.m_20148_());
        if (request == null || request.expiryTick() < source.m_81377_().m_129921_()) {
            source.m_81352_(Component.m_237113_("You do not have an active teleport request."));
            return 0;
        }
        ServerPlayer sender = source.m_81377_().m_6846_().m_11259_(request.sender());
        if (sender != null) {
            sender.m_213846_(Component.m_237113_(target.m_36316_().getName() + " denied your teleport request.")
                    .m_130940_(ChatFormatting.RED));
        }
        target.m_213846_(Component.m_237113_("Teleport request denied.").m_130940_(ChatFormatting.YELLOW));
        return 1;
    }

    /**
     * Rounds each coordinate to the nearest whole number for display, with halves rounding up: x
     * 12.6, y 64.0, z -3.5 gives "13, 64, -3".
     */
    private static String formatPosition(PlayerHomesSavedData.Home home) {
        return Math.round(home.x()) + ", " + Math.round(home.y()) + ", " + Math.round(home.z());
    }

    /**
     * A pending request: who asked, and the last server tick at which it may still be answered.
     */
    private record TeleportRequest(UUID sender, long expiryTick) {
    }
}
