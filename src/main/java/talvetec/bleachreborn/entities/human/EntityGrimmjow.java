package talvetec.bleachreborn.entities.human;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.goals.BleachNearestAttackableTargetGoal;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Hostile Arrancar: hunts players who can see spirits ahead of the inherited hollow targets and
 * fights with a zanpakuto. Its spawn check is the inherited BaseHumanMob.canSpawn.
 */
public class EntityGrimmjow extends BaseHumanMob {

	public EntityGrimmjow(final EntityType<? extends BaseHumanMob> entityType, final Level level) {
		super(entityType, level);
	}

	@Override
	protected void m_8099_() {
		// super runs first, so the goals below are added to those of BaseHumanMob.
		super.m_8099_();

		// Speed 0.6. It drops a target it has lost sight of, and it skips players who cannot see
		// spirits.
		this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 0.6F, false, true) {
			@Override
			protected double m_6639_(final LivingEntity target) {
				// Same reach rule as the other humans: 3 plus the target width squared.
				return 3F + target.m_20205_() * target.m_20205_();
			}
		});

		// Must see and must reach are both on, so a hidden or unreachable player is passed over.
		this.f_21346_.m_25352_(0, new BleachNearestAttackableTargetGoal<>(this, Player.class, true, true, true));
	}

	/**
	 * Defaults are the Easy/Peaceful values; FinalizeSpawn replaces health and attack on Normal
	 * and Hard.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		final double health = 4500.0D;
		final double attackDamage = 45.0D;
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, health) // MAX_HEALTH
				.m_22268_(Attributes.f_22279_, .6D) // MOVEMENT_SPEED
				.m_22268_(Attributes.f_22281_, attackDamage) // ATTACK_DAMAGE
				.m_22268_(Attributes.f_22277_, 100D); // FOLLOW_RANGE
	}

	@Override
	public void onDeath(final DamageSource damageSource) {
		// The inherited death handling runs before the reward.
		super.onDeath(damageSource);
		// Like Aizen and Chad: only a faction 3 player killer earns the 8 SXP.
		if (damageSource.m_7639_() instanceof Player player) {
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
				if (props.getFaction() == 3) {
					props.addSXP(8.0F);
				}
			});
		}
	}

	@Override
	@NotNull
	public ItemStack m_21205_() {
		// Builds a new default stack on every call, so changes to the returned stack do not last.
		return ModItems.ZANPAKUTO.get().m_7968_();
	}
}
