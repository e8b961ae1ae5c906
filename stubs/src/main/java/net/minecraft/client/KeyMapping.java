// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

/** A key binding; the host presses it by name, and each press is consumed once. */
public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;
    private final KeyModifier modifier;
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, int key, String category) { this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputConstants.Type.KEYSYM, key, category); }

    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type, int key, String category) {
        // Context and type are dropped; Forge keeps both, for key conflicts and scan-code
        // matching.
        this.name = name;
        this.key = key;
        this.category = category;
        this.modifier = modifier;
    }

    /** getName */
    public String m_90860_() { return name; }

    /** matches(keyCode, scanCode): whether this mapping is bound to the key */
    public boolean m_90832_(int keyCode, int scanCode) { return keyCode != InputConstants.UNKNOWN_KEY && keyCode == key; }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** a press, as the keyboard gives it */
    public void press() {
        clickCount++;
        down = true;
    }

    /** release */
    public void release() { down = false; }
}
