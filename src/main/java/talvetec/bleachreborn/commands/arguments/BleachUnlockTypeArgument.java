/*
 * Parses a single unquoted word into a BleachUnlockType for command arguments and lists all unlock
 * type names for completion. The command builder calls unlockType() to attach it, and parse
 * resolves the word by name during command parsing. Once the command runs, getType fetches the
 * parsed value from the context.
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

import talvetec.bleachreborn.bleach.types.BleachUnlockType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class BleachUnlockTypeArgument implements ArgumentType<BleachUnlockType>
{
    /**
     * Two sample names reported through getExamples, taken from the constants' own getName so they
     * use the same name text as the suggestions.
     */
    private static final Collection<String> EXAMPLES = Stream.of(BleachUnlockType.BANKAI, BleachUnlockType.CAP).map(BleachUnlockType::getName).collect(Collectors.toList());
    private static final BleachUnlockType[] VALUES = BleachUnlockType.values();
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType((input) -> Component.m_237110_("argument.bleachreborn.unlock_type.invalid", new Object[]{input}));

    @Override
    public BleachUnlockType parse(final StringReader reader) throws CommandSyntaxException {
        String str = reader.readUnquotedString();
        // Null goes in as the second argument, and a null result is read as an unknown name, which
        // is turned into a syntax error below.
        BleachUnlockType type = BleachUnlockType.byName(str, null);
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

    public static BleachUnlockTypeArgument unlockType() {
        return new BleachUnlockTypeArgument();
    }

    public static BleachUnlockType getType(final CommandContext<CommandSourceStack> context, final String name) throws CommandSyntaxException {
        // Brigadier throws IllegalArgumentException here if no argument of that name was parsed,
        // or if it holds a different type.
        return context.getArgument(name, BleachUnlockType.class);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if(context.getSource() instanceof SharedSuggestionProvider) {
            return SharedSuggestionProvider.m_82981_(Arrays.stream(VALUES).map((type) -> type.getName()), builder);
        }
        return Suggestions.empty();
    }
}
