/*
 * Builds a container menu that pairs 54 slots backed by a ReishiNetworkContainer with a 3x3
 * crafting grid, its result slot and the player inventory. The constructor adds slots in a fixed
 * order (network, result, grid, main inventory, hotbar), and the index constants and quick-move
 * routing depend on that order. Scroll position and storage counts live in four int fields. They
 * are re-read from the network before every button click, client scroll request and server
 * broadcast, then sent to the client as pairs of 16-bit data slots. Grid changes trigger a
 * server-side recipe lookup that fills the result slot, and closing the menu returns grid items to
 * the player.
 */
package talvetec.bleachreborn.screen;

import java.util.Optional;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModMenuTypes;
import talvetec.bleachreborn.storage.ReishiNetworkContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Crafting UI for the Reishi network. The inventory is virtualized over network slots 0-53.
 */
public class ReishiCraftingTerminalMenu extends AbstractContainerMenu {
    /**
     * Size of the visible storage window, six rows of nine; it is also the first menu index past
     * the network slots.
     */
    public static final int NETWORK_SLOT_COUNT = 54;

    /**
     * Menu indices follow the order the constructor adds slots: network 0-53, result 54, grid
     * 55-63, player 64-99. Each END value is exclusive.
     */
    private static final int RESULT_SLOT = NETWORK_SLOT_COUNT;
    private static final int CRAFTING_START = NETWORK_SLOT_COUNT + 1;
    private static final int CRAFTING_END = CRAFTING_START + 9;
    private static final int PLAYER_START = CRAFTING_END;
    private static final int PLAYER_END = PLAYER_START + 36;

    private final ReishiNetworkContainer network;
    /**
     * Passing this menu as the grid's owner lets grid edits reach m_6199_, where the result is
     * recomputed.
     */
    private final TransientCraftingContainer crafting = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer result = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Player player;
    private final BlockPos terminalPos;
    /**
     * These four values are computed on the server and reach the client only through the data
     * slots registered at the end of the constructor; the client-side setters clamp negatives to
     * zero.
     */
    private int scrollRow;
    private int maxScrollRow;
    private int totalSlots;
    private int usedSlots;

    public ReishiCraftingTerminalMenu(int containerId, Inventory inventory, BlockPos terminalPos) {
        super(ModMenuTypes.REISHI_CRAFTING_TERMINAL.get(), containerId);

        this.player = inventory.f_35978_;
        this.terminalPos = terminalPos.m_7949_();
        this.access = ContainerLevelAccess.m_39289_(inventory.f_35978_.m_9236_(), terminalPos);
        this.network = new ReishiNetworkContainer(inventory.f_35978_.m_9236_(), terminalPos);

        // Runs before any slot exists, so the starting row is already clamped against the
        // network's real counts.
        refreshStorageStats();

        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 9; column++) {
                // Slot indices 0-53 are fixed, and the scroll row handed to the network through
                // setScrollRow is the only scroll input this menu gives it. Placement checks go to
                // the network with the same index.
                this.m_38897_(new Slot(network, column + row * 9, 8 + column * 18, 22 + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        return network.m_7013_(this.getSlotIndex(), stack);
                    }
                });
            }
        }

        // Added right after the 54 network slots so it lands at RESULT_SLOT (54).
        this.m_38897_(new ResultSlot(inventory.f_35978_, crafting, result, 0, 258, 49));

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                this.m_38897_(new Slot(crafting, column + row * 3, 188 + column * 18, 31 + row * 18));
            }
        }

        // Main inventory uses inventory indices 9-35 (menu 64-90), then the hotbar loop adds
        // indices 0-8 (menu 91-99).
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.m_38897_(new Slot(inventory, column + row * 9 + 9, 62 + column * 18, 165 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(inventory, column, 62 + column * 18, 223));
        }

        // Registration order fixes the data slot pairs. The scroll setter also forwards the
        // received row to the client's network instance, so both sides use the same window.
        addIntDataSlots(() -> scrollRow, value -> {
            scrollRow = Math.max(0, value);
            network.setScrollRow(scrollRow);
        });
        addIntDataSlots(() -> maxScrollRow, value -> maxScrollRow = Math.max(0, value));
        addIntDataSlots(() -> totalSlots, value -> totalSlots = Math.max(0, value));
        addIntDataSlots(() -> usedSlots, value -> usedSlots = Math.max(0, value));
    }

    // Syncs a full int as two 16-bit data slots (low half, then high half).
    private void addIntDataSlots(IntSupplier getter, IntConsumer setter) {
        // Example: 70000 is 0x11170, so this slot sends 4464 (0x1170) and the next sends 1. On
        // receipt each half is merged into the current value, giving 70000 once both arrive, in
        // either order.
        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return getter.getAsInt() & 0xFFFF;
            }

            @Override
            public void m_6422_(int value) {
                setter.accept((getter.getAsInt() & 0xFFFF0000) | (value & 0xFFFF));
            }
        });
        this.m_38895_(new DataSlot() {
            @Override
            public int m_6501_() {
                return (getter.getAsInt() >>> 16) & 0xFFFF;
            }

            @Override
            public void m_6422_(int value) {
                setter.accept((getter.getAsInt() & 0xFFFF) | ((value & 0xFFFF) << 16));
            }
        });
    }

    public int getScrollRow() {
        return scrollRow;
    }

    public int getMaxScrollRow() {
        return maxScrollRow;
    }

    public int getTotalSlots() {
        return totalSlots;
    }

    public int getUsedSlots() {
        return usedSlots;
    }

    public int getTotalRows() {
        // Rows needed for all storage slots, rounded up and never fewer than the six visible rows;
        // e.g. 100 slots gives (100 + 8) / 9 = 12.
        return Math.max(6, (totalSlots + 8) / 9);
    }

    @Override
    public boolean m_6366_(Player player, int buttonId) {
        refreshStorageStats();
        if (buttonId == 0 && scrollRow > 0) {
            scrollRow--;
        } else if (buttonId == 1 && scrollRow < maxScrollRow) {
            scrollRow++;
        } else {
            return false;
        }

        network.setScrollRow(scrollRow);
        m_38946_();
        return true;
    }

    /**
     * Clamps a requested row into 0..maxScrollRow (9 with a max of 6 becomes 6, -2 becomes 0),
     * then applies it as a button scroll does.
     */
    public void setScrollRowFromClient(int requestedRow) {
        refreshStorageStats();
        scrollRow = Math.max(0, Math.min(maxScrollRow, requestedRow));
        network.setScrollRow(scrollRow);
        m_38946_();
    }

    public BlockPos getTerminalPos() {
        return terminalPos;
    }

    /**
     * Re-reads counts from the network and re-clamps the current row, so shrinking storage pulls
     * it back: row 4 with a new max of 2 becomes 2.
     */
    private void refreshStorageStats() {
        totalSlots = network.getTotalSlots();
        usedSlots = network.getUsedSlots();
        maxScrollRow = network.getMaxScrollRow();
        scrollRow = Math.max(0, Math.min(scrollRow, maxScrollRow));
        network.setScrollRow(scrollRow);
    }

    @Override
    public void m_38946_() {
        if (!player.m_9236_().m_5776_()) {
            refreshStorageStats();
        }
        super.m_38946_();
    }

    @Override
    public void m_6199_(Container container) {
        // Only grid changes on the server recompute the result. The first matching crafting recipe
        // is assembled into result slot 0, or the slot is emptied when none matches, and the
        // change is then broadcast.
        super.m_6199_(container);
        if (container == crafting && player instanceof ServerPlayer serverPlayer) {
            Optional<CraftingRecipe> recipe = serverPlayer.m_9236_().m_7465_()
                    .m_44015_(RecipeType.f_44107_, crafting, serverPlayer.m_9236_());
            ItemStack output = recipe
                    .map(craftingRecipe -> craftingRecipe.m_5874_(crafting, serverPlayer.m_9236_().m_9598_()))
                    .orElse(ItemStack.f_41583_);
            result.m_6836_(0, output);
            m_38946_();
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(access, player, ModBlocks.REISHI_CRAFTING_TERMINAL.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack current = slot.m_7993_();
        ItemStack copy = current.m_41777_();

        if (index == RESULT_SLOT) {
            if (!m_38903_(current, PLAYER_START, PLAYER_END, true)) {
                return ItemStack.f_41583_;
            }
            slot.m_40234_(current, copy);
        } else if (index < NETWORK_SLOT_COUNT) {
            if (!m_38903_(current, PLAYER_START, PLAYER_END, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= PLAYER_START) {
            if (!m_38903_(current, 0, NETWORK_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= CRAFTING_START && index < CRAFTING_END) {
            if (!m_38903_(current, PLAYER_START, PLAYER_END, false)) {
                return ItemStack.f_41583_;
            }
        }

        // A fully moved stack is replaced with the empty constant; a partly moved one only marks
        // the slot changed.
        if (current.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        if (current.m_41613_() == copy.m_41613_()) {
            return ItemStack.f_41583_;
        }

        slot.m_142406_(player, current);
        return copy;
    }

    @Override
    public void m_6877_(Player player) {
        // Grid contents belong to this menu alone, so on close they are handed back to the player
        // through the level access.
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, crafting));
    }
}
