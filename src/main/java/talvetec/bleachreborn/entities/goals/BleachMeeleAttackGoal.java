package talvetec.bleachreborn.entities.goals;

import java.util.Optional;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Melee chase and attack of the mob's current target. With the spirit check on, a player target
 * with the capability is only chased while that player can see spirits.
 */
public class BleachMeeleAttackGoal extends MeleeAttackGoal {
	/**
	 * Fixed at construction. The one-argument constructor turns it on; the three-argument one
	 * leaves it off.
	 */
	private final boolean seeSpiritOnly;

	/**
	 * Same setup as the hollows use: speed 1, keeps chasing an unseen target, spirit check on.
	 */
	public BleachMeeleAttackGoal(PathfinderMob pMob) {
		this(pMob, 1.0F, true, true);
	}

	public BleachMeeleAttackGoal(PathfinderMob pMob, float pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
		this(pMob, pSpeedModifier, pFollowingTargetEvenIfNotSeen, false);
	}

	public BleachMeeleAttackGoal(PathfinderMob pMob, float pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen, boolean seeSpiritOnly) {
		super(pMob, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
		this.seeSpiritOnly = seeSpiritOnly;
	}

	@Override
	public boolean m_8036_() {
		// Checked both to start and, below, to continue, so a player who stops seeing spirits is
		// dropped mid-chase.
		return super.m_8036_() && this.isTargetSpiritVisible();
	}

	@Override
	public boolean m_8045_() {
		return super.m_8045_() && this.isTargetSpiritVisible();
	}

	/**
	 * True for every target that is not a player with the capability, and for every target when
	 * the spirit check is off.
	 */
	protected boolean isTargetSpiritVisible() {
		// The target is read fresh on each call; a null target is not a Player, so it counts as
		// visible.
		if (!this.seeSpiritOnly || !(this.f_25540_.m_5448_() instanceof Player player)) {
			return true;
		}
		Optional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
		return cap.isEmpty() || cap.get().isSeeSpirit();
	}
}
