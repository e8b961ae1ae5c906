/*
 * Adds a bleach deathdimension command that reads or toggles the death dimension transfer flag
 * kept in BleachWorldSaveData. Status has no requires predicate and returns 1 when the flag is on
 * and 0 when it is off. On and off are gated by the requires predicate and always return 1.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;

import talvetec.bleachreborn.bleach.BleachWorldSaveData;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class DeathDimensionCommands {
    public DeathDimensionCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("bleach")
                .then(Commands.m_82127_("deathdimension")
                        .then(Commands.m_82127_("status").executes(ctx -> status(ctx.getSource())))
                        .then(Commands.m_82127_("on").requires(source -> source.m_6761_(2))
                                .executes(ctx -> set(ctx.getSource(), true)))
                        .then(Commands.m_82127_("off").requires(source -> source.m_6761_(2))
                                .executes(ctx -> set(ctx.getSource(), false)))));
    }

    private static int status(CommandSourceStack source) {
        boolean enabled = data(source).isDeathDimensionTransferEnabled();
        source.m_288197_(() -> Component.m_237113_("Bleach death dimension transfer is "
                + (enabled ? "ON" : "OFF") + ".").m_130940_(enabled ? ChatFormatting.GREEN : ChatFormatting.RED), false);
        // Returning the flag lets anything that reads command results treat it as a boolean.
        return enabled ? 1 : 0;
    }

    /**
     * Writes the flag, then reports the new state in green when it is on and yellow when it is
     * off.
     */
    private static int set(CommandSourceStack source, boolean enabled) {
        data(source).setDeathDimensionTransferEnabled(enabled);
        source.m_288197_(() -> Component.m_237113_(enabled
                ? "Bleach death dimension transfer enabled. Shinigami classes will respawn in Soul Society."
                : "Bleach death dimension transfer disabled. Players will use normal Minecraft respawning.")
                .m_130940_(enabled ? ChatFormatting.GREEN : ChatFormatting.YELLOW), true);
        return 1;
    }

    /**
     * Every handler reads the save data of the level returned by m_129783_, so status, on and off
     * all act on the same record.
     */
    private static BleachWorldSaveData data(CommandSourceStack source) {
        return BleachWorldSaveData.get(source.m_81377_().m_129783_());
    }
}
