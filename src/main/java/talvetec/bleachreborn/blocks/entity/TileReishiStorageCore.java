/*
 * Chest-style container whose slot count grows when storage cell items are put into it. It starts
 * at 54 slots and is capped at 256 * 54 = 13824. Putting a cell through the set-item path calls
 * expandBy, which copies the stacks into a larger list and rebuilds the item-handler capability so
 * outside access covers the new size. The count is saved as UnlockedSlots and read before the
 * items, so the list is sized before slots are filled. Older tags holding only a tier are mapped
 * to a count.
 */
package talvetec.bleachreborn.blocks.entity;

import talvetec.bleachreborn.init.ModEntityBlocks;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.items.wrapper.RangedWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TileReishiStorageCore extends RandomizableContainerBlockEntity {
    public static final int BASE_STORAGE_SLOTS = 54;
    public static final int DENSE_STORAGE_SLOTS = 108;
    public static final int ROYAL_STORAGE_SLOTS = 216;
    /**
     * Upper bound on the slot count: 256 * 54 = 13824.
     */
    public static final int MAX_STORAGE_SLOTS = 256 * BASE_STORAGE_SLOTS;
    /**
     * Starts at the base size; expandBy and load replace the whole list rather than growing it in
     * place.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(BASE_STORAGE_SLOTS, ItemStack.f_41583_);
    /**
     * Stays empty until onLoad, load or a resize calls refreshItemHandler.
     */
    private LazyOptional<IItemHandler> itemHandler = LazyOptional.empty();

    public TileReishiStorageCore(BlockPos pos, BlockState state) {
        super(ModEntityBlocks.REISHI_STORAGE_CORE.get(), pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.bleachreborn.reishi_storage_core");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        return ChestMenu.m_39246_(containerId, inventory, this);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    public int getUnlockedSlotCount() {
        return items.size();
    }

    public boolean expandBy(int additionalSlots) {
        // Zero or negative growth, or a core already at the cap, returns false without copying or
        // marking the entity changed.
        if (additionalSlots <= 0 || items.size() >= MAX_STORAGE_SLOTS) {
            return false;
        }

        int oldSize = items.size();
        // Growth is clipped to the cap; for example, 13770 slots plus 108 gives 13824.
        int newSize = Math.min(MAX_STORAGE_SLOTS, oldSize + additionalSlots);
        NonNullList<ItemStack> expanded = NonNullList.m_122780_(newSize, ItemStack.f_41583_);
        // Stacks keep their slot indices, and the slots past oldSize start empty.
        for (int slot = 0; slot < oldSize; slot++) {
            expanded.set(slot, items.get(slot));
        }
        items = expanded;
        // The handler's range depends on the size, so it has to be rebuilt after every resize.
        refreshItemHandler();
        m_6596_();
        // Given the guard above, newSize always exceeds oldSize here.
        return newSize > oldSize;
    }

    // Storage cells placed into the core are consumed to unlock additional slots
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Any item other than the three cell items gives 0 and goes straight to the normal set
        // path.
        int slotsPerCell = getCellCapacity(stack);
        if (slotsPerCell > 0 && !stack.m_41619_() && items.size() < MAX_STORAGE_SLOTS) {
            int room = MAX_STORAGE_SLOTS - items.size();
            // Uses no more cells than the stack holds, and no more than needed to reach the cap,
            // rounding up. For example, 60 slots left with base cells gives (60 + 53) / 54 = 2
            // cells, and expandBy clips the growth to 60.
            int installCount = Math.min(stack.m_41613_(), (room + slotsPerCell - 1) / slotsPerCell);
            if (installCount > 0 && expandBy(slotsPerCell * installCount)) {
                // A copy of the stack, reduced by the cells used, goes into the slot in place of
                // the full stack.
                ItemStack remaining = stack.m_41777_();
                remaining.m_41774_(installCount);
                super.m_6836_(slot, remaining);
                return;
            }
        }
        super.m_6836_(slot, stack);
    }

    private static int getCellCapacity(ItemStack stack) {
        // Larger cells are checked first; the result is the number of slots each cell unlocks.
        if (stack.m_150930_(ModItems.ROYAL_REISHI_STORAGE_CELL.get())) {
            return ROYAL_STORAGE_SLOTS;
        }
        if (stack.m_150930_(ModItems.DENSE_REISHI_STORAGE_CELL.get())) {
            return DENSE_STORAGE_SLOTS;
        }
        if (stack.m_150930_(ModItems.REISHI_STORAGE_CELL.get())) {
            return BASE_STORAGE_SLOTS;
        }
        return 0;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        int savedSlots;
        if (tag.m_128441_("UnlockedSlots")) {
            savedSlots = tag.m_128451_("UnlockedSlots");
        } else {
            // Older saves stored a tier instead of a slot count
            int tierSlots = switch (Math.max(0, Math.min(2, tag.m_128451_("StorageTier")))) {
                case 1 -> DENSE_STORAGE_SLOTS;
                case 2 -> ROYAL_STORAGE_SLOTS;
                default -> BASE_STORAGE_SLOTS;
            };
            savedSlots = tierSlots;
        }
        // Any saved count is clamped to 54..13824, so a bad value cannot produce an empty or
        // oversized list.
        savedSlots = Math.max(BASE_STORAGE_SLOTS, Math.min(MAX_STORAGE_SLOTS, savedSlots));
        this.items = NonNullList.m_122780_(savedSlots, ItemStack.f_41583_);
        // Items are read by hand so that slot indices above 255 survive.
        if (!this.m_59631_(tag)) {
            CompoundTag itemTag;
            ListTag storedItems = tag.m_128437_("Items", 10);
            for (int index = 0; index < storedItems.size(); index++) {
                itemTag = storedItems.m_128728_(index);
                // Slot is written as an int; fall back to the vanilla byte form
                int slot = itemTag.m_128435_("Slot") == 3 ? itemTag.m_128451_("Slot") : itemTag.m_128445_("Slot") & 255;
                // Entries whose slot lies outside the unlocked size are dropped.
                if (slot >= 0 && slot < this.items.size()) {
                    this.items.set(slot, ItemStack.m_41712_(itemTag));
                }
            }
        }
        refreshItemHandler();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Each non-empty stack is written with its slot as an int, matching the int read in load;
        // empty slots are left out.
        if (!this.m_59634_(tag)) {
            ListTag storedItems = new ListTag();
            for (int slot = 0; slot < this.items.size(); slot++) {
                ItemStack stack = this.items.get(slot);
                if (!stack.m_41619_()) {
                    CompoundTag itemTag = new CompoundTag();
                    itemTag.m_128405_("Slot", slot);
                    stack.m_41739_(itemTag);
                    storedItems.add(itemTag);
                }
            }
            tag.m_128365_("Items", storedItems);
        }
        // Written outside the check above, so the size is saved even when the items are not.
        tag.m_128405_("UnlockedSlots", this.items.size());
    }

    private void refreshItemHandler() {
        itemHandler.invalidate();
        // The range is taken when the LazyOptional is first resolved, and the old instance is
        // invalidated first so holders drop it.
        itemHandler = LazyOptional.of(() -> new RangedWrapper(new InvWrapper(this), 0, getUnlockedSlotCount()));
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Sets up a handler for a core that never passed through load, such as a newly placed one.
        refreshItemHandler();
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Holders of the current LazyOptional are told to drop it when the capabilities go away.
        itemHandler.invalidate();
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        if (capability == ForgeCapabilities.ITEM_HANDLER) {
            // Only the item-handler capability is answered here, the same for every side.
            return itemHandler.cast();
        }
        return super.getCapability(capability, side);
    }
}
