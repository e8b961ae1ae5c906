// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import java.util.EnumSet;

/** Targets whoever last hurt the mob; may call others of its kind to help. */
public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_();
    /**
     * No setter for this flag is shown, so it stays false and start never alerts others; the real
     * class has setAlertOthers.
     */
    private boolean alertSameType;
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) {
        super(mob, true);
        toIgnoreDamage = ignore;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        // The real goal also refuses a player attacker while the universal anger game rule is on;
        // this one does not.
        if (f_26135_.m_21213_() == timestamp || attacker == null) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isInstance(attacker)) return false;
        return m_26150_(attacker, HURT_BY_TARGETING);
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        f_26137_ = f_26135_.m_5448_();
        timestamp = f_26135_.m_21213_();
        f_26138_ = 300;
        if (alertSameType) m_26047_();
        super.m_8056_();
    }

    /** alertOthers */
    protected void m_26047_() {
        double d = m_7623_();
        for (Mob other : f_26135_.m_9236_().m_6443_(f_26135_.getClass(), f_26135_.m_20191_().m_82377_(d, 10.0, d), e -> true)) {
            if (other == f_26135_ || other.m_5448_() != null || f_26135_.m_21188_() == null) continue;
            boolean skip = false;
            for (Class<?> c : toIgnoreAlert) if (c == other.getClass()) skip = true;
            if (!skip) m_5766_(other, f_26135_.m_21188_());
        }
    }

    /** alertOther */
    protected void m_5766_(Mob mob, LivingEntity target) { mob.m_6710_(target); }
}
