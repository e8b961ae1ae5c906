// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import javax.annotation.Nullable;

/** A player as the client sees it: its server entry gives its game mode and skin model. */
public abstract class AbstractClientPlayer extends Player {
    /** clientLevel */
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.f_108545_ = level;
    }

    /** getPlayerInfo */
    @Nullable
    protected PlayerInfo m_108558_() {
        // Looked up on every call; the game keeps the entry once it is found.
        Minecraft mc = Minecraft.m_91087_();
        return mc == null ? null : mc.m_91403_().m_104949_(m_20148_());
    }

    /** isSpectator */
    @Override
    public boolean m_5833_() {
        PlayerInfo info = m_108558_();
        return info != null && info.m_105325_() == GameType.SPECTATOR;
    }

    /** isCreative */
    @Override
    public boolean m_7500_() {
        PlayerInfo info = m_108558_();
        return info != null && info.m_105325_() == GameType.CREATIVE;
    }

    /** getModelName: "slim" for the thin-armed skin model, else "default" */
    public String m_108564_() {
        PlayerInfo info = m_108558_();
        return info == null ? ((m_20148_().hashCode() & 1) == 1 ? "slim" : "default") : info.m_105336_();
    }

    /** getSkinTextureLocation: the default skin of its model, as players here have no downloaded skin */
    public net.minecraft.resources.ResourceLocation m_108560_() {
        return "slim".equals(m_108564_()) ? new net.minecraft.resources.ResourceLocation("textures/entity/player/slim/alex.png") : new net.minecraft.resources.ResourceLocation("textures/entity/player/wide/steve.png");
    }
}
