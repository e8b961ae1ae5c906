package talvetec.bleachreborn.entities.goals;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;

/**
 * Vanilla follow-owner for bodies: it walks after the owner (and teleports to a far owner) only
 * while the owner's stay mode lets the body move.
 */
public class EntityBleachAIFollowOwner extends FollowOwnerGoal {
	private final TamableAnimal body;

	public EntityBleachAIFollowOwner(TamableAnimal body, double pSpeedModifier, float pStartDistance, float pStopDistance, boolean pCanFly) {
		super(body, pSpeedModifier, pStartDistance, pStopDistance, pCanFly);
		this.body = body;
	}

	@Override
	public boolean m_8036_() {
		// Stay is tested before vanilla's distance checks, so a staying body neither walks nor
		// teleports.
		return !EntityBleachAISit.isStaying(this.body) && super.m_8036_();
	}

	@Override
	public boolean m_8045_() {
		// Tested on every tick: switching to stay stops a follow that is already running.
		return !EntityBleachAISit.isStaying(this.body) && super.m_8045_();
	}
}
