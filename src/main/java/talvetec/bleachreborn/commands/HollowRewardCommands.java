/*
 * Registers a "hollowrewards" command, restricted to level-2 permission, that passes the calling
 * player to HollowRewardRequestMessage.sendEditor.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;

import talvetec.bleachreborn.network.messages.HollowRewardRequestMessage;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public final class HollowRewardCommands {
    public HollowRewardCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("hollowrewards")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    // Whatever sendEditor does with the player happens there. This handler always
                    // returns 1.
                    HollowRewardRequestMessage.sendEditor(context.getSource().m_81375_());
                    return 1;
                }));
    }
}
