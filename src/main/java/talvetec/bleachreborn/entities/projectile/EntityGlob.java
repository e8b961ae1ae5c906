/*
 * A thrown projectile whose effect depends on its owner. A Player owner damages only BleachBaseMob
 * targets, for a flat 1, or 4 if the target is a spirit. An EntityHollowBlaze owner damages any
 * LivingEntity that is not a BaseHollowMob, for baseDamage. Every entity hit then spawns eight
 * particles, and the projectile is removed on both entity and block hits when m_5776_() is false.
 */
package talvetec.bleachreborn.entities.projectile;

import talvetec.bleachreborn.entities.BleachBaseMob;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.entities.hollow.EntityHollowBlaze;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class EntityGlob extends ThrowableItemProjectile
{
	private float baseDamage;

	public EntityGlob(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel)
	{
		super((EntityType<? extends ThrowableItemProjectile>) pEntityType, pLevel);
	}

    public EntityGlob(Level pLevel, LivingEntity pShooter) {
        super((EntityType<? extends ThrowableItemProjectile>) ModEntities.GLOB.get(), pShooter, pLevel);
        // Only this constructor sets baseDamage, to 8. The level-only constructor leaves it at the
        // float default of 0 until setBaseDamage is called.
        baseDamage = 1 + 7;
    }

	@Override
	protected void m_5790_(EntityHitResult ray) 
	{
		super.m_5790_(ray);
		
		// If the owner is neither a Player nor an EntityHollowBlaze, neither branch runs, so the
		// hit only spawns particles and removes the projectile.
		if (this.m_19749_() instanceof Player && ray.m_82443_() != null && ray.m_82443_() instanceof BleachBaseMob entity)
		{
			float b0 = 1.0F;
			
			if (entity.isSpirit())
			{
				b0 = 4.0F;
			}
			
			entity.m_6469_(m_9236_().m_269111_().m_269390_(this, this.m_19749_()), b0);
			
			// The effect is added only when this random draw bounded by 5 returns 0. It lasts 80
			// ticks at amplifier 0.
			if (this.f_19796_.m_188503_(5) == 0)
	            {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
	            }
		}
		
		// The BaseHollowMob exclusion means a blaze-owned projectile never damages a hollow.
		if (this.m_19749_() instanceof EntityHollowBlaze && ray.m_82443_() != null && !(ray.m_82443_() instanceof BaseHollowMob)
				&& ray.m_82443_() instanceof LivingEntity)
		{
			LivingEntity entity = (LivingEntity) ray.m_82443_();
			
			entity.m_6469_(m_9236_().m_269111_().m_269390_(this, this.m_19749_()), baseDamage);
			
			if (this.f_19796_.m_188503_(5) == 0)
	            {
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
	            }
		}

		// Particles are spawned before the side check, so this runs whatever m_5776_() returns.
		// Only the removal below is gated.
		for (int i = 0; i < 8; ++i) {
			m_9236_().m_7106_(ParticleTypes.f_123753_,m_20185_(), m_20186_(), m_20189_(), 0.0D, 0.0D, 0.0D);
		}
		
        if (!m_9236_().m_5776_()) 
        { 
        	this.m_146870_(); 
        }

	}	
	
    protected Item m_7881_() 
    {
        return ItemStack.f_41583_.m_41720_();
    }

	@Override
	protected void m_8060_(BlockHitResult ray)
	{
		super.m_8060_(ray);

		if (!m_9236_().m_5776_())
		{
			this.m_146870_();
		}
	}

	/**
	 * Replaces the 8 set by the shooter constructor. It only matters for blaze-owned hits, because
	 * Player-owned hits use the flat 1 or 4.
	 */
	public void setBaseDamage(float attackSkillDamage) 
	{
		this.baseDamage = attackSkillDamage;		
	}
}
