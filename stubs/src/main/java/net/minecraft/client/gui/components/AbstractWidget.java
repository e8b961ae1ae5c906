// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen with a message; it takes clicks inside it while active and visible. */
public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int f_93618_;
    protected int f_93619_;
    private int x;
    private int y;
    private Component message;
    private Tooltip tooltip;
    private boolean focused;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    /** isHovered */
    protected boolean f_93622_;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    /** getX */
    public int m_252754_() { return x; }

    /** getY */
    public int m_252907_() { return y; }

    /** getWidth */
    public int m_5711_() { return f_93618_; }

    /** getHeight */
    public int m_93694_() { return f_93619_; }

    /** getMessage */
    public Component m_6035_() { return message; }

    /** setMessage */
    public void m_93666_(Component message) { this.message = message; }

    /** setTooltip */
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    /** isActive */
    public boolean m_142518_() { return f_93624_ && f_93623_; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        f_93622_ = m_5953_(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
        if (f_93622_ && tooltip != null) graphics.m_280557_(net.minecraft.client.Minecraft.m_91087_().f_91062_, tooltip.getMessage(), mouseX, mouseY);
    }

    /** renderWidget: draws the message */
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Minecraft's AbstractWidget leaves renderWidget abstract, but this stub draws the message
        // centred, so a subclass that does not override it still records its text through the
        // font.
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (mc != null && message != null) graphics.m_280653_(mc.f_91062_, message, x + f_93618_ / 2, y + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) { }

    /** isValidClickButton */
    protected boolean m_7972_(int button) { return button == 0; }

    /** clicked */
    protected boolean m_93680_(double mouseX, double mouseY) { return m_142518_() && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_; }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // This stub plays no sound, unlike Minecraft, which plays the button click sound before
        // calling onClick.
        if (!m_142518_() || !m_7972_(button) || !m_93680_(mouseX, mouseY)) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) { return m_142518_() && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_; }

    @Override
    public void m_93692_(boolean focused) { this.focused = focused; }

    @Override
    public boolean m_93696_() { return focused; }
}
