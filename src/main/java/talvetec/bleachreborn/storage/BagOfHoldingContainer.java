/*
 * Presents up to 360 stacks stored in a bag item's tag as a 54-slot Container window that can be
 * scrolled and filtered by a search string. The constructor reads the stored stacks from the tag
 * of the bag in player inventory slot bagSlot into items. Each change then ends with save(), which
 * writes the non-empty slots back to that tag, and rebuildVisibleIndices(). visibleIndices maps
 * the filtered view onto real slot numbers, and actualIndex applies scrollRow to turn a window
 * slot into a real index. insertAcrossBag, m_6836_ and m_7013_ all refuse bag items, so a bag
 * cannot be placed inside another.
 */
package talvetec.bleachreborn.storage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import talvetec.bleachreborn.init.ModItems;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class BagOfHoldingContainer implements Container {
    /**
     * Real storage size: 40 rows of 9, of which 6 rows (54 slots) are shown at once.
     */
    public static final int TOTAL_SLOTS = 360;
    public static final int VISIBLE_SLOTS = 54;

    private static final String ITEMS_TAG = "BagItems";

    private final Inventory playerInventory;
    private final int bagSlot;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(TOTAL_SLOTS, ItemStack.f_41583_);
    /**
     * Real slot numbers in view order: 0 to 359 with a blank search, otherwise only non-empty
     * matching slots.
     */
    private final List<Integer> visibleIndices = new ArrayList<>(TOTAL_SLOTS);
    private int scrollRow;
    private String search = "";

    public BagOfHoldingContainer(Inventory playerInventory, int bagSlot) {
        this.playerInventory = playerInventory;
        this.bagSlot = bagSlot;
        // load must run first because filtering reads the loaded stacks.
        load();
        rebuildVisibleIndices();
    }

    public int getBagSlot() {
        return bagSlot;
    }

    private ItemStack bagStack() {
        // A slot outside the player inventory gives an empty stack, so save writes nothing and
        // m_6542_ returns false.
        if (bagSlot < 0 || bagSlot >= playerInventory.m_6643_()) {
            return ItemStack.f_41583_;
        }
        return playerInventory.m_8020_(bagSlot);
    }

    private void load() {
        // Clears every slot first, so slots missing from the tag end up empty instead of keeping
        // old stacks.
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ItemStack.f_41583_);
        }

        CompoundTag tag = bagStack().m_41783_();
        // 9 = list tag, 10 = compound tag
        if (tag == null || !tag.m_128425_(ITEMS_TAG, 9)) {
            return;
        }

        ListTag list = tag.m_128437_(ITEMS_TAG, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            int slot = entry.m_128451_("Slot");
            // Slot numbers outside 0..359 are dropped. If a Slot number repeats, the later entry
            // wins.
            if (slot >= 0 && slot < TOTAL_SLOTS) {
                items.set(slot, ItemStack.m_41712_(entry.m_128469_("Stack")));
            }
        }
    }

    private void save() {
        ItemStack bag = bagStack();
        // Writes only while bagSlot still holds a bag item. After the bag is moved, changes stay
        // in memory and are not written to whatever now sits there.
        if (!bag.m_150930_(ModItems.BAG_OF_HOLDING.get())) {
            return;
        }

        ListTag list = new ListTag();
        // Skips empty slots and keeps real indices, so stacks in slots 0 and 200 give a two-entry
        // list with Slot 0 and Slot 200.
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stored = items.get(slot);
            if (stored.m_41619_()) {
                continue;
            }

            CompoundTag entry = new CompoundTag();
            entry.m_128405_("Slot", slot);
            entry.m_128365_("Stack", stored.m_41739_(new CompoundTag()));
            list.add(entry);
        }

        bag.m_41784_().m_128365_(ITEMS_TAG, list);
        playerInventory.m_6596_();
    }

    /**
     * Counts items straight from a bag's tag without building a container. It uses the same tag
     * checks as load but counts entries with any Slot value, and negative counts add nothing.
     */
    public static int countStoredItems(ItemStack bag) {
        int count = 0;
        CompoundTag tag = bag.m_41783_();
        if (tag != null && tag.m_128425_(ITEMS_TAG, 9)) {
            ListTag list = tag.m_128437_(ITEMS_TAG, 10);
            for (int i = 0; i < list.size(); i++) {
                count += Math.max(0, ItemStack.m_41712_(list.m_128728_(i).m_128469_("Stack")).m_41613_());
            }
        }
        return count;
    }

    public void setScrollRow(int row) {
        // With 60 matching slots the maximum row is 1, so a request for row 5 becomes 1 and row -3
        // becomes 0.
        scrollRow = Math.max(0, Math.min(getMaxScrollRow(), row));
    }

    public int getScrollRow() {
        return scrollRow;
    }

    public void setSearch(String query) {
        search = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        // Reset before rebuilding, because the old row may lie past the end of the new, shorter
        // list.
        scrollRow = 0;
        rebuildVisibleIndices();
    }

    public String getSearch() {
        return search;
    }

    private void rebuildVisibleIndices() {
        visibleIndices.clear();
        // A blank search lists empty slots too, so items can go into free space. While filtering,
        // only non-empty matches are listed, so no empty slot can be reached.
        if (search.isBlank()) {
            for (int i = 0; i < TOTAL_SLOTS; i++) {
                visibleIndices.add(i);
            }
        } else {
            for (int i = 0; i < TOTAL_SLOTS; i++) {
                ItemStack stack = items.get(i);
                if (!stack.m_41619_() && matches(stack, search)) {
                    visibleIndices.add(i);
                }
            }
        }
        // Re-clamps the row after the list changes size, for example when a stack taken out during
        // a search drops from the results.
        setScrollRow(scrollRow);
    }

    private static boolean matches(ItemStack stack, String query) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Underscores become spaces, so an id ending in iron_ingot matches the query iron ingot.
        // The name text from m_41786_ is also tried.
        String registryName = id == null ? "" : id.toString().replace('_', ' ');
        return registryName.toLowerCase(Locale.ROOT).contains(query)
                || stack.m_41786_().getString().toLowerCase(Locale.ROOT).contains(query);
    }

    private int actualIndex(int visibleSlot) {
        // With scrollRow 2 and window slot 5 the filtered index is 23, which is real slot 23 when
        // the search is blank. Past the end of the list the result is -1.
        int filteredIndex = scrollRow * 9 + visibleSlot;
        return filteredIndex >= 0 && filteredIndex < visibleIndices.size()
                ? visibleIndices.get(filteredIndex) : -1;
    }

    public int getMaxScrollRow() {
        // Rounds up to whole rows of 9 and subtracts the 6 visible rows, so 360 entries give 40
        // rows and a maximum of 34. An empty list counts as one row and gives 0.
        int rows = Math.max(1, (visibleIndices.size() + 8) / 9);
        return Math.max(0, rows - 6);
    }

    public int getMatchingSlots() {
        return visibleIndices.size();
    }

    public int getStoredItemCount() {
        int total = 0;
        for (ItemStack stack : items) {
            total += stack.m_41613_();
        }
        return total;
    }

    public ItemStack insertAcrossBag(ItemStack input) {
        if (input.m_41619_() || input.m_150930_(ModItems.BAG_OF_HOLDING.get())) {
            return input;
        }

        ItemStack remainder = input.m_41777_();

        // The first pass tops up stored stacks that m_150942_ accepts as matching. A stored 40
        // with a limit of 64 takes 24 of an incoming 30, which leaves 6.
        for (int i = 0; i < items.size() && !remainder.m_41619_(); i++) {
            ItemStack stored = items.get(i);
            if (stored.m_41619_() || !ItemStack.m_150942_(stored, remainder)) {
                continue;
            }

            int moved = Math.min(remainder.m_41613_(), stored.m_41741_() - stored.m_41613_());
            if (moved > 0) {
                stored.m_41769_(moved);
                remainder.m_41774_(moved);
            }
        }

        // The second pass fills empty slots in order with at most one full stack each, so the
        // leftover 6 land in the lowest free slot.
        for (int i = 0; i < items.size() && !remainder.m_41619_(); i++) {
            if (!items.get(i).m_41619_()) {
                continue;
            }
            int moved = Math.min(remainder.m_41613_(), remainder.m_41741_());
            ItemStack placed = remainder.m_41777_();
            placed.m_41764_(moved);
            items.set(i, placed);
            remainder.m_41774_(moved);
        }

        // Saves and refilters even when nothing moved. The remainder returned is what did not fit.
        save();
        rebuildVisibleIndices();
        return remainder;
    }

    @Override
    public int m_6643_() {
        return VISIBLE_SLOTS;
    }

    @Override
    public boolean m_7983_() {
        // Checks all 360 stacks, not only those in view.
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        int actual = actualIndex(slot);
        // Returns the stored stack itself, so in-place edits reach the tag only when a later
        // m_6596_ saves.
        return actual < 0 ? ItemStack.f_41583_ : items.get(actual);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        int actual = actualIndex(slot);
        if (actual < 0) {
            return ItemStack.f_41583_;
        }
        ItemStack removed = ContainerHelper.m_18969_(items, actual, amount);
        if (!removed.m_41619_()) {
            m_6596_();
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        int actual = actualIndex(slot);
        if (actual < 0) {
            return ItemStack.f_41583_;
        }
        ItemStack removed = items.get(actual);
        items.set(actual, ItemStack.f_41583_);
        m_6596_();
        return removed;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        int actual = actualIndex(slot);
        // Window slots with no real slot behind them, and bag items, are ignored without saving.
        if (actual < 0 || stack.m_150930_(ModItems.BAG_OF_HOLDING.get())) {
            return;
        }
        items.set(actual, stack);
        // The cap applies after the stack is stored, but it is the same object, so the stored
        // stack is capped too.
        if (!stack.m_41619_() && stack.m_41613_() > stack.m_41741_()) {
            stack.m_41764_(stack.m_41741_());
        }
        m_6596_();
    }

    @Override
    public void m_6596_() {
        // Each mutating Container method ends here, which keeps the tag and the filtered view in
        // step with items.
        save();
        rebuildVisibleIndices();
    }

    @Override
    public boolean m_6542_(Player player) {
        // The player argument is not used; validity depends only on bagSlot still holding a bag.
        return bagStack().m_150930_(ModItems.BAG_OF_HOLDING.get());
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        return !stack.m_150930_(ModItems.BAG_OF_HOLDING.get()) && actualIndex(slot) >= 0;
    }

    @Override
    public void m_6211_() {
        // Clears all 360 slots, including those hidden by the search.
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ItemStack.f_41583_);
        }
        m_6596_();
    }
}
