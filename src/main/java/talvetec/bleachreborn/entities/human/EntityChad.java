/*
 * A high-health melee human with 4500 health, 30 attack damage and follow range 100 that fights
 * back only after being hit. It keeps the BaseHumanMob goals, adds a BleachMeeleAttackGoal and a
 * HurtByTargetGoal in f_21346_, and targets a player only after that player's hit actually lands.
 * On death, a killer of faction 6 sets ditem to DIABLO, and a killer of faction 3 gains 8 SXP.
 */
package talvetec.bleachreborn.entities.human;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityChad extends BaseHumanMob {

	public static boolean hasHeldItem = false;


	public EntityChad(final EntityType<? extends BaseHumanMob> entityType, final Level level) {
		super(entityType, level);

	}

	@Override
	protected void m_8099_() {
		super.m_8099_();

		// Reach is 3 plus the square of target.m_20205_(). The speed of 0.5 is lower than
		// EntityAshido's.
		this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 0.5F, false) {
			@Override
			protected double m_6639_(final LivingEntity target) {
				return 3F + target.m_20205_() * target.m_20205_();
			}
		});

		// Priority 0 puts retaliation ahead of the inherited priority-1 hollow targets. There is
		// no player target goal, so players are only attacked after they hit first.
		this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
	}

	public static AttributeSupplier.Builder createAttributes() {
		final double health = 4500.0D;

		final double attackDamage = 30.0D;
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, health) // MAX_HEALTH
				.m_22268_(Attributes.f_22281_, attackDamage) // ATTACK_DAMAGE
				.m_22268_(Attributes.f_22277_, 100D)// FOLLOW_RANGE
				.m_22268_(Attributes.f_22279_, .5D) // MOVEMENT_SPEED
				;
	}

	/**
	 * super runs first so that blocked or ignored hits return false and do not set a target. Only
	 * a landed player hit sets the attacker as target and sets angry.
	 */
	@Override
	public boolean m_6469_(final DamageSource source, final float amount) {
		final boolean wasHurt = super.m_6469_(source, amount);

		if (wasHurt) {
			if (source.m_7639_() instanceof Player attacker) {
				this.m_6710_(attacker);
				this.angry = true;
			}
		}

		return wasHurt;
	}

	/**
	 * The faction checks are independent, so a killer's faction value decides which single effect
	 * applies: 6 sets the drop item, and 3 adds SXP.
	 */
	@Override
	public void onDeath(final DamageSource par1DamageSource) {
		super.onDeath(par1DamageSource);
		if (par1DamageSource.m_7639_() instanceof Player player) {

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

				if (props.getFaction() == 6) {
					this.ditem = ModItems.DIABLO.get();
				}
				if (props.getFaction() == 3) {
					props.addSXP(8.0F);
				}
			});

		}
	}

}
