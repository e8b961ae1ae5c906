// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** Tells the client a game event happened (an arrow hit a player, rain started, ...). */
public class ClientboundGameEventPacket implements Packet<Object> {
    /** ARROW_HIT_PLAYER */
    public static final Type f_132159_ = new Type(6);
    private final Type event;
    private final float param;

    public ClientboundGameEventPacket(Type event, float param) { this.event = event; this.param = param; }

    public record Type(int id) {}
}
