// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

import javax.annotation.Nullable;
import java.util.EnumSet;

/** Walks toward the mob's target while it is within a distance. */
public class MoveTowardsTargetGoal extends Goal {
    private final PathfinderMob mob;
    @Nullable private LivingEntity target;
    private final double speedModifier;
    private final float within;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speed, float within) {
        this.mob = mob; this.speedModifier = speed; this.within = within;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        target = mob.m_5448_();
        return target != null && target.m_20280_(mob) <= within * within;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().m_26571_() && target != null && target.m_6084_() && target.m_20280_(mob) < within * within; }
    @Override public void m_8041_() { target = null; }
    /**
     * Paths to the target itself; Minecraft picks a random spot toward it.
     */
    @Override public void m_8056_() { if (target != null) mob.m_21573_().m_5624_(target, speedModifier); }
}
