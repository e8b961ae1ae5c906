// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.EnumSet;

/** Now and then walks to a random nearby place. */
public class RandomStrollGoal extends Goal {
    /** mob */
    protected final PathfinderMob f_25725_;
    protected double f_25726_, f_25727_, f_25728_;
    protected final double f_25729_;
    protected int f_25730_;
    protected boolean f_25731_;

    public RandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 120); }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        f_25725_ = mob; f_25729_ = speed; f_25730_ = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Minecraft also skips a ridden or long-idle mob here; this stub does not.
        if (!f_25731_ && f_25725_.m_217043_().m_188503_(m_183277_(f_25730_)) != 0) return false;
        Vec3 pos = m_7037_();
        if (pos == null) return false;
        f_25726_ = pos.f_82479_; f_25727_ = pos.f_82480_; f_25728_ = pos.f_82481_;
        f_25731_ = false;
        return true;
    }

    /** getPosition: a random place within 10 blocks across and 7 up or down */
    @Nullable
    protected Vec3 m_7037_() {
        var r = f_25725_.m_217043_();
        // Not checked as reachable, unlike Minecraft.
        return f_25725_.m_20182_().m_82520_(r.m_188503_(21) - 10, r.m_188503_(15) - 7, r.m_188503_(21) - 10);
    }

    @Override public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_(); }
    @Override public void m_8056_() { f_25725_.m_21573_().m_26519_(f_25726_, f_25727_, f_25728_, f_25729_); }
    @Override public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
