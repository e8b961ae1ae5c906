/*
 * Moves items between the inventory a bus faces and the Reishi storage cores, importing or
 * exporting according to the bus's block. serverTick spaces attempts ten ticks apart, pays network
 * energy, finds the neighbour's item handler and the cores, and passes them with the filter list
 * to importOneStack or exportOneStack. Both of these move at most one slot's worth per attempt by
 * simulating first and then committing, and both use matchesFilter. Enabled state, exclusion mode
 * and filters persist through NBT.
 */
package talvetec.bleachreborn.blocks.storage;

import java.util.List;

import talvetec.bleachreborn.blocks.entity.TileReishiStorageCore;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModEntityBlocks;
import talvetec.bleachreborn.storage.ReishiNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Side I/O transport for the Reishi item network. Filters hold single-item
 * copies rather than real items, and each transfer attempt consumes Reishi
 * energy first.
 */
public class TileReishiBus extends BlockEntity {
    /**
     * Counts ticks since the last attempt and is reset to 0 when it reaches 10.
     */
    private int transferCooldown;
    private boolean enabled = true;
    private boolean exclusionMode;
    /**
     * Nine fixed slots in which an empty stack marks a free slot and every set entry is a one-item
     * copy.
     */
    private final NonNullList<ItemStack> filters = NonNullList.m_122780_(9, ItemStack.f_41583_);

    public TileReishiBus(BlockPos pos, BlockState state) {
        // The type follows the block: an import bus block gets the import type, and any other
        // block gets the export type.
        super(state.m_60713_(ModBlocks.REISHI_IMPORT_BUS.get())
                        ? ModEntityBlocks.REISHI_IMPORT_BUS.get()
                        : ModEntityBlocks.REISHI_EXPORT_BUS.get(),
                pos, state);
    }

    public boolean isEnabled() { return enabled; }
    public void toggleEnabled() { enabled = !enabled; m_6596_(); }
    public int getFilterCount() {
        int count = 0;
        for (ItemStack filter : filters) if (!filter.m_41619_()) count++;
        return count;
    }
    public void setExclusionMode(boolean exclusionMode) { this.exclusionMode = exclusionMode; m_6596_(); }

    public boolean addFilter(ItemStack stack) {
        // A stack with the same item and tags as an existing filter is refused, so no two slots
        // hold the same filter.
        for (ItemStack existing : filters) {
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, stack)) return false;
        }
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).m_41619_()) {
                // Copied and cut to a count of one so the filter never holds the caller's stack or
                // its quantity.
                ItemStack ghost = stack.m_41777_();
                ghost.m_41764_(1);
                filters.set(i, ghost);
                m_6596_();
                return true;
            }
        }
        // Reaching here means all nine slots are full.
        return false;
    }

    public void clearFilters() {
        for (int i = 0; i < filters.size(); i++) filters.set(i, ItemStack.f_41583_);
        m_6596_();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TileReishiBus bus) {
        // A disabled or redstone-powered bus returns before the cooldown advances.
        if (!bus.enabled || level.m_276867_(pos)) return;
        if (++bus.transferCooldown < 10) return;
        bus.transferCooldown = 0;
        // Energy is taken on every attempt, 20 per ten ticks, before looking for a neighbour or
        // items, so an idle bus still drains the network.
        if (!ReishiNetwork.consumeNetworkEnergy(level, pos, 20)) return;

        Direction side = state.m_61143_(BlockReishiBus.FACING);
        BlockEntity neighbour = level.m_7702_(pos.m_121945_(side));
        if (neighbour == null) return;
        // The handler is requested on the neighbour's face that touches the bus, which is the
        // opposite of the bus's facing.
        neighbour.getCapability(ForgeCapabilities.ITEM_HANDLER, side.m_122424_()).ifPresent(handler -> {
            List<TileReishiStorageCore> cores = ReishiNetwork.findStorageCores(level, pos);
            if (cores.isEmpty()) return;
            if (state.m_60713_(ModBlocks.REISHI_IMPORT_BUS.get())) {
                importOneStack(handler, cores, bus.filters, bus.exclusionMode);
            } else {
                exportOneStack(handler, cores, bus.filters, bus.exclusionMode);
            }
        });
    }

    private static void importOneStack(IItemHandler source, List<TileReishiStorageCore> cores, List<ItemStack> filters, boolean exclude) {
        for (int i = 0; i < source.getSlots(); i++) {
            // Each slot is previewed for up to 64 items, and the first slot that can move anything
            // is the only one transferred.
            ItemStack preview = source.extractItem(i, 64, true);
            if (preview.m_41619_() || !matchesFilter(preview, filters, exclude)) continue;
            ItemStack inserted = insertIntoNetwork(cores, preview, true);
            // Example: 64 are previewed and 10 do not fit in the simulated insert, so 54 are
            // really extracted and inserted.
            int moved = preview.m_41613_() - inserted.m_41613_();
            if (moved > 0) {
                ItemStack extracted = source.extractItem(i, moved, false);
                insertIntoNetwork(cores, extracted, false);
                return;
            }
        }
    }

    private static void exportOneStack(IItemHandler target, List<TileReishiStorageCore> cores, List<ItemStack> filters, boolean exclude) {
        for (TileReishiStorageCore core : cores) {
            // Cores are tried in list order, and so are their slots; a core without an item
            // handler is skipped.
            IItemHandler network = core.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
            if (network == null) continue;
            for (int i = 0; i < network.getSlots(); i++) {
                ItemStack preview = network.extractItem(i, 64, true);
                if (preview.m_41619_() || !matchesFilter(preview, filters, exclude)) continue;
                // The target is simulated first so no more is extracted from the core than the
                // target accepts.
                ItemStack remaining = ItemHandlerHelper.insertItemStacked(target, preview, true);
                int moved = preview.m_41613_() - remaining.m_41613_();
                if (moved > 0) {
                    ItemStack extracted = network.extractItem(i, moved, false);
                    ItemHandlerHelper.insertItemStacked(target, extracted, false);
                    return;
                }
            }
        }
    }

    private static boolean matchesFilter(ItemStack stack, List<ItemStack> filters, boolean exclude) {
        boolean hasFilter = false;
        boolean matched = false;
        for (ItemStack filter : filters) {
            if (filter.m_41619_()) continue;
            hasFilter = true;
            if (ItemStack.m_150942_(stack, filter)) {
                matched = true;
                break;
            }
        }
        // With no filters set every stack passes in either mode; otherwise exclusion mode inverts
        // the match.
        if (!hasFilter) return true;
        return exclude ? !matched : matched;
    }

    /**
     * Inserts a copy of the stack into each core in turn and returns the part
     * that did not fit.
     */
    public static ItemStack insertIntoNetwork(List<TileReishiStorageCore> cores,
                                              ItemStack stack, boolean simulate) {
        ItemStack remaining = stack.m_41777_();
        for (TileReishiStorageCore core : cores) {
            IItemHandler network = core.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
            if (network == null) continue;
            // Whatever one core cannot take is carried on to the next core.
            remaining = ItemHandlerHelper.insertItemStacked(network, remaining, simulate);
            if (remaining.m_41619_()) return remaining;
        }
        return remaining;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing Enabled key loads as enabled, the same as the field's default.
        enabled = !tag.m_128441_("Enabled") || tag.m_128471_("Enabled");
        exclusionMode = tag.m_128471_("ExclusionMode");
        // Clearing first leaves slots that are absent from the tag empty instead of keeping
        // earlier filters.
        clearFilters();
        if (tag.m_128425_("Filters", Tag.TAG_LIST)) {
            ListTag list = tag.m_128437_("Filters", Tag.TAG_COMPOUND);
            // Reads at most nine entries, and because saving skips empty slots, filters come back
            // packed into the first slots.
            for (int i = 0; i < list.size() && i < filters.size(); i++) {
                filters.set(i, ItemStack.m_41712_(list.m_128728_(i)));
            }
        } else if (tag.m_128425_("Filter", Tag.TAG_COMPOUND)) {
            filters.set(0, ItemStack.m_41712_(tag.m_128469_("Filter")));
        }
    }
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("Enabled", enabled);
        tag.m_128379_("ExclusionMode", exclusionMode);
        ListTag list = new ListTag();
        for (ItemStack filter : filters) {
            if (!filter.m_41619_()) list.add(filter.m_41739_(new CompoundTag()));
        }
        // The Filters key is left out when no filter is set, and loading such a tag leaves every
        // slot empty.
        if (!list.isEmpty()) tag.m_128365_("Filters", list);
    }
}
