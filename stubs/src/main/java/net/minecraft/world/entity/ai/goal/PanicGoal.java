// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import java.util.EnumSet;

/** Runs to a random place after being hurt or while burning. */
public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double f_25685_;
    protected double f_25686_, f_25687_, f_25688_;

    public PanicGoal(PathfinderMob mob, double speed) { f_25684_ = mob; f_25685_ = speed; m_7021_(EnumSet.of(Flag.MOVE)); }

    /** shouldPanic */
    protected boolean m_202729_() { return f_25684_.m_21188_() != null || f_25684_.m_6060_(); }

    @Override
    public boolean m_8036_() {
        if (!m_202729_()) return false;
        var r = f_25684_.m_217043_();
        // Any offset is used as is; Minecraft only picks a spot it can walk to.
        Vec3 v = f_25684_.m_20182_().m_82520_(r.m_188503_(11) - 5, r.m_188503_(9) - 4, r.m_188503_(11) - 5);
        f_25686_ = v.f_82479_; f_25687_ = v.f_82480_; f_25688_ = v.f_82481_;
        return true;
    }

    @Override public void m_8056_() { f_25684_.m_21573_().m_26519_(f_25686_, f_25687_, f_25688_, f_25685_); }
    @Override public boolean m_8045_() { return !f_25684_.m_21573_().m_26571_(); }
}
