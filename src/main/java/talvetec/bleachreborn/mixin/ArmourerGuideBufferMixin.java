/*
 * Skips the abi$render method of the external ArmourerBlockRenderer, cancelling at its start
 * whenever ArmourersWorkshopPreviewControl.isEnabled() returns false.
 */
package talvetec.bleachreborn.mixin;

import talvetec.bleachreborn.compat.ArmourersWorkshopPreviewControl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "moe.plushie.armourers_workshop.builder.client.render.ArmourerBlockRenderer", remap = false)
public abstract class ArmourerGuideBufferMixin {
    @Inject(method = "abi$render", at = @At("HEAD"), cancellable = true, require = 0)
    private void bleachreborn$toggleArmourer3dGuide(CallbackInfo ci) {
        if (!ArmourersWorkshopPreviewControl.isEnabled()) {
            ci.cancel();
        }
    }
}
