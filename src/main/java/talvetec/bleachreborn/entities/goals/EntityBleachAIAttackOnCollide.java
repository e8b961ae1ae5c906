package talvetec.bleachreborn.entities.goals;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Melee attack on the target, run into and hit. A body told to stay does not leave its place to
 * fight; longMemory keeps chasing a target that is out of sight.
 */
public class EntityBleachAIAttackOnCollide extends MeleeAttackGoal {

	public EntityBleachAIAttackOnCollide(PathfinderMob pMob, double pSpeedModifier, boolean longMemory) {
		super(pMob, pSpeedModifier, longMemory);
	}

	@Override
	public boolean m_8036_() {
		// The stay test runs before the vanilla check, so a staying body never starts a path
		// toward the target.
		return !this.isStayingBody() && super.m_8036_();
	}

	@Override
	public boolean m_8045_() {
		// Tested on every tick as well, so switching to stay mid-fight ends the attack.
		return !this.isStayingBody() && super.m_8045_();
	}

	private boolean isStayingBody() {
		return this.f_25540_ instanceof TamableAnimal body && EntityBleachAISit.isStaying(body);
	}
}
