package talvetec.bleachreborn.entities.goals;

import java.util.Optional;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Nearest-target search that leaves out players a spirit mob should not pick: with the spirit
 * check on, players who cannot see spirits; for hollows, Arrancar players as well.
 */
public class BleachNearestAttackableTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {

	/**
	 * seeSpiritOnly is captured by the predicate and fixed for the goal's life.
	 */
	public BleachNearestAttackableTargetGoal(Mob pMob, Class<T> pTargetType, boolean pMustSee, boolean pMustReach, boolean seeSpiritOnly) {
		// 10 is the vanilla search interval: on average one search every 10 ticks.
		super(pMob, pTargetType, 10, pMustSee, pMustReach, target -> isBleachTarget(pMob, target, seeSpiritOnly));
	}

	/**
	 * Non-players and players without the capability are always allowed.
	 */
	private static boolean isBleachTarget(Mob mob, LivingEntity target, boolean seeSpiritOnly) {
		if (!(target instanceof Player player)) {
			return true;
		}
		Optional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
		if (cap.isEmpty()) {
			return true;
		}
		ExtendedPlayer props = cap.get();
		// The spirit check comes first. With it off, a hollow still passes over Arrancar players.
		if (seeSpiritOnly && !props.isSeeSpirit()) {
			return false;
		}
		// Only BaseHollowMob subclasses skip Arrancar; any other mob may pick them.
		return !(mob instanceof BaseHollowMob && props.isHollowFactionsArrancar());
	}
}
