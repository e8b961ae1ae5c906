// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

/** A mob that walks to places it values. */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }

    /** getWalkTargetValue(pos) */
    public float m_21692_(BlockPos pos) { return m_5610_(pos, m_9236_()); }

    /** getWalkTargetValue(pos, level) */
    public float m_5610_(BlockPos pos, LevelReader level) { return 0.0F; }

    /** isPathFinding */
    public boolean m_21691_() { return !m_21573_().m_26571_(); }

    /** followLeashSpeed */
    protected double m_5823_() { return 1.0; }

    /** onLeashDistance */
    protected void m_7880_(float distance) {
    }
}
