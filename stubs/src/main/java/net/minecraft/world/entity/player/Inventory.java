// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 36 main slots, the first nine the hotbar. Held and worn items live on the player's equipment. */
public class Inventory implements net.minecraft.world.Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final Player f_35978_;
    public int f_35977_;
    private int changes;

    public Inventory(Player player) { this.f_35978_ = player; }

    /** getContainerSize */
    public int m_6643_() { return f_35974_.size(); }

    /** getItem: main slots 0-35, then the armour 36-39 from feet to head and the off hand 40 */
    public ItemStack m_8020_(int slot) { return slot < 36 ? f_35974_.get(slot) : f_35978_.m_6844_(equipmentSlot(slot)); }

    /** setItem, numbered as getItem */
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) f_35974_.set(slot, stack); else f_35978_.m_8061_(equipmentSlot(slot), stack);
        m_6596_();
    }

    private static EquipmentSlot equipmentSlot(int slot) {
        if (slot == 40) return EquipmentSlot.OFFHAND;
        for (EquipmentSlot s : EquipmentSlot.values())
            if (s.m_20743_() == EquipmentSlot.Type.ARMOR && s.m_20749_() == slot - 36) return s;
        throw new IndexOutOfBoundsException(slot);
    }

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

    /**
     * tick (as Forge patches it): every stack is told it is in the inventory, with its slot number
     * over all compartments (main 0-35, armour 36-39 from feet to head, off hand 40) and the
     * selected slot
     */
    public void m_36068_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_()) s.m_41720_().onInventoryTick(s, f_35978_.m_9236_(), f_35978_, i, f_35977_);
        }
        for (int i = 0; i < 4; i++) {
            ItemStack s = m_36052_(i);
            if (!s.m_41619_()) s.m_41720_().onInventoryTick(s, f_35978_.m_9236_(), f_35978_, 36 + i, f_35977_);
        }
        ItemStack off = f_35978_.m_6844_(net.minecraft.world.entity.EquipmentSlot.OFFHAND);
        if (!off.m_41619_()) off.m_41720_().onInventoryTick(off, f_35978_.m_9236_(), f_35978_, 40, f_35977_);
    }

    /** getArmor: 0 feet, 1 legs, 2 chest, 3 head, read from the player's worn items */
    public ItemStack m_36052_(int slot) {
        for (net.minecraft.world.entity.EquipmentSlot s : net.minecraft.world.entity.EquipmentSlot.values())
            if (s.m_20743_() == net.minecraft.world.entity.EquipmentSlot.Type.ARMOR && s.m_20749_() == slot) return f_35978_.m_6844_(s);
        return ItemStack.f_41583_;
    }

    /** save: each stack with its slot (main 0-35, armour 100-103 from feet to head, off hand 150) */
    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < f_35974_.size(); i++) save(list, i, f_35974_.get(i));
        for (int i = 0; i < 4; i++) save(list, 100 + i, m_36052_(i));
        save(list, 150, f_35978_.m_6844_(EquipmentSlot.OFFHAND));
        return list;
    }

    private static void save(ListTag list, int slot, ItemStack stack) {
        if (stack.m_41619_()) return;
        CompoundTag tag = new CompoundTag();
        tag.m_128344_("Slot", (byte) slot);
        list.add(stack.m_41739_(tag));
    }

    /** load: what save wrote goes back into its slots, the rest is emptied */
    public void m_36035_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128445_("Slot") & 255;
            ItemStack stack = ItemStack.m_41712_(tag);
            if (slot < f_35974_.size()) f_35974_.set(slot, stack);
            else if (slot == 150) f_35978_.m_8061_(EquipmentSlot.OFFHAND, stack);
            else for (EquipmentSlot s : EquipmentSlot.values())
                if (s.m_20743_() == EquipmentSlot.Type.ARMOR && s.m_20749_() == slot - 100) f_35978_.m_8061_(s, stack);
        }
    }

    /** removeItem(stack): empties the slot holding exactly this stack */
    public void m_36057_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i) == stack) { f_35974_.set(i, ItemStack.f_41583_); m_6596_(); return; }
        }
        for (net.minecraft.world.entity.EquipmentSlot s : net.minecraft.world.entity.EquipmentSlot.values()) {
            if (s != net.minecraft.world.entity.EquipmentSlot.MAINHAND && f_35978_.m_6844_(s) == stack) { f_35978_.m_8061_(s, ItemStack.f_41583_); m_6596_(); return; }
        }
    }

    /** hasAnyMatching: over the main slots and the worn and off-hand items */
    public boolean m_216874_(java.util.function.Predicate<ItemStack> test) {
        for (ItemStack s : f_35974_) if (!s.m_41619_() && test.test(s)) return true;
        for (net.minecraft.world.entity.EquipmentSlot s : net.minecraft.world.entity.EquipmentSlot.values()) {
            if (s == net.minecraft.world.entity.EquipmentSlot.MAINHAND) continue;
            ItemStack worn = f_35978_.m_6844_(s);
            if (!worn.m_41619_() && test.test(worn)) return true;
        }
        return false;
    }

    /** contains(stack): a stack of the same item and tag is present */
    public boolean m_36063_(ItemStack stack) { return m_216874_(s -> ItemStack.m_150942_(s, stack)); }

    /** isEmpty */
    @Override
    public boolean m_7983_() { return !m_216874_(s -> true); }

    /** removeItem(slot, count) */
    @Override
    public ItemStack m_7407_(int slot, int count) {
        if (slot < 0 || slot >= f_35974_.size()) return ItemStack.f_41583_;
        ItemStack s = f_35974_.get(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = s.m_41620_(count);
        if (s.m_41619_()) f_35974_.set(slot, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }

    /** removeItemNoUpdate */
    @Override
    public ItemStack m_8016_(int slot) {
        if (slot < 0 || slot >= f_35974_.size()) return ItemStack.f_41583_;
        ItemStack s = f_35974_.get(slot);
        f_35974_.set(slot, ItemStack.f_41583_);
        return s;
    }

    /** stillValid */
    @Override
    public boolean m_6542_(Player player) { return f_35978_.m_6084_() && player.m_20280_(f_35978_) <= 64.0; }

    /** getDisplayName: the inventory's title, as its screens show it */
    public net.minecraft.network.chat.Component m_5446_() { return net.minecraft.network.chat.Component.m_237115_("container.inventory"); }

    /** clearContent */
    @Override
    public void m_6211_() { for (int i = 0; i < f_35974_.size(); i++) f_35974_.set(i, ItemStack.f_41583_); m_6596_(); }
}
