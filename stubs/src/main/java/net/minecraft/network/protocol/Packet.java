// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.network.protocol;

/** A message between server and client. */
public interface Packet<T> {
}
