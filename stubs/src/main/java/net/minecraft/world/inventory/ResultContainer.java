// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The one-slot container a crafting result sits in. */
public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;

    @Override public int m_6643_() { return 1; }
    @Override public boolean m_7983_() { return item.m_41619_(); }
    /**
     * Other slots read empty here; the game always reads slot 0.
     */
    @Override public ItemStack m_8020_(int slot) { return slot == 0 ? item : ItemStack.f_41583_; }

    /** removeItem: the whole result is taken at once */
    @Override
    public ItemStack m_7407_(int slot, int count) {
        if (slot != 0 || item.m_41619_()) return ItemStack.f_41583_;
        ItemStack taken = item;
        item = ItemStack.f_41583_;
        return taken;
    }

    @Override public ItemStack m_8016_(int slot) { return m_7407_(slot, Integer.MAX_VALUE); }
    @Override public void m_6836_(int slot, ItemStack stack) { if (slot == 0) item = stack; }
    @Override public void m_6596_() { }
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { item = ItemStack.f_41583_; }
}
