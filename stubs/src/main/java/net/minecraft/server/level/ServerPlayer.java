// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** A player on the server: its server, its game mode, and what it is sent. */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    /** connection */
    public net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_ = new net.minecraft.server.network.ServerGamePacketListenerImpl(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override
    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }

    @Override
    public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }

    /** setGameMode */
    public boolean m_143403_(GameType type) { return f_8941_.m_143473_(type); }

    /** teleportTo(level, x, y, z, yaw, pitch): moves the player between levels too */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != m_9236_()) {
            m_9236_().removeEntity(this);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yaw, pitch);
    }

    @Override
    public void m_213846_(Component message) {
        super.m_213846_(message);
        f_8924_.onPlayerMessage(this, message);
    }

    /** onUpdateAbilities: the stand-in's client reads the server's abilities, so nothing is sent */
    public void m_6885_() {
    }

    /** hasPermissions */
    public boolean m_20310_(int level) { return f_8924_.m_6846_().getPermissionLevel(this) >= level; }

    private net.minecraft.server.PlayerAdvancements advancements;

    /** getAdvancements */
    public net.minecraft.server.PlayerAdvancements m_8960_() {
        if (advancements == null) advancements = f_8924_.m_6846_().getPlayerAdvancements(this);
        return advancements;
    }
}
