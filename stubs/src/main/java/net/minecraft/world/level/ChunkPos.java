// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** The x/z of a 16x16 column of blocks. */
public class ChunkPos {
    /** x */
    public final int f_45578_;
    /** z */
    public final int f_45579_;

    public ChunkPos(int x, int z) { this.f_45578_ = x; this.f_45579_ = z; }

    public ChunkPos(BlockPos pos) { this(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    /** asLong(x, z) */
    public static long m_45589_(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

    /** getMinBlockX */
    public int m_45604_() { return f_45578_ << 4; }

    /** getMinBlockZ */
    public int m_45605_() { return f_45579_ << 4; }

    /** getMaxBlockX */
    public int m_45608_() { return (f_45578_ << 4) + 15; }

    /** getMaxBlockZ */
    public int m_45609_() { return (f_45579_ << 4) + 15; }

    @Override
    public boolean equals(Object o) { return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }

    @Override
    public int hashCode() { return 1664525 * f_45578_ + 1013904223 ^ 1664525 * (f_45579_ ^ -559038737) + 1013904223; }

    @Override
    public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
