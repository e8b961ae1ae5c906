package talvetec.bleachreborn.entities.human;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Soul Reaper patrol: hunts the inherited hollow targets with a zanpakuto and fights back when
 * hurt, but never seeks out players.
 */
public class EntityShinigami extends BaseHumanMob {

	public EntityShinigami(final EntityType<? extends BaseHumanMob> entityType, final Level level) {
		super(entityType, level);
	}

	@Override
	protected void m_8099_() {
		// super runs first, so the goals below are added to those of BaseHumanMob.
		super.m_8099_();

		// Speed 0.6 with the spirit check off; it drops a target it has lost sight of.
		this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 0.6F, false) {
			@Override
			protected double m_6639_(final LivingEntity target) {
				// Same reach rule as the other humans: 3 plus the target width squared.
				return 3F + target.m_20205_() * target.m_20205_();
			}
		});

		// The only target goal added here: it answers whoever hurt it last.
		this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
	}

	/**
	 * Defaults are the Easy/Peaceful values; FinalizeSpawn replaces health and attack on Normal
	 * and Hard.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		final double health = 480.0D;
		final double attackDamage = 16.0D;
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, health) // MAX_HEALTH
				.m_22268_(Attributes.f_22279_, .6D) // MOVEMENT_SPEED
				.m_22268_(Attributes.f_22281_, attackDamage) // ATTACK_DAMAGE
				.m_22268_(Attributes.f_22277_, 50D); // FOLLOW_RANGE
	}

	@Override
	@NotNull
	public ItemStack m_21205_() {
		// Builds a new default stack on every call, so changes to the returned stack do not last.
		return ModItems.ZANPAKUTO.get().m_7968_();
	}
}
