/*
 * Converts one typed word into a HollowPart.Heads value and lists all head variant names as
 * suggestions. Commands obtain the argument through partType(). Brigadier invokes parse as it
 * walks the input and saves the value, which command code then reads with getType using the name
 * the argument was given.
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

public class BleachHollowPartHeadArgument implements ArgumentType<HollowPart.Heads>
{
    /**
     * Sample values for getExamples, computed once when the class loads.
     */
    private static final Collection<String> EXAMPLES = Stream.of(HollowPart.Heads.DEFAULT, HollowPart.Heads.HORNED).map(HollowPart.Heads::getName).collect(Collectors.toList());
    private static final HollowPart.Heads[] VALUES = HollowPart.Heads.values();
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((input) -> Component.m_237110_("argument.bleachreborn.hollow_part_heads.invalid", new Object[]{input}));

    @Override
    public HollowPart.Heads parse(final StringReader reader) throws CommandSyntaxException {
        // Reads letters, digits and the characters _ - . + up to the first other character,
        // without skipping leading spaces.
        String str = reader.readUnquotedString();
        HollowPart.Heads type = HollowPart.Heads.byName(str, null);
        if(type != null) {
            return type;
        } else {
            // Thrown as CommandSyntaxException, so Brigadier reports it as a parse failure rather
            // than running the command.
            throw ERROR_INVALID.createWithContext(reader, str);
        }
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    public static BleachHollowPartHeadArgument partType() {
        return new BleachHollowPartHeadArgument();
    }

    public static HollowPart.Heads getType(final CommandContext<CommandSourceStack> context, final String name) throws CommandSyntaxException {
        // The class token matches the type parse produced; a different class here makes Brigadier
        // throw IllegalArgumentException.
        return context.getArgument(name, HollowPart.Heads.class);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if(context.getSource() instanceof SharedSuggestionProvider) {
            return SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map((type) -> type.getName()), builder);
        }
        // Sources other than SharedSuggestionProvider get an already-completed empty result.
        return Suggestions.empty();
    }
}
