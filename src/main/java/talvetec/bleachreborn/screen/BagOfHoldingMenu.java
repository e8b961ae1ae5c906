/*
 * Builds a menu around a portable bag with 54 bag slots, a 3x3 crafting grid with one result slot,
 * and the 36 player inventory slots, in the index order the constants below record. The bag's view
 * is scrolled by rows and filtered by a search text. refreshStats pulls the scroll limit, the
 * stored item count and the matching slot count from the bag, and four data slots carry scrollRow
 * and those numbers to the other side. Scroll buttons 0 and 1, search text and crafting grid
 * changes each end in m_38946_, which refreshes the stats when m_5776_ is false before delegating.
 */
package talvetec.bleachreborn.screen;

import java.util.Optional;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import talvetec.bleachreborn.init.ModMenuTypes;
import talvetec.bleachreborn.storage.BagOfHoldingContainer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;

public final class BagOfHoldingMenu extends AbstractContainerMenu {
   /**
    * Slot index layout: 0..53 bag view, 54 crafting result, 55..63 crafting grid, 64..99 player
    * inventory; the END values are exclusive, so they double as the next range's start.
    */
   private static final int STORAGE_END = 54;
   private static final int RESULT_SLOT = 54;
   private static final int CRAFTING_START = 55;
   private static final int CRAFTING_END = 64;
   private static final int PLAYER_START = 64;
   private static final int PLAYER_END = 100;

   private final BagOfHoldingContainer bag;
   private final TransientCraftingContainer crafting = new TransientCraftingContainer(this, 3, 3);
   private final ResultContainer result = new ResultContainer();
   private final Player player;

   private int scrollRow;
   private int maxScrollRow;
   private int storedItems;
   private int matchingSlots;

   public BagOfHoldingMenu(int id, Inventory inventory, int bagSlot) {
      super((MenuType) ModMenuTypes.BAG_OF_HOLDING.get(), id);
      this.player = inventory.f_35978_;
      this.bag = new BagOfHoldingContainer(inventory, bagSlot);

      // Six rows of nine bag slots, e.g. row 5 column 8 is bag index 53 drawn at (152, 123).
      for(int row = 0; row < 6; ++row) {
         for(int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(this.bag, column + row * 9, 8 + column * 18, 33 + row * 18));
         }
      }

      // The result slot is added before the grid so it gets index 54, matching RESULT_SLOT.
      this.m_38897_(new ResultSlot(inventory.f_35978_, this.crafting, this.result, 0, 258, 60));
      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 3; ++column) {
            this.m_38897_(new Slot(this.crafting, column + row * 3, 188 + column * 18, 42 + row * 18));
         }
      }

      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 9; ++column) {
            // Adds 9 so the three main rows use inventory indices 9..35, and the hotbar loop below
            // uses 0..8.
            int inventorySlot = column + row * 9 + 9;
            this.m_38897_(this.playerSlot(inventory, inventorySlot, 62 + column * 18, 176 + row * 18));
         }
      }
      for(int column = 0; column < 9; ++column) {
         this.m_38897_(this.playerSlot(inventory, column, 62 + column * 18, 234));
      }

      // Stats are filled before the data slots are registered, so their getters start from the
      // bag's current values.
      this.refreshStats();
      // Incoming values are clamped at zero, and the scroll row is also pushed into the bag so
      // this side's bag view shows the same rows.
      this.addIntData(() -> this.scrollRow, value -> {
         this.scrollRow = Math.max(0, value);
         this.bag.setScrollRow(this.scrollRow);
      });
      this.addIntData(() -> this.maxScrollRow, value -> this.maxScrollRow = Math.max(0, value));
      this.addIntData(() -> this.storedItems, value -> this.storedItems = Math.max(0, value));
      this.addIntData(() -> this.matchingSlots, value -> this.matchingSlots = Math.max(0, value));
   }

   // Player inventory slot that locks the slot holding the open bag itself.
   private Slot playerSlot(Inventory inventory, int index, int x, int y) {
      // getSlotIndex is the inventory index passed in here, so it compares directly with the bag
      // slot number the bag container was built with.
      return new Slot(inventory, index, x, y) {
         @Override
         public boolean m_8010_(Player player) {
            return this.getSlotIndex() != BagOfHoldingMenu.this.bag.getBagSlot() && super.m_8010_(player);
         }

         @Override
         public boolean m_5857_(ItemStack stack) {
            return this.getSlotIndex() != BagOfHoldingMenu.this.bag.getBagSlot() && super.m_5857_(stack);
         }
      };
   }

   private void addIntData(IntSupplier getter, IntConsumer setter) {
      this.m_38895_(new DataSlot() {
         @Override
         public int m_6501_() {
            return getter.getAsInt();
         }

         @Override
         public void m_6422_(int value) {
            setter.accept(value);
         }
      });
   }

   public int getScrollRow() {
      return this.scrollRow;
   }

   public int getMaxScrollRow() {
      return this.maxScrollRow;
   }

   public int getStoredItems() {
      return this.storedItems;
   }

   public int getMatchingSlots() {
      return this.matchingSlots;
   }

   /**
    * Rounds matching slots up to whole rows of nine with at least one row: 0 gives 1, 10 gives 2,
    * 54 gives 6.
    */
   public int getTotalRows() {
      return Math.max(1, (this.matchingSlots + 8) / 9);
   }

   /**
    * The bag applies the filter first so refreshStats reads limits and counts for the filtered
    * view.
    */
   public void setSearchQuery(String query) {
      this.bag.setSearch(query);
      this.refreshStats();
      this.m_38946_();
   }

   public String getSearchQuery() {
      return this.bag.getSearch();
   }

   private void refreshStats() {
      this.maxScrollRow = this.bag.getMaxScrollRow();
      // Keeps the row inside the new limit: a row of 10 with a limit that shrank to 3 becomes 3,
      // and the clamped row is written back to the bag.
      this.scrollRow = Math.max(0, Math.min(this.scrollRow, this.maxScrollRow));
      this.bag.setScrollRow(this.scrollRow);
      this.storedItems = this.bag.getStoredItemCount();
      this.matchingSlots = this.bag.getMatchingSlots();
   }

   // Button 0 scrolls up one row, button 1 scrolls down one row.
   @Override
   public boolean m_6366_(Player player, int buttonId) {
      // Refreshed first so the bounds checks use the bag's current limit; a click already at the
      // top or bottom changes nothing and returns false.
      this.refreshStats();
      if(buttonId == 0 && this.scrollRow > 0) {
         --this.scrollRow;
      } else {
         if(buttonId != 1 || this.scrollRow >= this.maxScrollRow) {
            return false;
         }

         ++this.scrollRow;
      }

      this.bag.setScrollRow(this.scrollRow);
      this.m_38946_();
      return true;
   }

   @Override
   public void m_38946_() {
      if(!this.player.m_9236_().m_5776_()) {
         this.refreshStats();
      }
      super.m_38946_();
   }

   @Override
   public void m_6199_(Container container) {
      super.m_6199_(container);
      // Only a ServerPlayer looks up a crafting recipe for the grid; with no match,
      // ItemStack.f_41583_ is put into result slot 0.
      if(container == this.crafting && this.player instanceof ServerPlayer serverPlayer) {
         Optional<CraftingRecipe> recipe = serverPlayer.m_9236_().m_7465_()
               .m_44015_(RecipeType.f_44107_, this.crafting, serverPlayer.m_9236_());
         ItemStack output = recipe.map(value -> value.m_5874_(this.crafting, serverPlayer.m_9236_().m_9598_()))
               .orElse(ItemStack.f_41583_);
         this.result.m_6836_(0, output);
         this.m_38946_();
      }
   }

   @Override
   public boolean m_6875_(Player player) {
      return this.bag.m_6542_(player);
   }

   @Override
   public ItemStack m_7648_(Player player, int index) {
      Slot slot = this.f_38839_.get(index);
      // Empty slots and slots that refuse m_8010_, such as the player slot holding the open bag,
      // move nothing.
      if(!slot.m_6657_() || !slot.m_8010_(player)) {
         return ItemStack.f_41583_;
      }

      ItemStack current = slot.m_7993_();
      ItemStack original = current.m_41777_();
      if(index == RESULT_SLOT) {
         // Result output goes into the player range with the reverse flag set, then m_40234_ is
         // told how many were taken by comparing with the copy.
         if(!this.m_38903_(current, PLAYER_START, PLAYER_END, true)) {
            return ItemStack.f_41583_;
         }
         slot.m_40234_(current, original);
      } else if(index < STORAGE_END) {
         if(!this.m_38903_(current, PLAYER_START, PLAYER_END, false)) {
            return ItemStack.f_41583_;
         }
      } else if(index >= PLAYER_START) {
         // Player stacks go into the bag, whose remainder count is written back, e.g. 64 items
         // with 40 accepted leaves 24 in the slot.
         ItemStack remainder = this.bag.insertAcrossBag(current);
         current.m_41764_(remainder.m_41613_());
      } else if(index >= CRAFTING_START && index < CRAFTING_END) {
         if(!this.m_38903_(current, PLAYER_START, PLAYER_END, false)) {
            return ItemStack.f_41583_;
         }
      }

      if(current.m_41619_()) {
         slot.m_269060_(ItemStack.f_41583_);
      } else {
         slot.m_6654_();
      }

      // An unchanged count means nothing moved, so the empty stack is returned and nothing is
      // reported to m_142406_.
      if(current.m_41613_() == original.m_41613_()) {
         return ItemStack.f_41583_;
      }

      slot.m_142406_(player, current);
      return original;
   }

   @Override
   public void m_6877_(Player player) {
      super.m_6877_(player);
      // The crafting grid exists only inside this menu, so it is handed to m_150411_ after super.
      this.m_150411_(player, this.crafting);
   }
}
