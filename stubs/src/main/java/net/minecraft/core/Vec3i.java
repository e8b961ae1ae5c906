// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    protected int x, y, z;

    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    /** getX */
    public int m_123341_() { return x; }
    /** getY */
    public int m_123342_() { return y; }
    /** getZ */
    public int m_123343_() { return z; }

    /** toShortString */
    public String m_123344_() { return x + ", " + y + ", " + z; }

    /** distToCenterSqr */
    public double m_203193_(net.minecraft.world.phys.Vec3 pos) {
        double dx = x + 0.5 - pos.f_82479_, dy = y + 0.5 - pos.f_82480_, dz = z + 0.5 - pos.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    /** closerToCenterThan: whether the point lies within the distance of this position's centre */
    public boolean m_203195_(net.minecraft.world.phys.Vec3 pos, double distance) { return m_203193_(pos) < distance * distance; }

    @Override
    public boolean equals(Object o) { return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public int compareTo(Vec3i o) {
        if (y != o.y) return y - o.y;
        return z != o.z ? z - o.z : x - o.x;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
