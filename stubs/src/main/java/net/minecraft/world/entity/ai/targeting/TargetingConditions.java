// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import javax.annotation.Nullable;
import java.util.function.Predicate;

/** Which entities count as targets: range, a filter, line of sight. */
public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) { isCombat = combat; }

    /** forCombat */
    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }

    /** range */
    public TargetingConditions m_26883_(double r) { range = r; return this; }
    /** ignoreLineOfSight */
    public TargetingConditions m_148355_() { checkLineOfSight = false; return this; }
    /** selector */
    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> p) { selector = p; return this; }

    /** test */
    public boolean m_26885_(@Nullable LivingEntity looker, LivingEntity target) {
        if (looker == target || !target.m_6084_() || target.m_5833_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (looker != null) {
            if (isCombat && (!looker.m_6779_(target) || target instanceof Player p && p.m_7500_())) return false;
            // The game scales this range by how visible the target is, with a floor of two blocks,
            // while this stub uses the bare range.
            if (range > 0 && looker.m_20280_(target) > range * range) return false;
            if (checkLineOfSight && looker instanceof Mob mob && !mob.m_21574_().m_148306_(target)) return false;
        }
        return true;
    }
}
