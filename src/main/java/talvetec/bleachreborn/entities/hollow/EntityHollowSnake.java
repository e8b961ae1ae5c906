/*
 * A hollow snake mob with a melee goal whose reach grows with the target's m_20205_. Hits that
 * land add a timed effect whose length depends on the world's difficulty, and death sets spirit xp
 * to 8.
 */
package talvetec.bleachreborn.entities.hollow;

import java.util.Random;

import javax.annotation.Nullable;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EntityHollowSnake extends BaseHollowMob {

	public EntityHollowSnake(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	public static EntityHollowSnake spawn(Level level) {
		return new EntityHollowSnake(ModEntities.HOLLOW_SNAKE.get(), level);
	}

	public static EntityHollowSnake spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
		EntityHollowSnake snake = new EntityHollowSnake(ModEntities.HOLLOW_SNAKE.get(), level);
		snake.setSpawnFromBait(spawnFromBait);
		return snake;
	}

	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.0F, true, true) {
			protected double m_6639_(LivingEntity entity) {
				// getReachDistance is not defined in this class, so the reach starts from the base
				// class value and adds the square of the target's m_20205_.
				return (double) (EntityHollowSnake.this.getReachDistance() + entity.m_20205_() * entity.m_20205_());
			}
		});
	}

	protected boolean isAIEnabled() {
		return true;
	}

	public static AttributeSupplier.Builder createAttributes() {
		double health = 150;
		double attackDamage = 16;

		return Mob.m_21552_().m_22268_(Attributes.f_22276_, health)
				.m_22268_(Attributes.f_22279_, (double) 0.23F)
				.m_22268_(Attributes.f_22281_, attackDamage)
				.m_22268_(Attributes.f_22277_, 50);
	}

	public boolean attackEntityAsMob(Entity par1Entity) {
		// The effect is added only after the superclass reports a successful attack, and only to
		// living targets.
		if (super.attackEntityAsMob(par1Entity)) {
			if (par1Entity instanceof LivingEntity) {
				byte effectSeconds = 0;

				// MobEffects.f_19614_ lasts 7 seconds on NORMAL and 15 on HARD. On any other
				// difficulty effectSeconds stays 0 and no effect is added.
				if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
					effectSeconds = 7;
				} else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
					effectSeconds = 15;
				}

				// Seconds times 20 gives ticks, so HARD gives 300 ticks at amplifier 0.
				if (effectSeconds > 0) {
					((LivingEntity) par1Entity).m_7292_(new MobEffectInstance(MobEffects.f_19614_, effectSeconds * 20, 0));
				}
			}

			return true;
		} else {
			return false;
		}
	}

	public void onDeath(DamageSource par1DamageSource) {
		super.onDeath(par1DamageSource);
		// Xp is set only after the superclass death handling has run.
		this.setDeathSpiritXp(8);
	}

	private static Random rand = new Random();
}
