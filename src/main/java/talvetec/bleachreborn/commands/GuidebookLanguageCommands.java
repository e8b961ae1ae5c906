/*
 * Registers the "bleachbook language" command, whose English and Spanish keywords map onto three
 * language codes: english, spanish and auto. setLanguage sends the chosen code to the calling
 * player's client in a GuidebookLanguageMessage, then confirms in that language. Nothing is stored
 * on the server here.
 */
package talvetec.bleachreborn.commands;

import com.mojang.brigadier.CommandDispatcher;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.GuidebookLanguageMessage;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class GuidebookLanguageCommands {

    public GuidebookLanguageCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("bleachbook")
                .then(Commands.m_82127_("language")
                        .then(Commands.m_82127_("english")
                                .executes(context -> setLanguage(context.getSource(), "english")))
                        .then(Commands.m_82127_("spanish")
                                .executes(context -> setLanguage(context.getSource(), "spanish")))
                        .then(Commands.m_82127_("auto")
                                .executes(context -> setLanguage(context.getSource(), "auto")))
                        .then(Commands.m_82127_("ingles")
                                .executes(context -> setLanguage(context.getSource(), "english")))
                        .then(Commands.m_82127_("espanol")
                                .executes(context -> setLanguage(context.getSource(), "spanish")))
                        .then(Commands.m_82127_("automatico")
                                .executes(context -> setLanguage(context.getSource(), "auto")))));
    }

    /**
     * Returns 0 with an error when no player stands behind the source. Otherwise it sends the code
     * to that player and returns 1.
     */
    private static int setLanguage(CommandSourceStack source, String language) {
        ServerPlayer player;
        // Any exception while fetching the player is taken to mean a non-player source, such as
        // the console, and gets the player-only reply.
        try {
            player = source.m_81375_();
        } catch (Exception exception) {
            source.m_81352_(Component.m_237113_("This command must be used by a player."));
            return 0;
        }

        // The packet goes only to the caller, so the choice affects that player's client alone.
        // The reply asks the player to reopen the book for the change to show.
        PacketDispatcher.sendToPlayer(new GuidebookLanguageMessage(language), player);
        String message = switch (language) {
            case "spanish" -> "Idioma del libro cambiado a espa\u00f1ol. Vuelve a abrir el libro.";
            case "english" -> "Guidebook language changed to English. Reopen the book.";
            // The default branch covers "auto". Its reply is bilingual because no single language
            // was chosen.
            default -> "Guidebook language set to automatic. Reopen the book. / Idioma autom\u00e1tico; vuelve a abrir el libro.";
        };
        source.m_288197_(() -> Component.m_237113_(message), false);
        return 1;
    }
}
