/*
 * Registers the vizardform command, whose on and off branches set or clear a player's full-body
 * Vizard form. After the change it sends that player's sync message to each player in the server's
 * list and reports the result to the source.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class VizardFormCommands {
    public VizardFormCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires gate sits on the root literal, so it covers both on and off.
        dispatcher.register(Commands.m_82127_("vizardform")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("on")
                        .executes(context -> setForm(context.getSource(), true)))
                .then(Commands.m_82127_("off")
                        .executes(context -> setForm(context.getSource(), false))));
    }

    private static int setForm(CommandSourceStack source, boolean active) {
        ServerPlayer player;
        // m_81375_ throws when the source is not a player. The catch turns that into an error
        // message and a result of 0.
        try {
            player = source.m_81375_();
        } catch (Exception exception) {
            source.m_81352_(Component.m_237113_("This command must be used by a player."));
            return 0;
        }
        ExtendedPlayer props = ExtendedPlayer.get(player);
        // Only turning the form on checks the faction. Off always goes through, so the flag can be
        // cleared even for a player who is not a Vizard.
        if (active && !props.isFaction(BleachFaction.VIZARD)) {
            source.m_81352_(Component.m_237113_("You must be a Vizard to use this transformation."));
            return 0;
        }
        props.setVizardFullForm(active);
        // Every listed player gets a ClientSyncMessage about the changed player, not just that
        // player, so all of them receive the new state.
        for (ServerPlayer viewer : source.m_81377_().m_6846_().m_11314_()) {
            PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), viewer);
        }
        source.m_288197_(() -> Component.m_237113_(active
                ? "Vizard full-body form activated."
                : "Vizard full-body form deactivated."), false);
        // 1 tells the dispatcher the command succeeded; each failed path returns 0.
        return 1;
    }
}
