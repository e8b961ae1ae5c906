// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The client's view of the players on the server. */
public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    /** getPlayerInfo */
    @Nullable
    public PlayerInfo m_104949_(UUID id) { return players.get(id); }

    public void addPlayer(PlayerInfo info) { players.put(info.m_105312_().getId(), info); }
}
