/*
 * Parses one bare word into a BleachSkill for commands and suggests the name of every skill. parse
 * resolves the word with byName and throws a syntax error carrying the word when nothing matches.
 * getType reads the chosen skill back from the command context by the argument's name.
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

import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachSkillTypeArgument implements ArgumentType<BleachSkill> {
    /**
     * Sample inputs: the names of SHI_BAKUDO_1 and FBR_CHAD_ATTACK.
     */
    private static final Collection<String> EXAMPLES = Stream.of(BleachSkill.SHI_BAKUDO_1, BleachSkill.FBR_CHAD_ATTACK).map(BleachSkill::getName).collect(Collectors.toList());
    /**
     * All skills are suggested; no value is excluded.
     */
    private static final BleachSkill[] VALUES = BleachSkill.values();
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(
            (found) -> Component.m_237110_("argument.bleachreborn.zanpakuto_type.invalid", found)
    );

    @Override
    public BleachSkill parse(StringReader reader) throws CommandSyntaxException {
        // Reading stops at any character that is not a letter, digit or one of _ - . +, so a skill
        // name must be one unquoted word.
        String string = reader.readUnquotedString();
        BleachSkill type = BleachSkill.byName(string, (BleachSkill)null);
        // byName returns the null fallback for a name that matches no skill.
        if (type == null) {
            // The error includes the rejected word and the reader's position.
            throw ERROR_INVALID.createWithContext(reader, string);
        } else {
            return type;
        }
    }

    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only a SharedSuggestionProvider source gets the skill names; any other source gets an
        // empty result.
        return context.getSource() instanceof SharedSuggestionProvider ? SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map(BleachSkill::getName), builder) : Suggestions.empty();
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    /**
     * Each call creates a new instance; all fields are static.
     */
    public static BleachSkillTypeArgument setType() {
        return new BleachSkillTypeArgument();
    }

    public static BleachSkill getType(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // The name must match the registered argument, or Brigadier throws
        // IllegalArgumentException; the same happens if the stored value is not a BleachSkill.
        return context.getArgument(name, BleachSkill.class);
    }
}
