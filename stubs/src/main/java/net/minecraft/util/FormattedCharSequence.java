// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util;

/** Text laid out for drawing; here it keeps its plain string. */
public interface FormattedCharSequence {
    /** the plain text */
    String getText();
}
