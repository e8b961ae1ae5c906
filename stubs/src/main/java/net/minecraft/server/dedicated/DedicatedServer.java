// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.dedicated;

import net.minecraft.server.MinecraftServer;

import java.io.File;

/** A server without a client of its own. The host runs an integrated server, so none is made. */
public class DedicatedServer extends MinecraftServer {
    public DedicatedServer(File worldFolder) { super(worldFolder); }
}
