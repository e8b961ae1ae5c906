/*
 * Backs a vanilla Container with the network's storage cores: findSlot turns each visible slot,
 * shifted by the scroll row, into a core and that core's slot, and every slot call falls back to
 * clientItems when no core slot matches. The core list comes from ReishiNetwork.findStorageCores
 * and is refreshed at most once per 20 game-time units, by the constructor and the slot-count
 * methods; slot calls use whatever list the last refresh left.
 */
package talvetec.bleachreborn.storage;

import java.util.ArrayList;
import java.util.List;

import talvetec.bleachreborn.blocks.entity.TileReishiStorageCore;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * A 54-slot window scrolled over the unlocked slots of every storage core on the network, laid out
 * core after core. With no cores, such as on the client, it falls back to a local list of 54
 * stacks, which on the server takes no item.
 */
public class ReishiNetworkContainer implements Container {

    public static final int VISIBLE_SLOTS = 54;

    private final List<TileReishiStorageCore> cores = new ArrayList<>();
    private final Level level;
    private final BlockPos origin;
    /**
     * Long.MIN_VALUE marks a container that was never refreshed, so the constructor always
     * searches.
     */
    private long lastCoreRefresh = Long.MIN_VALUE;
    private final NonNullList<ItemStack> clientItems = NonNullList.m_122780_(VISIBLE_SLOTS, ItemStack.f_41583_);
    private int scrollRow;

    public ReishiNetworkContainer(Level level, BlockPos origin) {
        this.level = level;
        this.origin = origin.m_7949_();
        refreshCores();
    }

    private void refreshCores() {
        long gameTime = this.level.m_46467_();
        // Example: after a refresh at time 100, a call at 115 is skipped and one at 120 searches
        // again.
        if (this.lastCoreRefresh != Long.MIN_VALUE && gameTime - this.lastCoreRefresh < 20L) {
            return;
        }
        this.lastCoreRefresh = gameTime;
        List<TileReishiStorageCore> discovered = ReishiNetwork.findStorageCores(this.level, this.origin);
        // The list is updated in place, so findSlot and m_6596_ keep reading the same object.
        if (!this.cores.equals(discovered)) {
            this.cores.clear();
            this.cores.addAll(discovered);
        }
    }

    public void setScrollRow(int row) {
        // Example: 100 network slots give 12 rows and a maximum row of 6, so setScrollRow(10)
        // stores 6 and setScrollRow(-3) stores 0.
        this.scrollRow = Math.max(0, Math.min(row, getMaxScrollRow()));
        // Local stacks do not move with scrolling, so with no cores every one of them is emptied
        // instead.
        if (this.cores.isEmpty()) {
            for (int i = 0; i < this.clientItems.size(); i++) {
                this.clientItems.set(i, ItemStack.f_41583_);
            }
        }
    }

    public int getScrollRow() {
        return this.scrollRow;
    }

    public int getTotalSlots() {
        refreshCores();
        // With no cores 54 is reported, which keeps the grid at six rows.
        return this.cores.isEmpty() ? VISIBLE_SLOTS : ReishiNetwork.totalSlots(this.cores);
    }

    public int getUsedSlots() {
        refreshCores();
        if (this.cores.isEmpty()) {
            int used = 0;
            for (ItemStack stack : this.clientItems) {
                if (!stack.m_41619_()) used++;
            }
            return used;
        }
        return this.cores.stream().mapToInt(core -> {
            int coreUsed = 0;
            // Only unlocked slots are counted, the same range that findSlot can reach.
            for (int slot = 0; slot < core.getUnlockedSlotCount(); slot++) {
                if (!core.m_8020_(slot).m_41619_()) coreUsed++;
            }
            return coreUsed;
        }).sum();
    }

    public int getTotalRows() {
        // Ceiling division by nine with a floor of six rows: 55 slots give 7 rows, while anything
        // up to 54 gives 6 and so no scrolling.
        return Math.max(6, (getTotalSlots() + 8) / 9);
    }

    public int getMaxScrollRow() {
        return Math.max(0, getTotalRows() - 6);
    }

    @Override
    public int m_6643_() {
        return VISIBLE_SLOTS;
    }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) {
            // Only the 54 slots in view at the current scroll row are checked, not the whole
            // network.
            if (!m_8020_(i).m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        SlotReference reference = findSlot(slot);
        // findSlot also returns null when cores exist but the scrolled slot lies past their last
        // unlocked slot, so such slots read from clientItems as well.
        return reference == null ? this.clientItems.get(slot) : reference.core().m_8020_(reference.slot());
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        SlotReference reference = findSlot(slot);
        if (reference == null) {
            return ContainerHelper.m_18969_(this.clientItems, slot, amount);
        }

        return reference.core().m_7407_(reference.slot(), amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        SlotReference reference = findSlot(slot);
        if (reference == null) {
            return ContainerHelper.m_18966_(this.clientItems, slot);
        }

        return reference.core().m_8016_(reference.slot());
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        SlotReference reference = findSlot(slot);
        if (reference == null) {
            this.clientItems.set(slot, stack);
            return;
        }

        reference.core().m_6836_(reference.slot(), stack);
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        // On the server only a slot backed by a core keeps what is put in; the local list is not
        // saved anywhere.
        return this.level.m_5776_() || findSlot(slot) != null;
    }

    @Override
    public void m_6596_() {
        // Forwards to each core, so the cores are marked rather than this wrapper.
        this.cores.forEach(BlockEntity::m_6596_);
    }

    @Override
    public boolean m_6542_(Player player) {
        // With no cores any player passes; otherwise one core accepting the player is enough.
        return this.cores.isEmpty() || this.cores.stream().anyMatch(core -> core.m_6542_(player));
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) {
            // Clearing goes through m_6836_, so only the window at the current scroll row is
            // emptied and network slots out of view keep their items.
            m_6836_(i, ItemStack.f_41583_);
        }
    }

    // Maps a visible slot, offset by the scroll position, onto a core and its local slot.
    private SlotReference findSlot(int visibleSlot) {
        if (this.cores.isEmpty()) return null;

        // Example: with cores of 27 and 45 unlocked slots, scroll row 4 and visible slot 3,
        // network slot 39 lies past the first core, and 39 minus 27 gives slot 12 of the second.
        int networkSlot = this.scrollRow * 9 + visibleSlot;
        for (TileReishiStorageCore core : this.cores) {
            int slots = core.getUnlockedSlotCount();
            if (networkSlot < slots) {
                return new SlotReference(core, networkSlot);
            }
            networkSlot -= slots;
        }

        return null;
    }

    private record SlotReference(TileReishiStorageCore core, int slot) {
    }
}
