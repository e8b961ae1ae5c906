// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import javax.annotation.Nullable;

/**
 * A screen over a menu: a panel centred on the screen, the menu's slots drawn with their items, and
 * clicks on slots sent as slot clicks to the menu.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** titleLabelX */
    protected int f_97728_;
    /** titleLabelY */
    protected int f_97729_;
    /** inventoryLabelX */
    protected int f_97730_;
    /** inventoryLabelY */
    protected int f_97731_;
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    /** hoveredSlot */
    @Nullable
    protected Slot f_97734_;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = inventory.m_5446_();
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public T m_6262_() { return f_97732_; }

    /** init: centres the panel */
    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels: the title and the player inventory's title */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 4210752, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 4210752, false);
    }

    /** render: background, widgets, the slots' items, then the labels at the panel's corner */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_((float) f_97735_, (float) f_97736_, 0.0F);
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            if (!slot.m_6659_()) continue;
            ItemStack stack = slot.m_7993_();
            if (!stack.m_41619_()) {
                graphics.m_280480_(stack, slot.f_40220_, slot.f_40221_);
                graphics.m_280370_(f_96547_, stack, slot.f_40220_, slot.f_40221_);
            }
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) f_97734_ = slot;
        }
        // The game also highlights the hovered slot and draws the carried stack at the cursor;
        // this stub does neither.
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }

    /** renderTooltip: the hovered slot's item name */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) {
            // The game shows the item's full tooltip, not only its hover name.
            graphics.m_280557_(f_96547_, f_97734_.m_7993_().m_41786_(), mouseX, mouseY);
        }
    }

    /** isHovering */
    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        double mx = mouseX - f_97735_;
        double my = mouseY - f_97736_;
        return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
    }

    @Nullable
    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) if (slot.m_6659_() && m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) return slot;
        return null;
    }

    /** mouseClicked: widgets first, then a slot (shift-click moves the stack), then outside the panel drops */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        Slot slot = findSlot(mouseX, mouseY);
        boolean outside = mouseX < f_97735_ || mouseY < f_97736_ || mouseX >= f_97735_ + f_97726_ || mouseY >= f_97736_ + f_97727_;
        int slotId = slot != null ? slot.f_40219_ : outside ? -999 : -1;
        if (slotId == -1) return false;
        // Unlike the game, there is no drag splitting, double-click collecting or middle-click
        // cloning.
        ClickType type = slot != null && m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP;
        m_6597_(slot, slotId, button, type);
        return true;
    }

    /** slotClicked: the click goes to the server's menu through the game mode */
    protected void m_6597_(@Nullable Slot slot, int slotId, int button, ClickType type) {
        if (slot != null) slotId = slot.f_40219_;
        f_96541_.f_91072_.m_171799_(f_97732_.f_38840_, slotId, button, type, f_96541_.f_91074_);
    }

    /** keyPressed: Escape or the inventory key closes */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        if (f_96541_ != null && f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            m_7379_();
            return true;
        }
        // The game also swaps with hotbar number keys and throws with the drop key; this stub does
        // not.
        return false;
    }

    /** tick */
    @Override
    public final void m_86600_() {
        super.m_86600_();
        if (f_96541_ != null && f_96541_.f_91074_ != null && f_96541_.f_91074_.m_6084_() && !f_96541_.f_91074_.m_213877_()) m_181908_();
        else if (f_96541_ != null) f_96541_.f_91074_.m_6915_();
    }

    /** containerTick */
    protected void m_181908_() { }

    @Override
    public boolean m_7043_() { return false; }

    /** onClose: the player's menu closes too */
    @Override
    public void m_7379_() {
        if (f_96541_ != null && f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}
