// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;

/** Once a player it is angry at has been gone a while, a neutral mob calms down. */
public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    private final T mob;
    private final boolean alertOthersOfSameType;
    private int lastHurtByPlayerTimestamp;

    /**
     * alertOthers is ignored; Minecraft also calms nearby mobs of the same kind.
     */
    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthers) { this.mob = mob; this.alertOthersOfSameType = alertOthers; }

    @Override
    public boolean m_8036_() {
        return mob.m_9236_().m_46469_().m_46207_(GameRules.RULE_UNIVERSAL_ANGER) && mob.m_21188_() instanceof Player && mob.m_21213_() > lastHurtByPlayerTimestamp;
    }

    @Override
    public void m_8056_() {
        lastHurtByPlayerTimestamp = mob.m_21213_();
        mob.m_21661_();
    }
}
