/*
 * A training dummy with 99999 health and 0 movement speed. It attacks hollows but not players, and
 * it pays out SXP instead of taking damage when a player hits it with a shinai. It builds its own
 * goal list instead of calling super.m_8099_(), so the base hollow targets are replaced by one
 * BaseHollowMob target goal. An optional EntityGigaiWeak link is stored through setGigai and is
 * discarded when the dummy dies. Hits from a BaseGigai reward the gigai's owner and still deal
 * damage.
 */
package talvetec.bleachreborn.entities.human;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.BleachBaseMonster;
import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.entities.other.BaseGigai;
import talvetec.bleachreborn.entities.other.EntityGigaiWeak;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityBleachDummy extends BaseHumanMob {
	private EntityGigaiWeak gigai;

	protected static int MAX_TEX = 9;

	public EntityBleachDummy(final EntityType<? extends BleachBaseMonster> entityType, final Level level) {
		super(entityType, level);

	}

	/**
	 * Replaces the inherited goals entirely, with no call to super.m_8099_().
	 */
	@Override
	protected void m_8099_() {

		this.f_21345_.m_25352_(0, new FloatGoal(this));

		// Refuses to start while the current target from f_25540_.m_5448_() is a Player, so the
		// dummy only fights non-player targets such as hollows.
		this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 0.8F, false) {

			@Override
			public boolean m_8036_() {
				return f_25540_.m_5448_() instanceof Player ? false : super.m_8036_();
			}
		});

		// The stroll speed is 0.3 with a 0.1 chance argument, but the 0 movement-speed attribute
		// below still scales this movement.
		this.f_21345_.m_25352_(12, new WaterAvoidingRandomStrollGoal(this, 0.3D, .1F));
		this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(13, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(14, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, BaseHollowMob.class, true));

	}

	/**
	 * The very large health lets the dummy survive long training sessions against hollows and
	 * gigai.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		final double health = 99999D;
		final double attackDamage = 16.0D;
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, health) // MAX_HEALTH
				.m_22268_(Attributes.f_22279_, 0D) // MOVEMENT_SPEED
				.m_22268_(Attributes.f_22281_, attackDamage) // ATTACK_DAMAGE
				.m_22268_(Attributes.f_22277_, 50D); // FOLLOW_RANGE

	}

	public boolean hasGigai() {
		return getGigai() != null;
	}

	/**
	 * Discards the linked gigai so that it does not outlive its dummy.
	 */
	@Override
	public void onDeath(final DamageSource par1DamageSource) {
		super.onDeath(par1DamageSource);
		if (hasGigai()) {
			getGigai().m_142687_(Entity.RemovalReason.DISCARDED);
		}
	}

	/**
	 * Player hits with a shinai are absorbed after the reward; any other player hit falls through
	 * to super and deals damage normally.
	 */
	@Override
	public boolean m_6469_(final DamageSource source, final float amount) {
		if (source.m_7639_() instanceof Player player) {
			final boolean r = player.m_21205_().m_41720_().equals(ModItems.SHINAI.get());

			if (r) {
				player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

					if (isSourcePlayerValid(props) && r) {
						props.addSXP(200.0F);

						// The point checks use the current level modulo 10. Levels 0, 10 and 20
						// qualify, and every qualifying hit grants a point, not just the first one
						// at that level.
						if (props.isHollowFactions() && props.getCurrentLevel() % 10 == 0) {
							props.addHollowPoint(1);
						}

						if (props.isShinigamiFactions() && props.getCurrentLevel() % 10 == 0) {
							props.addKidoPoints(1);
						}

					}
				});
				// Returns true without calling super, so the hit counts as landed but no damage is
				// applied.
				return true;
			}

		} else if (source.m_7639_() instanceof BaseGigai gigai) {

			// Gigai hits reward the owner, cast to Player, and then still reach super below, so
			// this damage is applied.
			final Player owner = (Player) gigai.m_269323_();
			if (owner != null) {
				owner.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
					if (isSourcePlayerValid(props)) {
						props.addSXP(200.0F);
					}

				});
			}

		}

		return super.m_6469_(source, amount);
	}

	/**
	 * Rewards stop once the cap passes 4999. A cap of 4999 qualifies, and 5000 does not.
	 */
	private static boolean isSourcePlayerValid(final ExtendedPlayer props) {
		return props.getCurrentCap() <= 4999;
	}

	public EntityGigaiWeak getGigai() {
		return this.gigai;
	}

	public void setGigai(final EntityGigaiWeak gigai) {
		this.gigai = gigai;
	}

}
