// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.VanillaCommands;
import net.minecraft.server.level.ServerPlayer;

import java.util.Collection;

/** The vanilla /advancement grant TARGETS only ADVANCEMENT: every criterion of the advancement each target still lacks. */
public final class AdvancementCommands {
    private static final DynamicCommandExceptionType UNKNOWN = new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown advancement: " + id));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("advancement").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("grant")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82127_("only")
                                        .then(Commands.m_82129_("advancement", VanillaCommands.ID).executes(AdvancementCommands::grant))))));
    }

    private static int grant(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument("advancement", ResourceLocation.class);
        Advancement advancement = c.getSource().m_81377_().getAdvancements().getAdvancement(id);
        if (advancement == null) throw UNKNOWN.create(id);
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(c, "targets");
        int granted = 0;
        for (ServerPlayer player : targets) {
            AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
            boolean any = false;
            for (String criterion : progress.m_8220_()) any |= player.m_8960_().m_135988_(advancement, criterion);
            if (any) granted++;
        }
        String name = advancement.getChatComponent().getString();
        String who = targets.size() == 1 ? targets.iterator().next().m_36316_().getName() : targets.size() + " players";
        if (granted == 0) throw new CommandSyntaxException(new LiteralMessage("Couldn't grant advancement " + name + " to " + who + " as they already have it"));
        c.getSource().m_288197_(() -> Component.m_237113_("Granted the advancement " + name + " to " + who), true);
        return granted;
    }
}
