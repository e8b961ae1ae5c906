/*
 * Maps a word typed in a command to a BleachZanpakutoType and suggests the names of all zanpakuto
 * types while the command is typed. setType() supplies the instance placed in the command tree,
 * and parse performs the lookup during parsing. Inside the command's execution, getType retrieves
 * the resolved constant.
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

import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachZanpakutoTypeArgument implements ArgumentType<BleachZanpakutoType>
{
    private static final Collection<String> EXAMPLES = Stream.of(BleachZanpakutoType.FIRE, BleachZanpakutoType.NORMAL).map(BleachZanpakutoType::getName).collect(Collectors.toList());
    private static final BleachZanpakutoType[] VALUES = BleachZanpakutoType.values();
    /**
     * Built once and shared; each thrown exception carries a translated message naming the
     * rejected word.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((input) -> Component.m_237110_("argument.bleachreborn.zanpakuto_type.invalid", new Object[]{input}));

    @Override
    public BleachZanpakutoType parse(final StringReader reader) throws CommandSyntaxException {
        String str = reader.readUnquotedString();
        BleachZanpakutoType type = BleachZanpakutoType.byName(str, null);
        if(type != null) {
            return type;
        } else {
            // createWithContext copies the reader's input and cursor, letting the error show where
            // in the command the bad word ended.
            throw ERROR_INVALID.createWithContext(reader, str);
        }
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    /**
     * Each call builds a fresh instance; with no fields of its own, any instance parses the same
     * way.
     */
    public static BleachZanpakutoTypeArgument setType() {
        return new BleachZanpakutoTypeArgument();
    }

    public static BleachZanpakutoType getType(final CommandContext<CommandSourceStack> context, final String name) throws CommandSyntaxException {
        return context.getArgument(name, BleachZanpakutoType.class);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only sources that implement SharedSuggestionProvider get completions; the helper
        // receives every constant's name and the builder, which carries the partly typed text.
        if(context.getSource() instanceof SharedSuggestionProvider) {
            return SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map((type) -> type.getName()), builder);
        }
        return Suggestions.empty();
    }
}
