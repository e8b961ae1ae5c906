/*
 * Draws the bag menu with flat colour rectangles, a search box and a drawn scrollbar, reading all
 * numbers from BagOfHoldingMenu. Typed search text is applied to the local menu and also sent to
 * the server in a BagSearchMessage keyed by the menu's f_38840_ id. Scrolling by wheel, thumb
 * click or drag is turned into button ids 0 (up) and 1 (down) passed to m_105208_, the same ids
 * the menu's m_6366_ handles. Drag state lives in draggingScroll, set by a press on the scrollbar
 * and cleared by any release.
 */
package talvetec.bleachreborn.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.BagSearchMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class BagOfHoldingScreen extends AbstractContainerScreen<BagOfHoldingMenu> {
   private static final int BACKGROUND = 0xEE160C24;
   private static final int PANEL = 0xFF29183B;
   private static final int BORDER = 0xFFC66BFF;
   private static final int SLOT = 0xFF3A2450;
   private static final int TRACK = 0xFF170C22;
   private static final int THUMB = 0xFFE19BFF;

   private EditBox searchBox;
   private boolean draggingScroll;

   public BagOfHoldingScreen(BagOfHoldingMenu menu, Inventory inventory, Component title) {
      super(menu, inventory, title);
      // 284 and 255 are the extents the background and border rectangles span; 163 is the y at
      // which f_169604_ is drawn, just below the storage panel that ends at 162.
      this.f_97726_ = 284;
      this.f_97727_ = 255;
      this.f_97731_ = 163;
   }

   @Override
   protected void m_7856_() {
      super.m_7856_();
      this.searchBox = new EditBox(this.f_96547_, this.f_97735_ + 69, this.f_97736_ + 7, 105, 16, Component.m_237113_("Search items"));
      this.searchBox.m_257771_(Component.m_237113_("Search..."));
      this.searchBox.m_94199_(50);
      // The local menu is updated at once so counts redraw without waiting for the server, which
      // filters its own copy from the message.
      this.searchBox.m_94151_(value -> {
         this.f_97732_.setSearchQuery(value);
         PacketDispatcher.sendToServer(new BagSearchMessage(this.f_97732_.f_38840_, value));
      });
      this.m_142416_(this.searchBox);
   }

   @Override
   protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
      RenderSystem.enableBlend();
      // Panels cover storage (4..179 by 29..162), crafting (180..280 by 29..102) and the player
      // inventory (58..228 by 170..253); the four BORDER strips are 2 pixels wide.
      graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, BACKGROUND);
      graphics.m_280509_(this.f_97735_ + 4, this.f_97736_ + 29, this.f_97735_ + 179, this.f_97736_ + 162, PANEL);
      graphics.m_280509_(this.f_97735_ + 180, this.f_97736_ + 29, this.f_97735_ + 280, this.f_97736_ + 102, PANEL);
      graphics.m_280509_(this.f_97735_ + 58, this.f_97736_ + 170, this.f_97735_ + 228, this.f_97736_ + 253, PANEL);
      graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + 2, BORDER);
      graphics.m_280509_(this.f_97735_, this.f_97736_ + this.f_97727_ - 2, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, BORDER);
      graphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + 2, this.f_97736_ + this.f_97727_, BORDER);
      graphics.m_280509_(this.f_97735_ + this.f_97726_ - 2, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, BORDER);
      for(Slot slot : this.f_97732_.f_38839_) {
         // Each slot gets an 18x18 BORDER frame starting one pixel up and left, then a 16x16 fill,
         // e.g. a slot at (8, 33) has its frame at 7..25 and its fill at 8..24.
         graphics.m_280509_(this.f_97735_ + slot.f_40220_ - 1, this.f_97736_ + slot.f_40221_ - 1,
               this.f_97735_ + slot.f_40220_ + 17, this.f_97736_ + slot.f_40221_ + 17, BORDER);
         graphics.m_280509_(this.f_97735_ + slot.f_40220_, this.f_97736_ + slot.f_40221_,
               this.f_97735_ + slot.f_40220_ + 16, this.f_97736_ + slot.f_40221_ + 16, SLOT);
      }
      renderScrollbar(graphics);
      RenderSystem.disableBlend();
   }

   private void renderScrollbar(GuiGraphics graphics) {
      int trackX = this.f_97735_ + 171;
      int trackY = this.f_97736_ + 33;
      int trackHeight = 106;
      graphics.m_280509_(trackX, trackY, trackX + 6, trackY + trackHeight, TRACK);

      // Thumb size is proportional to the six visible rows out of all rows.
      int thumbHeight = Math.max(12, Math.round(trackHeight * 6.0F / Math.max(6, this.f_97732_.getTotalRows())));
      int travel = trackHeight - thumbHeight;
      // Position is the scroll fraction of the remaining travel: row 17 of 34 with a 16-pixel
      // thumb gives 0.5 * 90 = 45 pixels down; a limit of zero pins the thumb to the top and
      // avoids dividing by zero.
      int thumbY = trackY + (this.f_97732_.getMaxScrollRow() == 0 ? 0 :
            Math.round((float) this.f_97732_.getScrollRow() / this.f_97732_.getMaxScrollRow() * travel));
      graphics.m_280509_(trackX + 1, thumbY, trackX + 5, thumbY + thumbHeight, THUMB);
   }

   private boolean overStorage(double x, double y) {
      return x >= this.f_97735_ + 4 && x < this.f_97735_ + 179 && y >= this.f_97736_ + 29 && y < this.f_97736_ + 162;
   }

   private boolean overScrollbar(double x, double y) {
      // The hit area spans x 169..179, a little wider than the 6-pixel track at 171, with the same
      // 106-pixel height.
      return x >= this.f_97735_ + 169 && x < this.f_97735_ + 179 && y >= this.f_97736_ + 33 && y < this.f_97736_ + 139;
   }

   @Override
   public boolean m_6050_(double mouseX, double mouseY, double delta) {
      // Wheel input is claimed only over the storage panel and only when there is something to
      // scroll; otherwise super handles it.
      if(overStorage(mouseX, mouseY) && this.f_97732_.getMaxScrollRow() > 0) {
         this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, delta > 0.0 ? 0 : 1);
         return true;
      }
      return super.m_6050_(mouseX, mouseY, delta);
   }

   @Override
   public boolean m_6375_(double mouseX, double mouseY, int button) {
      if(button == 0 && overScrollbar(mouseX, mouseY) && this.f_97732_.getMaxScrollRow() > 0) {
         this.draggingScroll = true;
         scrollFromMouse(mouseY);
         return true;
      }
      return super.m_6375_(mouseX, mouseY, button);
   }

   @Override
   public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
      if(this.draggingScroll && button == 0) {
         scrollFromMouse(mouseY);
         return true;
      }
      return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
   }

   @Override
   public boolean m_6348_(double mouseX, double mouseY, int button) {
      this.draggingScroll = false;
      return super.m_6348_(mouseX, mouseY, button);
   }

   // Steps the scroll row one button click at a time, both locally and on the server.
   private void scrollFromMouse(double mouseY) {
      // Maps the mouse height on the 106-pixel track to a row: halfway down with a limit of 34
      // targets row 17, and positions above or below the track clamp to 0 or the limit.
      int target = (int)Math.round(Mth.m_14008_((mouseY - (this.f_97736_ + 33)) / 106.0, 0.0, 1.0)
            * this.f_97732_.getMaxScrollRow());
      while(this.f_97732_.getScrollRow() < target) {
         this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 1);
         this.f_97732_.m_6366_(this.f_96541_.f_91074_, 1);
      }
      while(this.f_97732_.getScrollRow() > target) {
         this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0);
         this.f_97732_.m_6366_(this.f_96541_.f_91074_, 0);
      }
   }

   @Override
   protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
      // The stats line and the right-hand label sit inside the panels; the label shows the
      // matching stack count only while the search text is not blank.
      graphics.m_280614_(this.f_96547_, this.f_96539_, 7, 9, 0xFFF4E8FF, false);
      graphics.m_280056_(this.f_96547_, "Stored: " + this.f_97732_.getStoredItems() + " / 23,040",
            8, 151, 0xFFE19BFF, false);
      graphics.m_280056_(this.f_96547_, this.f_97732_.getSearchQuery().isBlank()
            ? "360 storage slots" : this.f_97732_.getMatchingSlots() + " matching stacks", 180, 9, 0xFFE19BFF, false);
      graphics.m_280056_(this.f_96547_, "Portable Crafting", 188, 20, 0xFFE19BFF, false);
      graphics.m_280614_(this.f_96547_, this.f_169604_, 62, this.f_97731_, 0xFFF4E8FF, false);
   }

   @Override
   public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      // m_280273_ runs before super so it is drawn underneath, and m_280072_ after so it is drawn
      // on top.
      this.m_280273_(graphics);
      super.m_88315_(graphics, mouseX, mouseY, partialTick);
      this.m_280072_(graphics, mouseX, mouseY);
   }
}
