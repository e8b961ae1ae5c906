// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

/** Moves a mob to a place: no path finding here, it walks straight through its move control. */
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable private Vec3 goal;
    @Nullable private Entity goalEntity;
    protected double f_26497_;

    protected PathNavigation(Mob mob, Level level) { this.f_26494_ = mob; this.f_26495_ = level; }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        goal = new Vec3(x, y, z);
        goalEntity = null;
        f_26497_ = speed;
        // Always true; Minecraft returns false when no path is found.
        return true;
    }

    /** moveTo(entity, speed) */
    public boolean m_5624_(Entity entity, double speed) {
        goalEntity = entity;
        goal = entity.m_20182_();
        f_26497_ = speed;
        return true;
    }

    /** setSpeedModifier */
    public void m_26517_(double speed) { f_26497_ = speed; }

    /** isDone */
    public boolean m_26571_() { return goal == null; }

    /** stop */
    public void m_26573_() { goal = null; goalEntity = null; }

    /** tick: hands the next step to the move control; done within half a block */
    public void m_7638_() {
        if (goal == null) return;
        if (goalEntity != null) {
            if (goalEntity.m_213877_()) { m_26573_(); return; }
            goal = goalEntity.m_20182_();
        }
        double dx = goal.f_82479_ - f_26494_.m_20185_(), dz = goal.f_82481_ - f_26494_.m_20189_();
        if (dx * dx + dz * dz < 0.25 && goalEntity == null) { m_26573_(); return; }
        f_26494_.m_21566_().m_6849_(goal.f_82479_, goal.f_82480_, goal.f_82481_, f_26497_);
    }
}
