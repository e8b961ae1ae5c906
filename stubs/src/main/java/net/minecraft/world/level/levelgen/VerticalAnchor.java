// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen;

/** A height given absolutely or relative to the bottom or top of the world. */
public interface VerticalAnchor {
    /** resolveY */
    int m_142322_(WorldGenerationContext context);

    /** absolute */
    static VerticalAnchor m_158922_(int y) { return c -> y; }

    /** aboveBottom */
    static VerticalAnchor m_158930_(int offset) { return c -> c.m_142201_() + offset; }

    /** bottom */
    static VerticalAnchor m_158921_() { return m_158930_(0); }
}
