// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private GameType gameType = GameType.SURVIVAL;

    /** getGameModeForPlayer */
    public GameType m_9290_() { return gameType; }

    /** changeGameModeForPlayer */
    public boolean m_143473_(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        return true;
    }
}
