/*
 * Registers the server command /bleach base locate, which lists every Base Terminal indexed in the
 * world's saved data for the calling player. Terminals in the player's own dimension come first,
 * nearest first. Each terminal is printed as a numbered chat line with its owner, dimension,
 * clickable coordinates and, when it is in the same dimension, the rounded distance.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import talvetec.bleachreborn.storage.BaseTerminalSavedData;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class BaseCommands {
    public BaseCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("bleach")
                .then(Commands.m_82127_("base")
                        .then(Commands.m_82127_("locate")
                                .executes(context -> locate(context.getSource())))));
    }

    private static int locate(CommandSourceStack source) throws CommandSyntaxException {
        // Throws CommandSyntaxException when the source is not a player.
        ServerPlayer player = source.m_81375_();
        // Works on a copy so sorting leaves the stored list untouched; the first sort key is false
        // for the player's dimension and false orders first, while other dimensions all tie at
        // Double.MAX_VALUE and fall back to dimension name and packed position for a stable order.
        List<BaseTerminalSavedData.Entry> entries = new ArrayList<>(BaseTerminalSavedData.get(source.m_81377_()).getEntries());
        // Terminals in the player's dimension first, nearest first
        entries.sort(Comparator
                .comparing((BaseTerminalSavedData.Entry entry) -> !entry.dimension().equals(player.m_9236_().m_46472_().m_135782_()))
                .thenComparingDouble(entry -> distanceSquared(player, entry))
                .thenComparing(entry -> entry.dimension().toString())
                .thenComparingLong(entry -> entry.pos().m_121878_()));

        // Returning 0 after the error message reports failure.
        if (entries.isEmpty()) {
            source.m_81352_(Component.m_237113_("No Base Terminals are indexed yet. Existing terminals are indexed when their chunk loads."));
            return 0;
        }

        source.m_288197_(() -> Component.m_237113_("Known Base Terminals (" + entries.size() + "):")
                .m_130940_(ChatFormatting.AQUA), false);

        for (int index = 0; index < entries.size(); index++) {
            BaseTerminalSavedData.Entry entry = entries.get(index);
            BlockPos pos = entry.pos();
            // Targets one block above the terminal: a terminal at 10, 64, -5 in
            // minecraft:overworld gives /execute in minecraft:overworld run tp @s 10 65 -5.
            String teleport = "/execute in " + entry.dimension()
                    + " run tp @s " + pos.m_123341_() + " " + (pos.m_123342_() + 1) + " " + pos.m_123343_();

            Component coordinates = Component.m_237113_("[" + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + "]")
                    .m_130938_(style -> style
                            .m_131140_(ChatFormatting.YELLOW)
                            .m_131162_(true)
                            .m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, teleport)));

            // A squared distance of 2500 becomes " • 50 blocks away"; in other dimensions the
            // suffix is empty.
            String distance = entry.dimension().equals(player.m_9236_().m_46472_().m_135782_())
                    ? " • " + Math.round(Math.sqrt(distanceSquared(player, entry))) + " blocks away"
                    : "";

            Component line = Component.m_237113_((index + 1) + ". ")
                    .m_7220_(Component.m_237113_(entry.displayOwner()).m_130940_(ChatFormatting.WHITE))
                    .m_7220_(Component.m_237113_(" • " + entry.dimension() + " ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(coordinates)
                    .m_7220_(Component.m_237113_(distance).m_130940_(ChatFormatting.DARK_GRAY));

            source.m_288197_(() -> line, false);
        }

        source.m_288197_(() -> Component.m_237113_("Click coordinates to put a teleport command into chat.")
                .m_130940_(ChatFormatting.GRAY), false);
        // The command result is the number of terminals listed.
        return entries.size();
    }

    private static double distanceSquared(ServerPlayer player, BaseTerminalSavedData.Entry entry) {
        if (!entry.dimension().equals(player.m_9236_().m_46472_().m_135782_())) {
            // The largest double keeps other dimensions from ever sorting as nearer than a
            // same-dimension entry.
            return Double.MAX_VALUE;
        }
        return entry.pos().m_203193_(player.m_20182_());
    }
}
