// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;

/** The client's own player: it reads its movement input. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

    /** closeContainer: the client's menu closes and the server is told, so its menu closes too */
    @Override
    public void m_6915_() {
        net.minecraft.server.MinecraftServer server = net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer();
        net.minecraft.server.level.ServerPlayer player = server == null ? null : server.m_6846_().m_11259_(m_20148_());
        // With no server here, only the client's menu closes.
        if (player != null && player.f_36096_ != player.f_36095_ && player.f_36096_.f_38840_ == f_36096_.f_38840_) player.m_6915_();
        super.m_6915_();
    }
}
