/*
 * Parses one bare word into a BleachFaction for commands and offers faction names as completions.
 * LEGACY_UNUSED_15 is rejected both when parsing and when suggesting. parse looks the word up with
 * byName, and listSuggestions hands the names in VALUES to the builder. getType later reads the
 * parsed value back out of the command context by the argument's name.
 */
package talvetec.bleachreborn.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import talvetec.bleachreborn.bleach.types.BleachFaction;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachFactionTypeArgument implements ArgumentType<BleachFaction> {
    /**
     * Sample inputs, built once from the names of two factions.
     */
    private static final Collection<String> EXAMPLES = Stream.of(BleachFaction.DEFAULT, BleachFaction.SUBSTITUTE_SHINIGAMI).map(BleachFaction::getName).collect(Collectors.toList());
    /**
     * Every faction except LEGACY_UNUSED_15, so the suggestions never offer a value that parse
     * would refuse.
     */
    private static final BleachFaction[] VALUES = Arrays.stream(BleachFaction.values()).filter(type -> type != BleachFaction.LEGACY_UNUSED_15).toArray(BleachFaction[]::new);
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(
            (found) -> Component.m_237110_("argument.bleachreborn.faction_type.invalid", found)
    );

    @Override
    public BleachFaction parse(StringReader reader) throws CommandSyntaxException {
        // readUnquotedString stops at the first character that is not a letter, digit or one of _
        // - . +, so only names made of those characters can be entered.
        String string = reader.readUnquotedString();
        BleachFaction type = BleachFaction.byName(string, (BleachFaction)null);
        // Passing null as the fallback makes byName return null for unknown names. The legacy
        // value is refused here even though byName resolves it.
        if (type != null && type != BleachFaction.LEGACY_UNUSED_15) {
            return type;
        } else {
            // createWithContext keeps the reader's position, so the error points at the bad word.
            throw ERROR_INVALID.createWithContext(reader, string);
        }
    }

    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only a source that is a SharedSuggestionProvider gets completions; any other source gets
        // an empty set.
        return context.getSource() instanceof SharedSuggestionProvider ? SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map(BleachFaction::getName), builder) : Suggestions.empty();
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    /**
     * Each call returns a new instance, which holds no state because every field is static.
     */
    public static BleachFactionTypeArgument setType() {
        return new BleachFactionTypeArgument();
    }

    public static BleachFaction getType(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // The name must match the one used when the argument was added to the command; Brigadier
        // throws IllegalArgumentException if no such argument exists or its type differs.
        return context.getArgument(name, BleachFaction.class);
    }
}
