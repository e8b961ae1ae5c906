// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Integer> permissions = new HashMap<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** getPlayerAdvancements: one a player, kept across respawns, read from the world's advancements/UUID.json */
    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        PlayerAdvancements found = advancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements(
                server.m_129843_(LevelResource.f_78174_).resolve(id + ".json"), server.getAdvancements(), player));
        found.setPlayer(player);
        return found;
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() { return players; }

    public List<ServerPlayer> getPlayers() { return m_11314_(); }

    public ServerPlayer getPlayerByName(String name) { return m_11255_(name); }

    /** getPlayer(UUID) */
    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** getPlayerByName */
    @Nullable
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** getPlayerNamesArray */
    public String[] m_11291_() { return players.stream().map(p -> p.m_36316_().getName()).toArray(String[]::new); }

    /** broadcastSystemMessage */
    public void m_240416_(net.minecraft.network.chat.Component message, boolean overlay) {
        // Unlike the game, which passes the overlay flag on so the message can go to the action
        // bar, this stub ignores it and each player gets a plain system message.
        for (ServerPlayer p : new ArrayList<>(players)) p.m_213846_(message);
    }

    public int getPermissionLevel(ServerPlayer player) { return permissions.getOrDefault(player.m_20148_(), 0); }

    public void setPermissionLevel(ServerPlayer player, int level) { permissions.put(player.m_20148_(), level); }
}
