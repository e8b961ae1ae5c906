// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns a mob's head toward a point. */
public class LookControl {
    protected final Mob f_24937_;
    protected double f_24941_, f_24942_, f_24943_;
    protected boolean lookAt;

    public LookControl(Mob mob) { this.f_24937_ = mob; }

    /** setLookAt(entity, yMax, xMax) */
    public void m_24960_(Entity e, float yMax, float xMax) { m_24946_(e.m_20185_(), e.m_20188_(), e.m_20189_()); }
    /** setLookAt(x, y, z) */
    public void m_24946_(double x, double y, double z) { f_24941_ = x; f_24942_ = y; f_24943_ = z; lookAt = true; }

    /** tick */
    public void m_8128_() {
        if (!lookAt) return;
        double dx = f_24941_ - f_24937_.m_20185_(), dy = f_24942_ - f_24937_.m_20188_(), dz = f_24943_ - f_24937_.m_20189_();
        // Snaps at once; Minecraft turns at most the given degrees per tick.
        f_24937_.f_20885_ = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        f_24937_.m_146926_((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
        lookAt = false;
    }
}
