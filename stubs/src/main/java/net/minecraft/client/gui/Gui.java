// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The HUD: ticks its timers and draws over the world. */
public class Gui {
    protected final Minecraft f_92986_;
    protected int f_92989_;

    public Gui(Minecraft minecraft) { this.f_92986_ = minecraft; }

    /** tick */
    public void m_193832_(boolean paused) { if (!paused) f_92989_++; }

    /** render: the game's own HUD draws nothing here */
    public void m_280421_(GuiGraphics graphics, float partialTick) { }
}
