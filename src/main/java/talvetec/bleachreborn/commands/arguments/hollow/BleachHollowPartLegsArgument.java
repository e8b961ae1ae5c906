/*
 * Parses the name of a HollowPart.Legs variant from a command and supplies completions for all leg
 * variants. An instance from partType() is placed on the command node. parse turns the word into
 * the constant or throws a translated syntax error, and getType reads the stored constant back
 * during execution.
 */
package talvetec.bleachreborn.commands.arguments.hollow;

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

import talvetec.bleachreborn.bleach.types.HollowPart;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachHollowPartLegsArgument implements ArgumentType<HollowPart.Legs>
{
    private static final Collection<String> EXAMPLES = Stream.of(HollowPart.Legs.DEFAULT, HollowPart.Legs.HEAVY).map(HollowPart.Legs::getName).collect(Collectors.toList());
    private static final HollowPart.Legs[] VALUES = HollowPart.Legs.values();
    /**
     * One shared factory; each failure gets a message from the hollow legs translation key with
     * the bad word filled in.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((input) -> Component.m_237110_("argument.bleachreborn.hollow_part_legs.invalid", new Object[]{input}));

    @Override
    public HollowPart.Legs parse(final StringReader reader) throws CommandSyntaxException {
        // An empty word is possible when the next character is a space or symbol, and it then goes
        // through the same name lookup.
        String str = reader.readUnquotedString();
        HollowPart.Legs type = HollowPart.Legs.byName(str, null);
        if(type != null) {
            return type;
        } else {
            throw ERROR_INVALID.createWithContext(reader, str);
        }
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    public static BleachHollowPartLegsArgument partType() {
        return new BleachHollowPartLegsArgument();
    }

    public static HollowPart.Legs getType(final CommandContext<CommandSourceStack> context, final String name) throws CommandSyntaxException {
        // Only valid in a context where this argument has already been parsed under the given
        // name.
        return context.getArgument(name, HollowPart.Legs.class);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if(context.getSource() instanceof SharedSuggestionProvider) {
            // Completion lists every legs variant's name, not just the two in EXAMPLES.
            return SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map((type) -> type.getName()), builder);
        }
        return Suggestions.empty();
    }
}
