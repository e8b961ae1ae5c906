// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import javax.annotation.Nullable;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

/** Now and then picks the nearest entity of a kind that passes the conditions as the target. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    /** targetType */
    protected final Class<T> f_26048_;
    /** randomInterval */
    protected final int f_26049_;
    /** target */
    @Nullable protected LivingEntity f_26050_;
    /** targetConditions */
    protected TargetingConditions f_26051_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this(mob, type, 10, mustSee, false, null); }

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee, boolean mustReach) { this(mob, type, 10, mustSee, mustReach, null); }

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> filter) {
        super(mob, mustSee, mustReach);
        f_26048_ = type;
        f_26049_ = m_186073_(interval);
        m_7021_(EnumSet.of(Flag.TARGET));
        f_26051_ = TargetingConditions.m_148352_().m_26883_(m_7623_()).m_26888_(filter);
        if (!mustSee) f_26051_.m_148355_();
    }

    @Override
    public boolean m_8036_() {
        if (f_26049_ > 0 && f_26135_.m_217043_().m_188503_(f_26049_) != 0) return false;
        m_26073_();
        return f_26050_ != null;
    }

    /** getTargetSearchArea */
    protected AABB m_7255_(double distance) { return f_26135_.m_20191_().m_82377_(distance, 4.0, distance); }

    /** findTarget */
    protected void m_26073_() {
        f_26051_.m_26883_(m_7623_());
        // Players are searched in this box too; Minecraft finds them by range alone, without the
        // 4-block height limit.
        f_26050_ = f_26135_.m_9236_().m_6443_(f_26048_, m_7255_(m_7623_()), e -> f_26051_.m_26885_(f_26135_, e))
                .stream().min(Comparator.comparingDouble(e -> f_26135_.m_20275_(e.m_20185_(), e.m_20188_(), e.m_20189_()))).orElse(null);
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26050_);
        super.m_8056_();
    }
}
