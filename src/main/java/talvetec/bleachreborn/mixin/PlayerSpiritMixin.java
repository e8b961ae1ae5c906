/*
 * Injects at the head of Entity.isInvisibleTo and decides visibility itself when the entity is a
 * player in spirit form. Spirit form needs the shinigami faction plus either the SOUL_DISCONNECT
 * effect, checked through m_21023_, or getReturnBody() being false. The viewer's m_5833_(),
 * getCurrentCap, faction and body state then decide. Every other case is left to vanilla.
 */
package talvetec.bleachreborn.mixin;

import java.util.Optional;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hides players in spirit form (shinigami faction, soul disconnected or out of their body)
 * from viewers that cannot perceive spirits.
 */
@Mixin(Entity.class)
public abstract class PlayerSpiritMixin {

	/**
	 * Inclusive threshold on the viewer's getCurrentCap: 500 passes, 499 does not.
	 */
	private static final int SPIRIT_VISIBILITY_REQUIREMENT = 500;

	@Inject(method = "isInvisibleTo", at = @At("HEAD"), cancellable = true)
	private void playerSpiritInvisible(Player viewer, CallbackInfoReturnable<Boolean> cir) {

		// The double cast through Object lets the mixin treat itself as the Entity it is applied
		// to, since the mixin class does not extend Entity.
		Entity targetEntity = (Entity) (Object) this;

		if (targetEntity instanceof Player target) {

			Optional<ExtendedPlayer> maybeTargetProperties = target.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
			Optional<ExtendedPlayer> maybeViewerProperties = viewer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve();
			
			// If either player lacks the capability, the result is left to vanilla.
			if (maybeTargetProperties.isEmpty() || maybeViewerProperties.isEmpty()) {return;};
			ExtendedPlayer targetProperties = maybeTargetProperties.get();
			ExtendedPlayer viewerProperties = maybeViewerProperties.get();

			boolean targetIsSpirit =
				 targetProperties.isShinigamiFactions()
					&& ( target.m_21023_((MobEffect) ModEffects.SOUL_DISCONNECT.get())
						|| !targetProperties.getReturnBody());

			// Non-spirit targets get no override, so vanilla invisibility rules still apply to
			// them.
			if (targetIsSpirit) {
				// spectators, strong players, shinigami and other spirits can see spirits
				boolean canSeeSpirit =
					viewer.m_5833_()
					|| viewerProperties.getCurrentCap() >= SPIRIT_VISIBILITY_REQUIREMENT
					|| viewerProperties.isShinigamiFactions()
					|| !viewerProperties.getReturnBody();

				// Both outcomes override vanilla. A spirit target seen by a viewer at
				// getCurrentCap 300, with no faction, getReturnBody true and m_5833_ false, gets
				// true. A qualifying viewer gets false even where vanilla would have hidden the
				// target.
				cir.setReturnValue(!canSeeSpirit);
			}
			return;
		}
	}
}
