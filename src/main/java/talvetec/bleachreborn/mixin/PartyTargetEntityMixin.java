/*
 * Marks entities chosen by PartyTargetingClient. A selected entity reports that it is glowing and
 * returns 0xFF2020 as its team colour, both forced at the start of the vanilla methods. Entities
 * that are not selected fall through to the vanilla results unchanged.
 */
package talvetec.bleachreborn.mixin;

import talvetec.bleachreborn.cilent.PartyTargetingClient;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class PartyTargetEntityMixin {
    @Inject(method = "isCurrentlyGlowing", at = @At("HEAD"), cancellable = true)
    private void bleachreborn$showPartyTargetOutline(CallbackInfoReturnable<Boolean> callback) {
        // The double cast through Object lets the mixin class refer to the Entity it is applied
        // to.
        Entity entity = (Entity) (Object) this;
        if (PartyTargetingClient.isSelected(entity)) {
            callback.setReturnValue(true);
        }
    }

    @Inject(method = "getTeamColor", at = @At("HEAD"), cancellable = true)
    private void bleachreborn$makePartyTargetOutlineRed(CallbackInfoReturnable<Integer> callback) {
        Entity entity = (Entity) (Object) this;
        if (PartyTargetingClient.isSelected(entity)) {
            callback.setReturnValue(0xFF2020);
        }
    }
}
