// Stand-in for Blaze3D (Minecraft 1.20.1), written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.blaze3d.platform;

/** The game window: a fixed size in pixels and a GUI scale; the GUI works in scaled units. */
public final class Window {
    private final long handle;
    /**
     * Fixed here; the real size follows resizes.
     */
    private int width = 854;
    private int height = 480;
    private double guiScale = 2.0;

    public Window(long handle) { this.handle = handle; }

    /** getWindow: the native handle */
    public long m_85439_() { return handle; }

    /** getGuiScaledWidth */
    public int m_85445_() { int w = (int) (width / guiScale); return width / guiScale > w ? w + 1 : w; }

    /** getGuiScaledHeight */
    public int m_85446_() { int h = (int) (height / guiScale); return height / guiScale > h ? h + 1 : h; }
}
