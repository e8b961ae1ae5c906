/*
 * Reads a color name from command input as a BleachColorType, used here for cero colors, and
 * suggests all color names. setType() creates the type for the argument node, and parse resolves
 * the typed word against the color names. getType then pulls the result out of the command context
 * under the argument's name.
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

import talvetec.bleachreborn.bleach.types.BleachColorType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class HollowCeroTypeArgument implements ArgumentType<BleachColorType>
{
    /**
     * Brigadier can use these two sample names when checking the command tree for ambiguous
     * inputs.
     */
    private static final Collection<String> EXAMPLES = Stream.of(BleachColorType.CRIMSON, BleachColorType.BLUE).map(BleachColorType::getName).collect(Collectors.toList());
    private static final BleachColorType[] VALUES = BleachColorType.values();
    /**
     * The translation key is specific to cero colors even though the parsed type is the general
     * color enum.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((input) -> Component.m_237110_("argument.bleachreborn.cero_color_type.invalid", new Object[]{input}));

    @Override
    public BleachColorType parse(final StringReader reader) throws CommandSyntaxException {
        // A name containing a space or quotes cannot be entered, since only one unquoted word is
        // read.
        String str = reader.readUnquotedString();
        BleachColorType type = BleachColorType.byName(str, null);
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

    public static HollowCeroTypeArgument setType() {
        return new HollowCeroTypeArgument();
    }

    public static BleachColorType getType(final CommandContext<CommandSourceStack> context, final String name) throws CommandSyntaxException {
        // Must use the same name the argument was registered under; Brigadier throws
        // IllegalArgumentException when it is missing or of another type.
        return context.getArgument(name, BleachColorType.class);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if(context.getSource() instanceof SharedSuggestionProvider) {
            return SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map((type) -> type.getName()), builder);
        }
        return Suggestions.empty();
    }
}
