// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/** A player name, a UUID, or one of @p @s @a @e @r (without brackets). */
public class EntitySelector {
    private final String name;
    private final char kind;
    private final boolean playersOnly;

    private EntitySelector(String name, char kind, boolean playersOnly) {
        this.name = name;
        this.kind = kind;
        this.playersOnly = playersOnly;
    }

    public static EntitySelector parse(StringReader reader, boolean playersOnly) throws CommandSyntaxException {
        // Only the bare @ letter is read here; Minecraft also parses a bracketed argument list
        // such as [type=...], which this stub leaves unread.
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            char kind = reader.canRead() ? reader.read() : ' ';
            if ("psaer".indexOf(kind) < 0) throw new CommandSyntaxException(new com.mojang.brigadier.LiteralMessage("Unknown selector type '" + kind + "'"), reader.getString(), reader.getCursor());
            return new EntitySelector(null, kind, playersOnly || kind != 'e' && kind != 's');
        }
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String name = reader.getString().substring(start, reader.getCursor());
        if (name.isEmpty()) throw new CommandSyntaxException(new com.mojang.brigadier.LiteralMessage("Invalid name or UUID"), reader.getString(), start);
        return new EntitySelector(name, 'n', playersOnly);
    }

    public boolean isMultiple() { return kind == 'a' || kind == 'e'; }

    /** findEntities */
    public List<? extends Entity> m_121160_(CommandSourceStack source) {
        List<Entity> found = new ArrayList<>();
        List<ServerPlayer> players = source.m_81377_().m_6846_().m_11314_();
        switch (kind) {
            case 's' -> { if (source.m_81373_() != null && (!playersOnly || source.m_81373_() instanceof ServerPlayer)) found.add(source.m_81373_()); }
            case 'a' -> found.addAll(players);
            case 'p' -> players.stream().min(Comparator.comparingDouble(p -> p.m_20182_().m_82557_(source.m_81371_()))).ifPresent(found::add);
            case 'r' -> { if (!players.isEmpty()) found.add(players.get(new java.util.Random().nextInt(players.size()))); }
            // Minecraft's @e keeps only living entities; this stub adds every entity, dead ones
            // included.
            case 'e' -> { for (ServerLevel level : source.m_81377_().m_129785_()) found.addAll(level.getAllEntities()); }
            default -> {
                ServerPlayer byName = source.m_81377_().m_6846_().m_11255_(name);
                if (byName != null) found.add(byName);
                else if (!playersOnly) {
                    try {
                        UUID id = UUID.fromString(name);
                        for (ServerLevel level : source.m_81377_().m_129785_()) {
                            Entity e = level.m_8791_(id);
                            if (e != null) found.add(e);
                        }
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
        return found;
    }

    /** findSinglePlayer */
    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> found = m_121166_(source);
        if (found.size() != 1) throw EntityArgument.f_91439_.create();
        return found.get(0);
    }

    /** findPlayers */
    public List<ServerPlayer> m_121166_(CommandSourceStack source) {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : m_121160_(source)) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }
}
