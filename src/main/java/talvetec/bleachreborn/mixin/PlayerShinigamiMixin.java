/*
 * Hooks the start of canHarmPlayer on Player and can force it to return false, based on the
 * ExtendedPlayer capability data of both players. The handler reads this player's capability
 * first, then pOther's. It overrides the result only when both are present and the faction and
 * getCurrentCap conditions hold; otherwise vanilla logic runs unchanged. Extending LivingEntity
 * lets the handler call getCapability and the super methods on this.
 */
package talvetec.bleachreborn.mixin;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerShinigamiMixin extends LivingEntity {

	/**
	 * Required by Java because LivingEntity has no no-argument constructor.
	 */
	protected PlayerShinigamiMixin(EntityType<? extends LivingEntity> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	/**
	 * Runs before the vanilla body, and cancellable is needed so that setReturnValue can end the
	 * method early.
	 */
	@Inject(at = @At("HEAD"), method = "canHarmPlayer", cancellable = true)
	private void canHarmSpiritlayer(Player pOther, CallbackInfoReturnable<Boolean> cir) {

		LazyOptional<ExtendedPlayer> cap = this.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);

		// If this player has no capability, the handler returns without a value and vanilla
		// decides.
		if (cap.resolve().isPresent()) {
			ExtendedPlayer props = cap.resolve().get();

			LazyOptional<ExtendedPlayer> capOther = pOther.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);

			// A missing capability on pOther also leaves the result to vanilla.
			if (capOther.resolve().isPresent()) {

				ExtendedPlayer propsOther = capOther.resolve().get();
				// shinigami-faction players cannot harm players below 500 spiritual power
				if (props.isShinigamiFactions() && propsOther.getCurrentCap() < 500) {
					// Setting a value cancels the call with false. For example, a
					// shinigami-faction player checked against a pOther at getCurrentCap 499 gets
					// false, while at 500 the check falls through to vanilla.
					cir.setReturnValue(false);
				}
			}

		}

	}

	/**
	 * This override and the one below only delegate to the superclass and add no behaviour.
	 */
	@Override
	public boolean m_142559_() {
		return super.m_142559_();
	}

	@Override
	public LivingEntity self() {
		return super.self();
	}
}
