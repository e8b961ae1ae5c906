/*
 * Accepts the name of a HollowPart.Tails variant as a command argument and offers all tail names
 * while the command is typed. partType() provides the type used when building the command. parse
 * looks up the word and fails with a translated message if nothing matches, and getType returns
 * the parsed tail variant to the command's code.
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

public class BleachHollowPartTailsArgument implements ArgumentType<HollowPart.Tails>
{
    /**
     * Both example names come from getName, the same method that supplies suggestion text.
     */
    private static final Collection<String> EXAMPLES = Stream.of(HollowPart.Tails.DEFAULT, HollowPart.Tails.SHARK).map(HollowPart.Tails::getName).collect(Collectors.toList());
    /**
     * Avoids a fresh array from values() every time suggestions are built.
     */
    private static final HollowPart.Tails[] VALUES = HollowPart.Tails.values();
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((input) -> Component.m_237110_("argument.bleachreborn.hollow_part_tails.invalid", new Object[]{input}));

    @Override
    public HollowPart.Tails parse(final StringReader reader) throws CommandSyntaxException {
        String str = reader.readUnquotedString();
        // Only a null result counts as failure; whatever non-null variant the lookup returns is
        // accepted as is.
        HollowPart.Tails type = HollowPart.Tails.byName(str, null);
        if(type != null) {
            return type;
        } else {
            // The context records the input and the cursor, which is already past the word, for
            // error display.
            throw ERROR_INVALID.createWithContext(reader, str);
        }
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    public static BleachHollowPartTailsArgument partType() {
        return new BleachHollowPartTailsArgument();
    }

    public static HollowPart.Tails getType(final CommandContext<CommandSourceStack> context, final String name) throws CommandSyntaxException {
        return context.getArgument(name, HollowPart.Tails.class);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if(context.getSource() instanceof SharedSuggestionProvider) {
            return SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map((type) -> type.getName()), builder);
        }
        return Suggestions.empty();
    }
}
