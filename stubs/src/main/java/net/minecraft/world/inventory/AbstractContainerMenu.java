// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

/**
 * A menu: slots over containers, the stack held on the cursor, and synced ints. On the server,
 * broadcastChanges sends what changed since the last call to the synchronizer (the client's copy).
 */
public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final NonNullList<ItemStack> lastSlots = NonNullList.m_122779_();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    /** containerId */
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack lastCarried = ItemStack.f_41583_;
    private int stateId;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** stillValid(access, player, block): the block is still there and the player within 8 blocks */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
            && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    /** getRedstoneSignalFromBlockEntity: 0-15 by how full the block entity's container is */
    public static int m_38918_(@Nullable net.minecraft.world.level.block.entity.BlockEntity be) {
        return be instanceof Container c ? m_38938_(c) : 0;
    }

    /** getRedstoneSignalFromContainer */
    public static int m_38938_(@Nullable Container container) {
        if (container == null) return 0;
        float fill = 0.0F;
        boolean any = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack s = container.m_8020_(i);
            if (s.m_41619_()) continue;
            fill += (float) s.m_41613_() / Math.min(container.m_6893_(), s.m_41741_());
            any = true;
        }
        fill /= container.m_6643_();
        return (int) Math.floor(fill * 14.0F) + (any ? 1 : 0);
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot m_38853_(int index) { return f_38839_.get(index); }

    /** setSynchronizer: sends the whole state at once, then changes on each broadcast */
    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        m_150429_();
    }

    /** sendAllDataToRemote */
    public void m_150429_() {
        NonNullList<ItemStack> items = NonNullList.m_122779_();
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack copy = f_38839_.get(i).m_7993_().m_41777_();
            lastSlots.set(i, copy);
            items.add(copy);
        }
        lastCarried = carried.m_41777_();
        int[] data = new int[dataSlots.size()];
        for (int i = 0; i < data.length; i++) { dataSlots.get(i).m_39409_(); data[i] = dataSlots.get(i).m_6501_(); }
        if (synchronizer != null) synchronizer.m_142589_(this, items, lastCarried, data);
    }

    /** broadcastChanges: sends the slots, cursor and data slots that changed since last time */
    public void m_38946_() {
        // Minecraft also tells each added ContainerListener about changed slots and data slots;
        // this stub has no listeners and reports only to the synchronizer.
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(lastSlots.get(i), now)) {
                ItemStack copy = now.m_41777_();
                lastSlots.set(i, copy);
                if (synchronizer != null) synchronizer.m_142074_(this, i, copy.m_41777_());
            }
        }
        if (!ItemStack.m_41728_(lastCarried, carried)) {
            lastCarried = carried.m_41777_();
            if (synchronizer != null) synchronizer.m_142529_(this, lastCarried.m_41777_());
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            DataSlot slot = dataSlots.get(i);
            if (slot.m_39409_() && synchronizer != null) synchronizer.m_142145_(this, i, slot.m_6501_());
        }
    }

    /** setItem: the client side receiving one slot */
    public void m_182406_(int slot, int stateId, ItemStack stack) {
        m_38853_(slot).m_5852_(stack);
        this.stateId = stateId;
    }

    /** initializeContents: the client side receiving every slot */
    public void m_182410_(int stateId, List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size() && i < f_38839_.size(); i++) m_38853_(i).m_5852_(items.get(i));
        this.carried = carried;
        this.stateId = stateId;
    }

    /** setData: the client side receiving one synced int */
    public void m_7511_(int id, int value) { dataSlots.get(id).m_6422_(value); }

    /** getStateId */
    public int m_182424_() { return stateId; }

    /** getCarried */
    public ItemStack m_142621_() { return carried; }

    /** setCarried */
    public void m_142503_(ItemStack stack) { carried = stack; }

    /** clickMenuButton */
    public boolean m_6366_(Player player, int id) { return false; }

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** slotsChanged */
    public void m_6199_(Container container) { m_38946_(); }

    /** removed: the cursor stack goes back to the player */
    public void m_6877_(Player player) {
        // Minecraft does this only for a server player, dropping the stack if the player is dead
        // or disconnected; here it runs on either side and never checks that.
        if (!carried.m_41619_()) {
            if (!player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    /** clearContainer: hands a container's stacks to the player (dropping what does not fit) */
    protected void m_150411_(Player player, Container container) {
        // Minecraft drops every stack when the player is dead or has disconnected; here each stack
        // is always offered to the inventory first.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (stack.m_41619_()) continue;
            if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
        }
    }

    /** clicked */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Minecraft catches any exception from the click and rethrows it as a crash report naming
        // the menu and click; here it passes out unchanged.
        doClick(slotId, button, clickType, player);
    }

    private void doClick(int slotId, int button, ClickType type, Player player) {
        // Unlike Minecraft, QUICK_CRAFT drags and PICKUP_ALL clicks do nothing here, and PICKUP
        // and QUICK_MOVE accept any button rather than only 0 and 1.
        if (type == ClickType.QUICK_MOVE) {
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            if (!slot.m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
        } else if (type == ClickType.PICKUP) {
            if (slotId == -999) {
                if (!carried.m_41619_()) {
                    if (button == 0) { player.m_36176_(carried, true); carried = ItemStack.f_41583_; }
                    else player.m_36176_(carried.m_41620_(1), true);
                }
                return;
            }
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            ItemStack inSlot = slot.m_7993_();
            if (inSlot.m_41619_()) {
                if (!carried.m_41619_()) carried = slot.m_150656_(carried, button == 0 ? carried.m_41613_() : 1);
            } else if (slot.m_8010_(player)) {
                if (carried.m_41619_()) {
                    int n = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                    carried = slot.m_150647_(n, Integer.MAX_VALUE, player);
                } else if (slot.m_5857_(carried)) {
                    if (ItemStack.m_150942_(inSlot, carried)) carried = slot.m_150656_(carried, button == 0 ? carried.m_41613_() : 1);
                    else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                        // the cursor's stack takes the slot's place, and the slot's stack goes to the cursor
                        slot.m_269060_(carried);
                        carried = inSlot;
                    }
                } else if (ItemStack.m_150942_(inSlot, carried)) {
                    ItemStack taken = slot.m_150647_(inSlot.m_41613_(), carried.m_41741_() - carried.m_41613_(), player);
                    carried.m_41769_(taken.m_41613_());
                }
            }
            slot.m_6654_();
        } else if (type == ClickType.SWAP) {
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            net.minecraft.world.entity.player.Inventory inv = player.m_150109_();
            // Minecraft only swaps for buttons 0 to 8 and 40, the offhand; here any button goes to
            // the inventory as a slot index.
            ItemStack hotbar = inv.m_8020_(button);
            ItemStack inSlot = slot.m_7993_();
            if (hotbar.m_41619_() && inSlot.m_41619_()) return;
            if (hotbar.m_41619_()) {
                if (slot.m_8010_(player)) { inv.m_6836_(button, inSlot); slot.m_269060_(ItemStack.f_41583_); slot.m_142406_(player, inSlot); }
            } else if (inSlot.m_41619_()) {
                if (slot.m_5857_(hotbar)) {
                    int max = slot.m_5866_(hotbar);
                    if (hotbar.m_41613_() > max) slot.m_269060_(hotbar.m_41620_(max));
                    else { inv.m_6836_(button, ItemStack.f_41583_); slot.m_269060_(hotbar); }
                }
            } else if (slot.m_8010_(player) && slot.m_5857_(hotbar) && hotbar.m_41613_() <= slot.m_5866_(hotbar)) {
                // Minecraft also handles a hotbar stack larger than the slot allows: it fills the
                // slot with what fits and moves the slot's old stack into the inventory or drops
                // it; this stub does nothing then.
                slot.m_269060_(hotbar);
                inv.m_6836_(button, inSlot);
                slot.m_142406_(player, inSlot);
            }
        } else if (type == ClickType.THROW && carried.m_41619_() && slotId >= 0) {
            Slot slot = f_38839_.get(slotId);
            ItemStack thrown = slot.m_150647_(button == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, player);
            if (!thrown.m_41619_()) player.m_36176_(thrown, true);
        } else if (type == ClickType.CLONE && player.m_7500_() && carried.m_41619_() && slotId >= 0) {
            ItemStack inSlot = f_38839_.get(slotId).m_7993_();
            if (!inSlot.m_41619_()) carried = inSlot.m_255036_(inSlot.m_41741_());
        }
    }

    /**
     * moveItemStackTo: moves the stack into slots [start, end), first onto matching stacks, then
     * into empty slots; from the end backwards when reverse. Answers whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            int i = reverse ? end - 1 : start;
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
                    int max = slot.m_5866_(here);
                    int total = here.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        here.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (here.m_41613_() < max) {
                        stack.m_41774_(max - here.m_41613_());
                        here.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
