// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** Slots that automation can put items into and take items out of. */
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** returns what did not fit; with simulate the handler is left unchanged */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** returns what was (or would be) taken out */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);
}
