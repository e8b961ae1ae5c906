package talvetec.bleachreborn.entities.human;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

/**
 * Peaceful healer: like Chad she only fights back after being hurt, and she slowly heals her own
 * wounds.
 */
public class EntityOrihime extends BaseHumanMob {

	public EntityOrihime(final EntityType<? extends BaseHumanMob> entityType, final Level level) {
		super(entityType, level);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();

		// Speed 0.5 with the spirit check off, so she answers any attacker, whether or not they
		// can see spirits.
		this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 0.5F, false) {
			@Override
			protected double m_6639_(final LivingEntity target) {
				// Same reach rule as the other humans: 3 plus the target width squared.
				return 3F + target.m_20205_() * target.m_20205_();
			}
		});

		// Her only added target goal. She picks just whoever last hurt her.
		this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
	}

	/**
	 * Defaults are the Easy/Peaceful values; FinalizeSpawn replaces health and attack on Normal
	 * and Hard.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		final double health = 4500.0D;
		final double attackDamage = 20.0D;
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, health) // MAX_HEALTH
				.m_22268_(Attributes.f_22281_, attackDamage) // ATTACK_DAMAGE
				.m_22268_(Attributes.f_22277_, 100D) // FOLLOW_RANGE
				.m_22268_(Attributes.f_22279_, .5D); // MOVEMENT_SPEED
	}

	@Override
	protected void m_8024_() {
		super.m_8024_();
		// Every 40 ticks she heals 2% of her max health, e.g. 10 of 500.
		if (this.f_19797_ % 40 == 0 && this.m_21223_() < this.m_21233_()) {
			this.m_5634_(this.m_21233_() * 0.02F);
		}
	}
}
