// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

import java.util.List;

public class ContainerHelper {
    /** removeItem: splits up to count off the stack in the slot */
    public static ItemStack m_18969_(List<ItemStack> items, int slot, int count) {
        if (slot < 0 || slot >= items.size() || items.get(slot).m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack stack = items.get(slot);
        int taken = Math.min(count, stack.m_41613_());
        ItemStack split = stack.m_41777_();
        split.m_41764_(taken);
        stack.m_41774_(taken);
        // Minecraft keeps the emptied stack; this puts EMPTY.
        if (stack.m_41619_()) items.set(slot, ItemStack.f_41583_);
        return split;
    }

    /** takeItem: empties the slot and returns what was there */
    public static ItemStack m_18966_(List<ItemStack> items, int slot) {
        if (slot < 0 || slot >= items.size()) return ItemStack.f_41583_;
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }
}
