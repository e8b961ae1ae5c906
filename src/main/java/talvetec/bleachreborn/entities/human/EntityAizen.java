/*
 * A human mob with 100 health, 0.45 movement speed and follow range 100 that targets players and
 * hollows in melee and rewards the player who kills it. It keeps the BaseHumanMob goals and adds a
 * BleachMeeleAttackGoal and a priority-0 player target goal. Each hit from a player also adds
 * another MeleeAttackGoal and sets angry. On death, the killer's BLEACH_PLAYER capability may
 * receive SXP and a raised max cap, and m_21205_ reports a zanpakuto stack.
 */
package talvetec.bleachreborn.entities.human;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.goals.BleachNearestAttackableTargetGoal;
import talvetec.bleachreborn.init.ModEntities;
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

public class EntityAizen extends BaseHumanMob {

	public EntityAizen(final EntityType<? extends BaseHumanMob> entityType, final Level level) {
		super(entityType, level);
	}

	public static EntityAizen spawn(final Level level) {
		return new EntityAizen(ModEntities.AIZEN.get(), level);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();

		// Attack reach is 3 plus the square of target.m_20205_(). For a target where that returns
		// 0.6, the reach is 3 + 0.36 = 3.36.
		this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 0.5F, false, true) {
			@Override
			protected double m_6639_(final LivingEntity target) {
				return 3F + target.m_20205_() * target.m_20205_();
			}
		});

		// Priority 0 in f_21346_ places players ahead of the priority-1 hollow targets inherited
		// from the base class.
		this.f_21346_.m_25352_(0, new BleachNearestAttackableTargetGoal<>(this, Player.class, true, true, true));

	}

	public static AttributeSupplier.Builder createAttributes() {
		final double health = 100.0D;
		final double attackDamage = 1.6D;
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22276_, health) // MAX_HEALTH
				.m_22268_(Attributes.f_22279_, .45) // MOVEMENT_SPEED
				.m_22268_(Attributes.f_22281_, attackDamage) // ATTACK_DAMAGE
				.m_22268_(Attributes.f_22277_, 100D); // FOLLOW_RANGE

	}

	/**
	 * A fresh MeleeAttackGoal is added on every player hit. angry is set for any damage source,
	 * and only then does super apply the damage.
	 */
	@Override
	public boolean m_6469_(final DamageSource source, final float amount) {
		if (source.m_7639_() instanceof Player) {
			this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 0.5D, true));
		}
		this.angry = true;

		return super.m_6469_(source, amount);
	}

	@Override
	protected SoundEvent m_5592_() {
		return null;
	}


	@Override
	public int getMaxSpawnedInChunk() {
		return 1;
	}

	/**
	 * super runs first. Rewards apply only when the killer is a Player whose BLEACH_PLAYER
	 * capability is present. The inventory call runs for any faction, and the 8 SXP goes only to
	 * faction 3.
	 */
	@Override
	public void m_6667_(final DamageSource damageSource) {
		super.m_6667_(damageSource);
		if (damageSource.m_7639_() instanceof Player player) {
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
				player.m_150109_().m_36052_(3);
				if (props.getFaction() == 3) {
					props.addSXP(8.0F);
				}
				if (CommonConfig.aizenSP) {
					// The new max cap is the current cap plus 500, so a player at 1200 gets a max
					// cap of 1700.
					props.setMaxCap(props.getCurrentCap() + 500);
				}
			});

		}

	}


	/**
	 * Builds a zanpakuto stack on each call instead of using the superclass result, even though
	 * the base class replaces any main-hand item.
	 */
	@Override
	@NotNull
	public ItemStack m_21205_() {
		return ModItems.ZANPAKUTO.get().m_7968_();
	}
}
