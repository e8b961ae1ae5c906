// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class NetworkHooks {
    private static final Map<ServerPlayer, Integer> CONTAINER_COUNTERS = new WeakHashMap<>();
    /**
     * Opens the screen of a client menu once it is built; the client side sets this (the host's
     * client hands the menu to MenuScreens). Left unset, the client menu is still built and kept on
     * the local player.
     */
    public static BiConsumer<AbstractContainerMenu, MenuProvider> clientScreenOpener;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) { openScreen(player, provider, buf -> buf.m_130064_(pos)); }

    /**
     * Opens a menu for the player: the server menu is built by the provider and becomes the
     * player's open menu; the extra data is written once and read by the menu type's factory on the
     * player's client, whose copy then follows the server menu's changes (data slots travel as
     * 16-bit shorts, as in the game's packet).
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().m_5776_()) return;
        player.m_6915_();
        int id;
        synchronized (CONTAINER_COUNTERS) {
            id = CONTAINER_COUNTERS.getOrDefault(player, 0) % 100 + 1;
            CONTAINER_COUNTERS.put(player, id);
        }
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        if (extraData.readableBytes() > 32600) throw new IllegalArgumentException("Invalid PacketBuffer for openGui, found " + extraData.readableBytes() + " bytes");
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        MenuType<?> type = menu.m_6772_();
        // Forge also calls initMenu and posts PlayerContainerEvent.Open here; this stub does
        // neither.
        player.f_36096_ = menu;

        Minecraft client = Minecraft.m_91087_();
        LocalPlayer local = client == null ? null : client.f_91074_;
        // Only the host's own client gets a menu; Forge sends every player an open-container
        // packet.
        if (local != null && local.m_20148_().equals(player.m_20148_())) {
            AbstractContainerMenu clientMenu = type.create(id, local.m_150109_(), new FriendlyByteBuf(extraData.copy()));
            local.f_36096_ = clientMenu;
            menu.m_150416_(new ContainerSynchronizer() {
                @Override
                public void m_142589_(AbstractContainerMenu m, NonNullList<ItemStack> items, ItemStack carried, int[] data) {
                    clientMenu.m_182410_(m.m_182424_(), copies(items), carried.m_41777_());
                    for (int i = 0; i < data.length; i++) clientMenu.m_7511_(i, (short) data[i]);
                }

                @Override
                public void m_142074_(AbstractContainerMenu m, int slot, ItemStack stack) { clientMenu.m_182406_(slot, m.m_182424_(), stack.m_41777_()); }

                @Override
                public void m_142529_(AbstractContainerMenu m, ItemStack stack) { clientMenu.m_142503_(stack.m_41777_()); }

                @Override
                public void m_142145_(AbstractContainerMenu m, int id, int value) { clientMenu.m_7511_(id, (short) value); }
            });
            if (clientScreenOpener != null) clientScreenOpener.accept(clientMenu, provider);
        }
    }

    private static NonNullList<ItemStack> copies(NonNullList<ItemStack> items) {
        NonNullList<ItemStack> out = NonNullList.m_122779_();
        for (ItemStack s : items) out.add(s.m_41777_());
        return out;
    }
}
