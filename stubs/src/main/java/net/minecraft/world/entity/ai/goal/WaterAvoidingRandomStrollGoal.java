// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

/** A stroll that does not pick a place in water. */
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    protected final float f_25985_;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 0.001F); }

    /**
     * probability is never read; Minecraft uses it to prefer land.
     */
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, float probability) { super(mob, speed); f_25985_ = probability; }

    @Override
    @Nullable
    protected Vec3 m_7037_() {
        for (int i = 0; i < 10; i++) {
            Vec3 v = super.m_7037_();
            if (v != null && !f_25725_.m_9236_().m_6425_(net.minecraft.core.BlockPos.m_274446_(v)).m_205070_(net.minecraft.tags.FluidTags.f_13131_)) return v;
        }
        return null;
    }
}
