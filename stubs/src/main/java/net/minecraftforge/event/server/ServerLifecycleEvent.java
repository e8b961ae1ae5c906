// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerLifecycleEvent extends Event {
    /**
     * There is no getServer, unlike Forge.
     */
    private final MinecraftServer server;

    public ServerLifecycleEvent(MinecraftServer server) { this.server = server; }
}
