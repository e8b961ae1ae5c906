/*
 * Turns one word of command input into a BleachToggleType and offers every toggle type name as a
 * completion. A command tree attaches an instance from toggleType(). Brigadier calls parse while
 * reading the input and stores the result, and the command body later reads it back through
 * getType under the same argument name.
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

import talvetec.bleachreborn.bleach.types.BleachToggleType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachToggleTypeArgument implements ArgumentType<BleachToggleType>
{
    private static final Collection<String> EXAMPLES = Stream.of(BleachToggleType.HOLLOW, BleachToggleType.THREE_DIMENSION).map(BleachToggleType::getName).collect(Collectors.toList());
    /**
     * Cached because values() copies the array on each call, and listSuggestions would otherwise
     * repeat that copy.
     */
    private static final BleachToggleType[] VALUES = BleachToggleType.values();
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((input) -> Component.m_237110_("argument.bleachreborn.toggle_type.invalid", new Object[]{input}));
    @Override
    public BleachToggleType parse(final StringReader reader) throws CommandSyntaxException {
        // Stops at the first space or any character not allowed unquoted, so a name must be one
        // plain word; input that starts with such a character yields an empty string.
        String str = reader.readUnquotedString();
        BleachToggleType type = BleachToggleType.byName(str, null);
        if(type != null) {
            return type;
        } else {
            // The reader's cursor now sits after the word, so the error context marks the end of
            // the rejected text.
            throw ERROR_INVALID.createWithContext(reader, str);
        }
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    public static BleachToggleTypeArgument toggleType() {
        return new BleachToggleTypeArgument();
    }

    public static BleachToggleType getType(final CommandContext<CommandSourceStack> context, final String name) throws CommandSyntaxException {
        return context.getArgument(name, BleachToggleType.class);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if(context.getSource() instanceof SharedSuggestionProvider) {
            return SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map((type) -> type.getName()), builder);
        }
        return Suggestions.empty();
    }
}
