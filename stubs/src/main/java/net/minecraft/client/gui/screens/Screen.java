// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import java.util.ArrayList;
import java.util.List;

/** A screen: init builds its widgets, render draws them, and input goes to them. */
public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    /** renderables */
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    /** getTitle */
    public Component m_96636_() { return f_96539_; }

    /** the client this screen was opened on */
    public Minecraft getMinecraft() { return f_96541_; }

    /** init(minecraft, width, height): takes the size, clears the widgets and builds them again */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, children, this::addFromEvent, this::m_169411_))) {
            m_169413_();
            m_7522_(null);
            m_7856_();
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addFromEvent, this::m_169411_));
        }
    }

    /** init: builds the widgets */
    protected void m_7856_() { }

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    private void addFromEvent(GuiEventListener listener) {
        if (listener instanceof Renderable r) renderables.add(r);
        children.add(listener);
    }

    /** removeWidget */
    protected void m_169411_(GuiEventListener listener) {
        if (listener instanceof Renderable r) renderables.remove(r);
        children.remove(listener);
        if (m_7222_() == listener) m_7522_(null);
    }

    /** clearWidgets */
    protected void m_169413_() {
        renderables.clear();
        children.clear();
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() { return children; }

    /** render: draws every renderable */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : List.copyOf(renderables)) renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {
        // With no level, the game draws a tiled dirt texture, but m_280039_ has an empty body
        // here, so nothing is drawn.
        if (f_96541_ != null && f_96541_.f_91073_ != null) graphics.m_280024_(0, 0, f_96543_, f_96544_, -1072689136, -804253680);
        else m_280039_(graphics);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, graphics));
    }

    /** renderDirtBackground */
    public void m_280039_(GuiGraphics graphics) { }

    /** tick */
    public void m_86600_() { }

    /** removed: the screen was closed or replaced */
    public void m_7861_() { }

    /** isPauseScreen */
    public boolean m_7043_() { return true; }

    /** shouldCloseOnEsc */
    public boolean m_6913_() { return true; }

    /** onClose */
    public void m_7379_() { if (f_96541_ != null) f_96541_.m_91152_(null); }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        // Unlike the game, Tab and the arrow keys do not move focus between widgets here.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /** hasShiftDown */
    public static boolean m_96638_() { return com.mojang.blaze3d.platform.InputConstants.m_84830_(0L, 340) || com.mojang.blaze3d.platform.InputConstants.m_84830_(0L, 344); }

    /** the first button (or other widget) whose message reads the given text, or null */
    public AbstractWidget findWidget(String message) {
        for (GuiEventListener child : children) {
            if (child instanceof AbstractWidget w && w.m_6035_() != null && w.m_6035_().getString().equals(message)) return w;
        }
        return null;
    }

    /** presses the button whose message reads the given text, as a click in its middle would; false if none takes it */
    public boolean pressButton(String message) {
        AbstractWidget w = findWidget(message);
        if (!(w instanceof AbstractButton)) return false;
        return m_6375_(w.m_252754_() + w.m_5711_() / 2.0, w.m_252907_() + w.m_93694_() / 2.0, 0);
    }
}
