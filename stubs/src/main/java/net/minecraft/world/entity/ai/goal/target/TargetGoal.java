// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

import javax.annotation.Nullable;

/** A goal that keeps a target while it stays valid and in range. */
public abstract class TargetGoal extends Goal {
    /** mob */
    protected final Mob f_26135_;
    /** mustSee */
    protected final boolean f_26136_;
    private final boolean mustReach;
    /** targetMob */
    @Nullable protected LivingEntity f_26137_;
    private int unseenTicks;
    /** unseenMemoryTicks */
    protected int f_26138_ = 60;

    public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) { f_26135_ = mob; f_26136_ = mustSee; this.mustReach = mustReach; }

    /** getFollowDistance */
    protected double m_7623_() { return f_26135_.m_21051_(Attributes.f_22277_) == null ? 16.0 : f_26135_.m_21133_(Attributes.f_22277_); }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) target = f_26137_;
        if (target == null || !f_26135_.m_6779_(target)) return false;
        double d = m_7623_();
        if (f_26135_.m_20280_(target) > d * d) return false;
        if (f_26136_) {
            if (f_26135_.m_21574_().m_148306_(target)) unseenTicks = 0;
            else if (++unseenTicks > m_186073_(f_26138_)) return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    @Override public void m_8056_() { unseenTicks = 0; }

    @Override public void m_8041_() { f_26135_.m_6710_(null); f_26137_ = null; }

    /** canAttack(target, conditions) */
    protected boolean m_26150_(@Nullable LivingEntity target, net.minecraft.world.entity.ai.targeting.TargetingConditions conditions) {
        // Unlike the game, which also checks the mob's home restriction and, when mustReach is
        // set, a path to the target, this stub checks neither.
        return target != null && conditions.m_26885_(f_26135_, target) && f_26135_.m_6779_(target);
    }
}
