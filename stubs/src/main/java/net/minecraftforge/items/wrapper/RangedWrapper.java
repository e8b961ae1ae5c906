// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/** Shows only the slots [minSlot, maxSlot) of another handler, renumbered from 0. */
public class RangedWrapper implements IItemHandlerModifiable {
    private final IItemHandlerModifiable compose;
    private final int minSlot;
    private final int maxSlot;

    public RangedWrapper(IItemHandlerModifiable compose, int minSlot, int maxSlotExclusive) {
        this.compose = compose;
        this.minSlot = minSlot;
        this.maxSlot = maxSlotExclusive;
    }

    private boolean inRange(int slot) { return slot >= 0 && slot < maxSlot - minSlot; }

    @Override
    public int getSlots() { return maxSlot - minSlot; }

    @Override
    public ItemStack getStackInSlot(int slot) { return inRange(slot) ? compose.getStackInSlot(slot + minSlot) : ItemStack.f_41583_; }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return inRange(slot) ? compose.insertItem(slot + minSlot, stack, simulate) : stack; }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) { return inRange(slot) ? compose.extractItem(slot + minSlot, amount, simulate) : ItemStack.f_41583_; }

    @Override
    public int getSlotLimit(int slot) { return inRange(slot) ? compose.getSlotLimit(slot + minSlot) : 0; }
}
