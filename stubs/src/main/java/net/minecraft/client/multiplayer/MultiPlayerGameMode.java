// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraftforge.server.ServerLifecycleHooks;

import javax.annotation.Nullable;

/**
 * The client's side of menu actions: each one goes to the server (the one in this JVM), which works
 * it on the player's open menu; the menu's changes then come back to the client's copy.
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    @Nullable
    private ServerPlayer serverPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server in this JVM every action is dropped; the game sends a packet instead.
        if (server == null || minecraft.f_91074_ == null) return null;
        return server.m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
    }

    /** handleInventoryButtonClick: the menu's button with that id, on the server */
    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer player = serverPlayer();
        if (player == null || player.m_5833_()) return;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ != containerId || !menu.m_6875_(player)) return;
        if (menu.m_6366_(player, buttonId)) menu.m_38946_();
    }

    /** handleInventoryMouseClick: a click on a slot of the open menu, worked on the server */
    public void m_171799_(int containerId, int slotId, int button, ClickType clickType, Player clientPlayer) {
        if (clientPlayer.f_36096_.f_38840_ != containerId) return;
        ServerPlayer player = serverPlayer();
        if (player == null) return;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ != containerId || player.m_5833_()) return;
        if (!menu.m_6875_(player)) return;
        menu.m_150399_(slotId, button, clickType, player);
        menu.m_38946_();
    }
}
