/*
 * Parses one bare word into a VizardMaskType for commands and offers every mask name as a
 * completion. parse resolves the word with byName and throws a syntax error for unknown names.
 * getType reads the parsed mask back from the context by the argument's name.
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

import talvetec.bleachreborn.bleach.types.VizardMaskType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachMaskTypeArgument implements ArgumentType<VizardMaskType> {
    /**
     * Sample inputs: the names of HOLLOW and WOLF.
     */
    private static final Collection<String> EXAMPLES = Stream.of(VizardMaskType.HOLLOW, VizardMaskType.WOLF).map(VizardMaskType::getName).collect(Collectors.toList());
    /**
     * Unlike the faction argument, no value is left out, so every mask type is suggested.
     */
    private static final VizardMaskType[] VALUES = VizardMaskType.values();
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(
            (found) -> Component.m_237110_("argument.bleachreborn.mask_type.invalid", found)
    );

    @Override
    public VizardMaskType parse(StringReader reader) throws CommandSyntaxException {
        // Only letters, digits and _ - . + are read, so parsing stops at a space or any other
        // character.
        String string = reader.readUnquotedString();
        VizardMaskType type = VizardMaskType.byName(string, (VizardMaskType)null);
        // byName returns the given null fallback for unknown names, and that becomes the
        // invalid-argument error carrying the word that was read.
        if (type == null) {
            throw ERROR_INVALID.createWithContext(reader, string);
        } else {
            return type;
        }
    }

    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // A source that is not a SharedSuggestionProvider gets no completions.
        return context.getSource() instanceof SharedSuggestionProvider ? SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map(VizardMaskType::getName), builder) : Suggestions.empty();
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    /**
     * Each call returns a new stateless instance; all fields are static.
     */
    public static BleachMaskTypeArgument setType() {
        return new BleachMaskTypeArgument();
    }

    public static VizardMaskType getType(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // The name must be the one the argument was registered under; Brigadier throws
        // IllegalArgumentException if it is missing or of another type.
        return context.getArgument(name, VizardMaskType.class);
    }
}
