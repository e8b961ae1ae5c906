// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.function.Predicate;

/** Finds what a moving projectile hits. */
public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** getHitResultOnMoveVector: the first block or entity along this tick's motion */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        HitResult entityHit = m_37304_(level, projectile, from, to, projectile.m_20191_().m_82369_(motion).m_82400_(1.0), filter);
        return entityHit != null ? entityHit : hit;
    }

    /** getEntityHitResult: the nearest entity whose box the segment passes through */
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 at = null;
        for (Entity e : level.m_6249_(projectile, area, filter)) {
            AABB box = e.m_20191_().m_82400_(0.3);
            Vec3 clip = clip(box, from, to);
            if (clip == null) continue;
            double d = from.m_82557_(clip);
            if (d < best) { best = d; found = e; at = clip; }
        }
        return found == null ? null : new EntityHitResult(found, at);
    }

    /** where the segment first enters the box, or null */
    @Nullable
    static Vec3 clip(AABB box, Vec3 from, Vec3 to) {
        // Minecraft's AABB.clip finds no hit when the segment starts inside the box; here t0 stays
        // 0 and the start point itself is returned.
        double t0 = 0.0, t1 = 1.0;
        double[] p0 = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (p0[i] < min[i] || p0[i] > max[i]) return null;
            } else {
                double a = (min[i] - p0[i]) / d[i], b = (max[i] - p0[i]) / d[i];
                t0 = Math.max(t0, Math.min(a, b));
                t1 = Math.min(t1, Math.max(a, b));
                if (t0 > t1) return null;
            }
        }
        return new Vec3(p0[0] + d[0] * t0, p0[1] + d[1] * t0, p0[2] + d[2] * t0);
    }

    /** rotateTowardsMovement */
    public static void m_37284_(Entity e, float amount) {
        Vec3 v = e.m_20184_();
        if (v.m_82556_() == 0.0) return;
        float yaw = (float) (Math.atan2(v.f_82481_, v.f_82479_) * 180.0 / Math.PI) + 90.0F;
        float pitch = (float) (Math.atan2(v.m_165924_(), v.f_82480_) * 180.0 / Math.PI) - 90.0F;
        // Minecraft first shifts the old angles by 360 to within 180 of the new ones; without
        // that, a turn across the wrap-around lerps the long way.
        e.m_146926_(e.f_19860_ + (pitch - e.f_19860_) * amount);
        e.m_146922_(e.f_19859_ + (yaw - e.f_19859_) * amount);
    }
}
