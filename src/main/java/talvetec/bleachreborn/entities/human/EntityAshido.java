/*
 * A tougher human mob than EntityAizen, with 300 health, 6 attack damage, 0.8 movement speed and
 * follow range 50. It keeps the BaseHumanMob goals and adds a faster BleachMeeleAttackGoal and a
 * priority-0 player target goal. Damage taken through either m_6469_ or attackEntityFrom adds a
 * MeleeAttackGoal on player hits and sets angry. m_213860_ returns 15, and m_21205_ reports a
 * zanpakuto stack.
 */
package talvetec.bleachreborn.entities.human;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.goals.BleachNearestAttackableTargetGoal;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class EntityAshido extends BaseHumanMob {


	public EntityAshido(final EntityType<? extends BaseHumanMob> entityType, final Level level) {
		super(entityType, level);

	}

	@Override
	protected void m_8099_() {
		super.m_8099_();

		// Reach uses the same formula as EntityAizen: 3 plus the square of target.m_20205_(). A
		// width of 1.0 gives 4.0.
		this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 0.8F, false) {
			@Override
			protected double m_6639_(final LivingEntity target) {
				return 3F + target.m_20205_() * target.m_20205_();
			}
		});

		this.f_21346_.m_25352_(0, new BleachNearestAttackableTargetGoal<>(this, Player.class, true, true, true));

	}

	/**
	 * Returns 15 directly, bypassing getTotalArmorValue, which still returns 6.
	 */
	@Override
	public int m_213860_() {
		return 15;
	}

	public static AttributeSupplier.Builder createAttributes() {
		final double health = 300.0D;
		final double attackDamage = 6.0D;
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, health) // MAX_HEALTH
				.m_22268_(Attributes.f_22279_, .8D) // MOVEMENT_SPEED
				.m_22268_(Attributes.f_22281_, attackDamage) // ATTACK_DAMAGE
				.m_22268_(Attributes.f_22277_, 50D); // FOLLOW_RANGE
	}

	@Override
	public boolean m_6469_(final DamageSource source, final float amount) {
		if (source.m_7639_() instanceof Player) {
			this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.5D, true));
		}
		this.angry = true;

		return super.m_6469_(source, amount);
	}

	/**
	 * super.attackEntityFrom forwards to m_6469_, which repeats both steps. One call through this
	 * path therefore adds two MeleeAttackGoal instances on a player hit.
	 */
	@Override
	public boolean attackEntityFrom(final DamageSource par1DamageSource, final float amount) {
		if (par1DamageSource.m_7639_() instanceof Player) {
			this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.5D, true));
		}
		this.angry = true;

		return super.attackEntityFrom(par1DamageSource, amount);
	}

	@Override
	protected SoundEvent m_5592_() {
		return null;
	}

	@Override
	@NotNull
	public ItemStack m_21205_() {
		return ModItems.ZANPAKUTO.get().m_7968_();
	}
}
