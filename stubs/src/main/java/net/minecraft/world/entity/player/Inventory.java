// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 36 main slots, the first nine the hotbar. Held and worn items live on the player's equipment. */
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final Player f_35978_;
    public int f_35977_;
    private int changes;

    public Inventory(Player player) { this.f_35978_ = player; }

    /** getContainerSize */
    public int m_6643_() { return f_35974_.size(); }

    /** getItem */
    public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); m_6596_(); }

    /** getSelected */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /** add: fills matching stacks, then the first empty slot */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (ItemStack existing : f_35974_) {
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, stack)) {
                int room = existing.m_41741_() - existing.m_41613_();
                int moved = Math.min(room, stack.m_41613_());
                existing.m_41769_(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) { m_6596_(); return true; }
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                m_6596_();
                return true;
            }
        }
        return false;
    }

    /** setChanged */
    public void m_6596_() { changes++; }

    /** getTimesChanged */
    public int m_36072_() { return changes; }
}
