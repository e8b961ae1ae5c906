/*
 * Lets a command name one of the HollowPart.Arms variants by typing its name, and suggests every
 * arms variant. partType() supplies the argument type for the tree. parse resolves the word during
 * parsing and raises a translated syntax error when it is unknown, and getType returns the stored
 * variant when the command executes.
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

/**
 * Holds no state, so one instance or many give identical results.
 */
public class BleachHollowPartArmsArgument implements ArgumentType<HollowPart.Arms>
{
    private static final Collection<String> EXAMPLES = Stream.of(HollowPart.Arms.DEFAULT, HollowPart.Arms.GOLEM).map(HollowPart.Arms::getName).collect(Collectors.toList());
    /**
     * Kept as a static copy so that suggestion requests do not clone the enum's array each time.
     */
    private static final HollowPart.Arms[] VALUES = HollowPart.Arms.values();
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((input) -> Component.m_237110_("argument.bleachreborn.hollow_part_arms.invalid", new Object[]{input}));

    @Override
    public HollowPart.Arms parse(final StringReader reader) throws CommandSyntaxException {
        String str = reader.readUnquotedString();
        // The second argument is null, and a null result is the only failure case checked here.
        HollowPart.Arms type = HollowPart.Arms.byName(str, null);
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

    public static BleachHollowPartArmsArgument partType() {
        return new BleachHollowPartArmsArgument();
    }

    public static HollowPart.Arms getType(final CommandContext<CommandSourceStack> context, final String name) throws CommandSyntaxException {
        return context.getArgument(name, HollowPart.Arms.class);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if(context.getSource() instanceof SharedSuggestionProvider) {
            // Names for all variants are passed in declaration order, together with the builder
            // that holds the partly typed text.
            return SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map((type) -> type.getName()), builder);
        }
        return Suggestions.empty();
    }
}
