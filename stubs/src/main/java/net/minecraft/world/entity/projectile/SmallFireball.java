// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** A small fireball: sets what it hits on fire and hurts it. */
public class SmallFireball extends AbstractHurtingProjectile {
    public static final EntityType<SmallFireball> TYPE = new EntityType<>(SmallFireball::new, net.minecraft.world.entity.MobCategory.MISC, 0.3125F, 0.3125F);

    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }

    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) { super(TYPE, shooter, dx, dy, dz, level); }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (m_9236_().f_46443_) return;
        Entity target = result.m_82443_();
        Entity owner = m_19749_();
        int fire = target.m_20094_();
        target.m_20254_(5);
        // The damage source is explosion here; Minecraft uses the fireball source.
        if (!target.m_6469_(m_269291_().explosion(this, owner), 5.0F)) target.m_7311_(fire);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!m_9236_().f_46443_) m_146870_();
    }
}
