// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameProfile profile;
    private GameType gameMode = GameType.SURVIVAL;

    public PlayerInfo(GameProfile profile) { this.profile = profile; }

    /** getProfile */
    public GameProfile m_105312_() { return profile; }

    /** getGameMode */
    public GameType m_105325_() { return gameMode; }

    public void setGameMode(GameType type) { gameMode = type; }

    /** getModelName: the default skin's model, worked out from the player's id as the game does */
    public String m_105336_() { return (profile.getId().hashCode() & 1) == 1 ? "slim" : "default"; }
}
