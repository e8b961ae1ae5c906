// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.Optional;

/** One slot of a menu, showing one slot of a container. */
public class Slot {
    private final int slot;
    /** container */
    public final Container f_40218_;
    /** index: the slot's place in its menu */
    public int f_40219_;
    /** x */
    public final int f_40220_;
    /** y */
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    /** getSlotIndex (Forge) */
    public int getSlotIndex() { return slot; }

    /** onQuickCraft(stack, original): reports how many were made by a shift-click */
    public void m_40234_(ItemStack stack, ItemStack original) {
        int made = original.m_41613_() - stack.m_41613_();
        if (made > 0) m_7169_(original, made);
    }

    /** onQuickCraft(stack, amount) */
    protected void m_7169_(ItemStack stack, int amount) { }

    /** checkTakeAchievements */
    protected void m_5845_(ItemStack stack) { }

    /** onTake */
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) { return f_40218_.m_7013_(slot, stack); }

    /** getItem */
    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }

    /** hasItem */
    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    /** setByPlayer */
    public void m_269060_(ItemStack stack) { m_5852_(stack); }

    /** set */
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    /** setChanged */
    public void m_6654_() { f_40218_.m_6596_(); }

    /** getMaxStackSize */
    public int m_6641_() { return f_40218_.m_6893_(); }

    /** getMaxStackSize(stack) */
    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }

    /** remove */
    public ItemStack m_6201_(int amount) { return f_40218_.m_7407_(slot, amount); }

    /** mayPickup */
    public boolean m_8010_(Player player) { return true; }

    /** isActive */
    public boolean m_6659_() { return true; }

    /** tryRemove: takes up to count (as far as allowed) without the take callback */
    public Optional<ItemStack> m_150641_(int count, int limit, Player player) {
        if (!m_8010_(player)) return Optional.empty();
        if (!allowModification(player) && limit < m_7993_().m_41613_()) return Optional.empty();
        count = Math.min(count, limit);
        ItemStack removed = m_6201_(count);
        if (removed.m_41619_()) return Optional.empty();
        if (m_7993_().m_41619_()) m_269060_(ItemStack.f_41583_);
        return Optional.of(removed);
    }

    /** safeTake: takes and runs the take callback */
    public ItemStack m_150647_(int count, int limit, Player player) {
        Optional<ItemStack> taken = m_150641_(count, limit, player);
        taken.ifPresent(stack -> m_142406_(player, stack));
        return taken.orElse(ItemStack.f_41583_);
    }

    /** safeInsert(stack, n) */
    public ItemStack m_150656_(ItemStack stack, int n) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack here = m_7993_();
        int moved = Math.min(Math.min(n, stack.m_41613_()), m_5866_(stack) - here.m_41613_());
        if (moved <= 0) return stack;
        if (here.m_41619_()) m_269060_(stack.m_41620_(moved));
        else if (ItemStack.m_150942_(here, stack)) {
            stack.m_41774_(moved);
            here.m_41769_(moved);
            m_269060_(here);
        }
        return stack;
    }

    /** allowModification */
    public boolean allowModification(Player player) { return m_8010_(player) && m_5857_(m_7993_()); }
}
