// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

public class SectionPos extends Vec3i {
    public SectionPos(int x, int y, int z) { super(x, y, z); }

    /** blockToSectionCoord */
    public static int m_123171_(int blockCoord) { return blockCoord >> 4; }

    /** blockToSectionCoord(double) */
    public static int m_175552_(double blockCoord) { return (int) Math.floor(blockCoord) >> 4; }

    /** sectionToBlockCoord */
    public static int m_123223_(int sectionCoord) { return sectionCoord << 4; }

    /** of(BlockPos) */
    public static SectionPos m_123199_(BlockPos pos) { return new SectionPos(m_123171_(pos.m_123341_()), m_123171_(pos.m_123342_()), m_123171_(pos.m_123343_())); }
}
