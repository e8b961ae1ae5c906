// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Integer> permissions = new HashMap<>();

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

    /** getPlayerCount */
    public int m_11309_() { return players.size(); }

    /** getPlayerNamesArray */
    public String[] m_11291_() { return players.stream().map(p -> p.m_36316_().getName()).toArray(String[]::new); }

    /** broadcastSystemMessage */
    public void m_240416_(net.minecraft.network.chat.Component message, boolean overlay) {
        for (ServerPlayer p : new ArrayList<>(players)) p.m_213846_(message);
    }

    /** isOp */
    public boolean m_11303_(com.mojang.authlib.GameProfile profile) { return permissions.getOrDefault(profile.getId(), 0) >= 2; }

    public int getPermissionLevel(ServerPlayer player) { return permissions.getOrDefault(player.m_20148_(), 0); }

    public void setPermissionLevel(ServerPlayer player, int level) { permissions.put(player.m_20148_(), level); }
}
