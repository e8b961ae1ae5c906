// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen;

/** The height limits a vertical anchor is resolved against. */
public class WorldGenerationContext {
    private final int minY;
    private final int height;

    public WorldGenerationContext(int minY, int height) { this.minY = minY; this.height = height; }

    /** getMinGenY */
    public int m_142201_() { return minY; }
}
