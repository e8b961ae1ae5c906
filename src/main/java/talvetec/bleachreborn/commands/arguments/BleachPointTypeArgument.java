/*
 * Parses one bare word into a BleachPointType for commands and suggests all point type names.
 * parse resolves the word with byName and turns an unknown name into a syntax error that keeps the
 * reader's position. getType reads the result back from the command context by the argument's
 * name.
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

import talvetec.bleachreborn.bleach.types.BleachPointType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachPointTypeArgument implements ArgumentType<BleachPointType> {
    /**
     * Sample inputs: the names of KIDO and SPIRIT.
     */
    private static final Collection<String> EXAMPLES = Stream.of(BleachPointType.KIDO, BleachPointType.SPIRIT).map(BleachPointType::getName).collect(Collectors.toList());
    /**
     * Every point type is suggested; nothing is filtered out.
     */
    private static final BleachPointType[] VALUES = BleachPointType.values();
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(
            (found) -> Component.m_237110_("argument.bleachreborn.point_type.invalid", found)
    );

    @Override
    public BleachPointType parse(StringReader reader) throws CommandSyntaxException {
        // The word ends at the first character that is not a letter, digit or one of _ - . +.
        String string = reader.readUnquotedString();
        BleachPointType type = BleachPointType.byName(string, (BleachPointType)null);
        // A null from byName means the name matched no point type, since null is the fallback
        // passed in.
        if (type == null) {
            // The error carries the rejected word and the reader's position.
            throw ERROR_INVALID.createWithContext(reader, string);
        } else {
            return type;
        }
    }

    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Completions are given only when the source is a SharedSuggestionProvider; otherwise the
        // result is empty.
        return context.getSource() instanceof SharedSuggestionProvider ? SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map(BleachPointType::getName), builder) : Suggestions.empty();
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    /**
     * Returns a new instance each call; the class keeps no per-instance state.
     */
    public static BleachPointTypeArgument pointType() {
        return new BleachPointTypeArgument();
    }

    public static BleachPointType getType(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // Brigadier throws IllegalArgumentException if no argument of this name exists or it is
        // not a BleachPointType.
        return context.getArgument(name, BleachPointType.class);
    }
}
