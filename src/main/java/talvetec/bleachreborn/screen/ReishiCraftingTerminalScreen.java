/*
 * Draws the terminal menu with filled rectangles, a storage usage bar, a scrollbar and text
 * labels, all read from the menu's synced counters. Scrolling goes through the server. The mouse
 * wheel sends a menu button click, while clicking or dragging the scrollbar sends a
 * ReishiTerminalScrollMessage with a target row. The thumb and row label then follow the values
 * synced back. draggingScroll links the press, drag and release handlers.
 */
package talvetec.bleachreborn.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ReishiTerminalScrollMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class ReishiCraftingTerminalScreen extends AbstractContainerScreen<ReishiCraftingTerminalMenu> {
    /**
     * ARGB colours whose leading byte is alpha. BACKGROUND is slightly translucent, which is why
     * m_7286_ enables blending.
     */
    private static final int BACKGROUND = 0xEE07131F;
    private static final int PANEL = 0xFF11293A;
    private static final int BORDER = 0xFF35D9EE;
    private static final int SLOT = 0xFF1C3545;
    private static final int STORAGE_BAR = 0xFF32D5E8;
    private static final int STORAGE_BAR_FULL = 0xFFFFB347;
    private static final int SCROLL_TRACK = 0xFF0A1C28;
    private static final int SCROLL_THUMB = 0xFF48E7F5;

    private boolean draggingScroll;

    public ReishiCraftingTerminalScreen(ReishiCraftingTerminalMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Window of 284 by 244 pixels, with the inventory label at y 152, just above the player
        // slots at 165.
        this.f_97726_ = 284;
        this.f_97727_ = 244;
        this.f_97731_ = 152;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.enableBlend();

        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, BACKGROUND);
        // Panels behind the storage grid (with scrollbar and usage bar), the crafting area and the
        // player inventory, followed by a 2-pixel frame around the whole window.
        graphics.m_280509_(f_97735_ + 4, f_97736_ + 18, f_97735_ + 179, f_97736_ + 151, PANEL);
        graphics.m_280509_(f_97735_ + 180, f_97736_ + 18, f_97735_ + 280, f_97736_ + 91, PANEL);
        graphics.m_280509_(f_97735_ + 58, f_97736_ + 159, f_97735_ + 228, f_97736_ + 242, PANEL);

        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + 2, BORDER);
        graphics.m_280509_(f_97735_, f_97736_ + f_97727_ - 2, f_97735_ + f_97726_, f_97736_ + f_97727_, BORDER);
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + 2, f_97736_ + f_97727_, BORDER);
        graphics.m_280509_(f_97735_ + f_97726_ - 2, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, BORDER);

        // Every slot gets an 18-pixel square in the border colour and a 16-pixel fill inset by
        // one, leaving a 1-pixel outline.
        for (Slot slot : this.f_97732_.f_38839_) {
            graphics.m_280509_(f_97735_ + slot.f_40220_ - 1, f_97736_ + slot.f_40221_ - 1, f_97735_ + slot.f_40220_ + 17, f_97736_ + slot.f_40221_ + 17, BORDER);
            graphics.m_280509_(f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_, f_97735_ + slot.f_40220_ + 16, f_97736_ + slot.f_40221_ + 16, SLOT);
        }

        renderStorageUsage(graphics);
        renderScrollbar(graphics);
        RenderSystem.disableBlend();
    }

    private void renderStorageUsage(GuiGraphics graphics) {
        int x = f_97735_ + 8;
        int y = f_97736_ + 140;
        int width = 162;
        graphics.m_280509_(x, y, x + width, y + 7, SCROLL_TRACK);

        // Share of used slots, 0 when the total is zero to avoid dividing by it. Example: 45 of 50
        // gives 0.9, so the 160-pixel inner bar fills 144 pixels and switches to the full colour,
        // used from 90 percent up.
        float ratio = this.f_97732_.getTotalSlots() <= 0 ? 0.0F : (float) this.f_97732_.getUsedSlots() / this.f_97732_.getTotalSlots();
        int fillWidth = Mth.m_14045_(Math.round((width - 2) * ratio), 0, width - 2);
        int fillColor = ratio >= 0.9F ? STORAGE_BAR_FULL : STORAGE_BAR;
        graphics.m_280509_(x + 1, y + 1, x + 1 + fillWidth, y + 6, fillColor);
    }

    private void renderScrollbar(GuiGraphics graphics) {
        int x = f_97735_ + 171;
        int y = f_97736_ + 22;
        int height = 106;
        graphics.m_280509_(x, y, x + 6, y + height, SCROLL_TRACK);

        // The offset maps scrollRow/maxScrollRow onto the free travel. Example: 12 rows gives a
        // 53-pixel thumb and 53 pixels of travel, so row 3 of 6 sits round(26.5) = 27 below the
        // top. With nothing to scroll the thumb stays at the top.
        int thumbHeight = getThumbHeight(height);
        int travel = height - thumbHeight;
        int thumbY = y + (this.f_97732_.getMaxScrollRow() == 0 ? 0 : Math.round((float) this.f_97732_.getScrollRow() / this.f_97732_.getMaxScrollRow() * travel));
        graphics.m_280509_(x + 1, thumbY, x + 5, thumbY + thumbHeight, SCROLL_THUMB);
    }

    private int getThumbHeight(int trackHeight) {
        // The visible share of rows (6 of getTotalRows) of the track, at least 12 pixels; with six
        // rows the thumb fills the whole track.
        return Math.max(12, Math.round(trackHeight * 6.0F / this.f_97732_.getTotalRows()));
    }

    /**
     * Same rectangle as the storage panel drawn in m_7286_, which also holds the scrollbar and
     * usage bar.
     */
    private boolean isOverStorage(double mouseX, double mouseY) {
        return mouseX >= f_97735_ + 4 && mouseX < f_97735_ + 179 && mouseY >= f_97736_ + 18 && mouseY < f_97736_ + 151;
    }

    private boolean isOverScrollbar(double mouseX, double mouseY) {
        // Two pixels wider on the left than the 6-pixel track, with the same vertical span as the
        // track.
        return mouseX >= f_97735_ + 169 && mouseX < f_97735_ + 179 && mouseY >= f_97736_ + 22 && mouseY < f_97736_ + 128;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Wheel scrolling applies only over the storage panel and only when there is something to
        // scroll; the step is sent as a menu button click instead of changing the row here.
        if (isOverStorage(mouseX, mouseY) && this.f_97732_.getMaxScrollRow() > 0) {
            // Button 0 scrolls up, button 1 scrolls down (see the menu's button handler).
            this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, delta > 0.0D ? 0 : 1);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A left click on the scrollbar starts a drag and jumps straight to the clicked position.
        if (button == 0 && isOverScrollbar(mouseX, mouseY) && this.f_97732_.getMaxScrollRow() > 0) {
            draggingScroll = true;
            setScrollFromMouse(mouseY);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScroll && button == 0) {
            setScrollFromMouse(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Any button release ends a drag.
        draggingScroll = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Centres the thumb on the cursor: the cursor offset minus half a thumb, divided by the free
     * travel, clamped to 0..1 and scaled to maxScrollRow. Example: a 53-pixel thumb with the
     * cursor 53 pixels below the track top gives 26.5 / 53 = 0.5, row 3 of 6. Only the request is
     * sent; the thumb moves once the synced row changes.
     */
    private void setScrollFromMouse(double mouseY) {
        int trackY = f_97736_ + 22;
        int trackHeight = 106;
        int thumbHeight = getThumbHeight(trackHeight);
        double usableHeight = Math.max(1.0D, trackHeight - thumbHeight);
        double ratio = Mth.m_14008_((mouseY - trackY - thumbHeight / 2.0D) / usableHeight, 0.0D, 1.0D);
        int targetRow = (int) Math.round(ratio * this.f_97732_.getMaxScrollRow());
        PacketDispatcher.sendToServer(new ReishiTerminalScrollMessage(this.f_97732_.getTerminalPos(), targetRow));
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 7, 7, 0xE9FCFF, false);
        // Rows are shown one-based and capped at the total; scroll row 3 of 12 rows reads "Rows
        // 4-9/12".
        int firstRow = this.f_97732_.getScrollRow() + 1;
        int lastRow = Math.min(this.f_97732_.getTotalRows(), this.f_97732_.getScrollRow() + 6);
        graphics.m_280137_(this.f_96547_, "Rows " + firstRow + "-" + lastRow + "/" + this.f_97732_.getTotalRows(), 153, 7, 0x62ECFF);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Storage: " + this.f_97732_.getUsedSlots() + " / " + this.f_97732_.getTotalSlots() + " slots"), 8, 130, 0x62ECFF, false);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Reishi Crafting"), 188, 8, 0x62ECFF, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, 62, this.f_97731_, 0xE9FCFF, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background first, then the menu contents, then the hovered slot's tooltip on top.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
