// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A widget that is pressed by a click or by Enter / Space while focused. */
public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    /** onPress */
    public abstract void m_5691_();

    @Override
    public void m_5716_(double mouseX, double mouseY) { m_5691_(); }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // GLFW codes for Enter, Space and keypad Enter.
        if (!m_142518_() || !(keyCode == 257 || keyCode == 32 || keyCode == 335)) return false;
        m_5691_();
        return true;
    }
}
