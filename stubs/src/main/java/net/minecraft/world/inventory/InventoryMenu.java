// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * The player's own menu: 0 craft result, 1-4 the 2x2 grid, 5-8 armor (head to feet), 9-35 the
 * main inventory, 36-44 the hotbar, 45 the off hand.
 */
public class InventoryMenu extends AbstractContainerMenu {
    /** BLOCK_ATLAS */
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();
    /** active */
    public final boolean f_39697_;
    private final Player owner;

    /**
     * Unlike the game, whose armor and off-hand slots sit over the player's Inventory (indices 39
     * to 36, and 40 for the off hand), these use EquipmentContainer indices 0 to 4, accept only a
     * matching ArmorItem and never block removing a piece with Curse of Binding.
     */
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.f_39697_ = active;
        this.owner = owner;
        m_38897_(new ResultSlot(owner, craftSlots, resultSlots, 0, 154, 28));
        for (int r = 0; r < 2; r++) for (int c = 0; c < 2; c++) m_38897_(new Slot(craftSlots, c + r * 2, 98 + c * 18, 18 + r * 18));
        Container worn = new EquipmentContainer(owner);
        for (int i = 0; i < 4; i++) {
            EquipmentSlot slot = ARMOR[i];
            m_38897_(new Slot(worn, i, 8, 8 + i * 18) {
                @Override public int m_6641_() { return 1; }
                @Override public boolean m_5857_(ItemStack stack) { return stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot; }
            });
        }
        for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c + (r + 1) * 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c, 8 + c * 18, 142));
        m_38897_(new Slot(worn, 4, 77, 62));
    }

    @Override
    public void m_6199_(Container container) {
        // The game also checks that the player may use the recipe and sends the new result slot to
        // the client; this stub only stores the result.
        if (container == craftSlots && !owner.m_9236_().m_5776_()) {
            ItemStack out = owner.m_9236_().m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, owner.m_9236_())
                .map(r -> r.m_5874_(craftSlots, owner.m_9236_().m_9598_())).orElse(ItemStack.f_41583_);
            resultSlots.m_6836_(0, out);
        }
        super.m_6199_(container);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        resultSlots.m_6211_();
        if (!player.m_9236_().m_5776_()) m_150411_(player, craftSlots);
    }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        if (index == 0) {
            if (!m_38903_(stack, 9, 45, true)) return ItemStack.f_41583_;
            slot.m_40234_(stack, original);
        } else if (index < 9) {
            if (!m_38903_(stack, 9, 45, false)) return ItemStack.f_41583_;
        } else if (stack.m_41720_() instanceof ArmorItem armor && !f_38839_.get(8 - armor.m_40402_().m_20749_()).m_6657_()) {
            int target = 8 - armor.m_40402_().m_20749_();
            if (!m_38903_(stack, target, target + 1, false)) return ItemStack.f_41583_;
        } else if (index < 36) {
            if (!m_38903_(stack, 36, 45, false)) return ItemStack.f_41583_;
        } else if (index < 45) {
            if (!m_38903_(stack, 9, 36, false)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 9, 45, false)) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_269060_(ItemStack.f_41583_);
        else slot.m_6654_();
        if (stack.m_41613_() == original.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        return original;
    }

    /** The worn armor (0-3, head to feet) and the off hand (4), read from and written to the player. */
    private static final class EquipmentContainer implements Container {
        private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.OFFHAND};
        private final Player player;

        EquipmentContainer(Player player) { this.player = player; }

        @Override public int m_6643_() { return SLOTS.length; }
        @Override public boolean m_7983_() { for (EquipmentSlot s : SLOTS) if (!player.m_6844_(s).m_41619_()) return false; return true; }
        @Override public ItemStack m_8020_(int slot) { return player.m_6844_(SLOTS[slot]); }

        @Override
        public ItemStack m_7407_(int slot, int count) {
            ItemStack s = m_8020_(slot);
            if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
            ItemStack taken = s.m_41620_(count);
            if (s.m_41619_()) player.m_8061_(SLOTS[slot], ItemStack.f_41583_);
            return taken;
        }

        @Override
        public ItemStack m_8016_(int slot) {
            ItemStack s = m_8020_(slot);
            player.m_8061_(SLOTS[slot], ItemStack.f_41583_);
            return s;
        }

        @Override public void m_6836_(int slot, ItemStack stack) { player.m_8061_(SLOTS[slot], stack); }
        @Override public void m_6596_() { player.m_150109_().m_6596_(); }
        @Override public boolean m_6542_(Player p) { return true; }
        @Override public void m_6211_() { for (EquipmentSlot s : SLOTS) player.m_8061_(s, ItemStack.f_41583_); }
    }
}
