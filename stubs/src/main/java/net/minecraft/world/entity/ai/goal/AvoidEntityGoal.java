// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.Comparator;
import java.util.EnumSet;

/** Runs away from a nearby entity of a kind. */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    @Nullable protected T f_25016_;
    protected final float f_25017_;
    private final double walkSpeed, sprintSpeed;
    protected final Class<T> f_25018_;

    /**
     * The search below keeps any living entity of the type in the box, and a target counts
     * whenever one is found; the real goal also filters with targeting conditions and starts only
     * when a reachable flee spot farther from the threat exists.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> type, float distance, double walkSpeed, double sprintSpeed) {
        f_25015_ = mob; f_25018_ = type; f_25017_ = distance; this.walkSpeed = walkSpeed; this.sprintSpeed = sprintSpeed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        f_25016_ = f_25015_.m_9236_().m_6443_(f_25018_, f_25015_.m_20191_().m_82377_(f_25017_, 3.0, f_25017_), e -> e != f_25015_ && e.m_6084_())
                .stream().min(Comparator.comparingDouble(f_25015_::m_20280_)).orElse(null);
        return f_25016_ != null;
    }

    @Override
    public void m_8056_() {
        if (f_25016_ == null) return;
        // The flee point lies in a straight line exactly the avoid distance away from the threat;
        // the real goal picks a random reachable spot away from it.
        Vec3 away = f_25015_.m_20182_().m_82546_(f_25016_.m_20182_()).m_82541_().m_82490_(f_25017_);
        Vec3 to = f_25015_.m_20182_().m_82549_(away);
        f_25015_.m_21573_().m_26519_(to.f_82479_, to.f_82480_, to.f_82481_, walkSpeed);
    }

    @Override public boolean m_8045_() { return !f_25015_.m_21573_().m_26571_(); }
    @Override public void m_8041_() { f_25016_ = null; }

    @Override
    public void m_8037_() {
        if (f_25016_ != null) f_25015_.m_21573_().m_26517_(f_25015_.m_20280_(f_25016_) < 49.0 ? sprintSpeed : walkSpeed);
    }
}
