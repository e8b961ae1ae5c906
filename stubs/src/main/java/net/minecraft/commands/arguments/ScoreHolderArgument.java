// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Score holder names: an entity selector (@a, @p, ...), a plain name, or * for every online player. */
public class ScoreHolderArgument implements ArgumentType<ScoreHolderArgument.Result> {
    public static final SimpleCommandExceptionType f_108211_ = new SimpleCommandExceptionType(new LiteralMessage("No relevant score holders could be found"));
    /** SUGGEST_SCORE_HOLDERS: online player names and the selectors */
    public static final SuggestionProvider<CommandSourceStack> f_108210_ = (context, builder) -> {
        List<String> names = new ArrayList<>(context.getSource().m_5982_());
        names.add("*");
        names.add("@a");
        names.add("@p");
        names.add("@s");
        names.add("@r");
        names.add("@e");
        return SharedSuggestionProvider.m_82970_(names, builder);
    };
    private final boolean multiple;

    public ScoreHolderArgument(boolean multiple) { this.multiple = multiple; }

    /** scoreHolders */
    public static ScoreHolderArgument m_108239_() { return new ScoreHolderArgument(true); }

    /** getNames: the names the argument stands for, failing when there are none */
    public static Collection<String> m_108246_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Collection<String> names = context.getArgument(name, Result.class).m_108253_(context.getSource());
        if (names.isEmpty()) throw f_108211_.create();
        return names;
    }

    @Override
    public Result parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            EntitySelector selector = EntitySelector.parse(reader, false);
            if (!multiple && selector.isMultiple()) throw EntityArgument.f_91436_.createWithContext(reader);
            return source -> {
                List<String> names = new ArrayList<>();
                for (Entity entity : selector.m_121160_(source)) names.add(entity.m_6302_());
                return names;
            };
        }
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        if (text.isEmpty()) throw new CommandSyntaxException(new LiteralMessage("Invalid name or UUID"), reader.getString(), start);
        // In this stub * expands to the online players' names; Minecraft does not take * from the
        // player list, but from score holder names supplied with the lookup.
        if (text.equals("*")) {
            if (!multiple) { reader.setCursor(start); throw EntityArgument.f_91436_.createWithContext(reader); }
            return source -> {
                List<String> names = new ArrayList<>();
                for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) names.add(player.m_6302_());
                return names;
            };
        }
        List<String> single = List.of(text);
        return source -> single;
    }

    @FunctionalInterface
    public interface Result {
        /** getNames */
        Collection<String> m_108253_(CommandSourceStack source) throws CommandSyntaxException;
    }
}
