package talvetec.bleachreborn.entities.goals;

import java.util.EnumSet;
import java.util.Optional;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.entities.other.BaseGigai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Keeps a gigai where its owner left it. The owner's stay mode decides: 0 stays, 1 wanders (the
 * stroll goal in BaseGigai), anything else follows the owner. A HUMAN owner's body always stays.
 */
public class EntityBleachAISit extends Goal {
	private final BaseGigai gigai;

	public EntityBleachAISit(BaseGigai gigai) {
		this.gigai = gigai;
		// Holding MOVE keeps follow-owner and attack goals of lower priority from moving it.
		this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		// Starts only on the ground, so a body in the air lands first. Once running, it holds even
		// if lifted.
		return this.gigai.m_20096_() && isStaying(this.gigai);
	}

	@Override
	public boolean m_8045_() {
		return isStaying(this.gigai);
	}

	@Override
	public void m_8056_() {
		// Stops any current path so the body halts where it stands.
		this.gigai.m_21573_().m_26573_();
	}

	/**
	 * A body whose owner is not loaded, or has no capability, stays where it is.
	 */
	public static boolean isStaying(TamableAnimal body) {
		LivingEntity owner = body.m_269323_();
		if (owner == null) {
			return true;
		}
		Optional<ExtendedPlayer> cap = owner.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
		if (cap.isEmpty()) {
			return true;
		}
		ExtendedPlayer props = cap.get();
		// HUMAN overrides the stay mode; any stay value other than 0 lets the body move.
		return props.isFaction(BleachFaction.HUMAN) || props.getStay() == 0;
	}
}
