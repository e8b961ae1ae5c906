// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Moves a mob straight toward a wanted position at its speed. */
public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_;
    protected double f_24978_;
    protected boolean wanted;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    /** setWantedPosition */
    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x; f_24976_ = y; f_24977_ = z; f_24978_ = speed;
        wanted = true;
    }

    /** tick: a step of speed * MOVEMENT_SPEED toward the wanted position */
    public void m_8126_() {
        if (!wanted) { f_24974_.f_20902_ = 0.0F; return; }
        double dx = f_24975_ - f_24974_.m_20185_(), dy = f_24976_ - f_24974_.m_20186_(), dz = f_24977_ - f_24974_.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double attr = f_24974_.m_21051_(Attributes.f_22279_) == null ? 0.1 : f_24974_.m_21133_(Attributes.f_22279_);
        double step = f_24978_ * attr;
        if (dist < 1.0E-4 || step <= 0) { wanted = false; return; }
        f_24974_.m_146922_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        f_24974_.f_20883_ = f_24974_.m_146908_();
        f_24974_.m_7910_((float) step);
        double s = Math.min(step, dist) / dist;
        Vec3 from = f_24974_.m_20182_();
        // Sets the position directly, skipping collision; Minecraft's sets speed and lets travel
        // move the mob.
        f_24974_.m_6034_(from.f_82479_ + dx * s, from.f_82480_ + (Math.abs(dy) < 1.5 ? dy * s : 0), from.f_82481_ + dz * s);
        if (step >= dist) wanted = false;
    }
}
