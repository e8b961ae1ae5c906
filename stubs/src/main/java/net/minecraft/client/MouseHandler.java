// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client;

/** Whether the mouse is held by the game (no screen) or free for a screen. */
public class MouseHandler {
    /**
     * Only a flag here; Minecraft also changes the window's cursor.
     */
    private boolean grabbed;

    /** grabMouse */
    public void m_91601_() { grabbed = true; }

    /** releaseMouse */
    public void m_91602_() { grabbed = false; }
}
