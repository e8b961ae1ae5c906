// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

import javax.annotation.Nullable;

/** The server that is running now: set when it starts, cleared when it has stopped. */
public class ServerLifecycleHooks {
    /**
     * These hooks post no events, unlike Forge's.
     */
    @Nullable
    private static volatile MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** called as the server starts (ServerStartingEvent) */
    public static void handleServerStarting(MinecraftServer server) { currentServer = server; }

    /** called once the server has stopped (ServerStoppedEvent) */
    public static void handleServerStopped(MinecraftServer server) { if (currentServer == server) currentServer = null; }
}
