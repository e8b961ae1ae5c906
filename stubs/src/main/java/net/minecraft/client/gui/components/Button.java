// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A button that runs its action when pressed. */
public class Button extends AbstractButton {
    protected final OnPress f_93717_;

    /**
     * Minecraft's Button constructor also takes a narration supplier, and its builder can set one.
     * This stub has neither, so no narration is built.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.f_93717_ = onPress;
    }

    protected Button(Builder builder) {
        this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress);
        m_257544_(builder.tooltip);
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    @Override
    public void m_5691_() { f_93717_.m_93750_(this); }

    public interface OnPress {
        /** onPress */
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private Tooltip tooltip;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        /** pos */
        public Builder m_252794_(int x, int y) { this.x = x; this.y = y; return this; }

        /** size */
        public Builder m_253046_(int width, int height) { this.width = width; this.height = height; return this; }

        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) { return m_252794_(x, y).m_253046_(width, height); }

        /** tooltip */
        public Builder m_257505_(Tooltip tooltip) { this.tooltip = tooltip; return this; }

        /** build */
        public Button m_253136_() { return new Button(this); }
    }
}
