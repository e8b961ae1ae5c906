/*
 * After Camera.setup finishes, moves the camera by a fixed offset through the shadowed m_90568_,
 * but only for a player who uses the hollow skin and belongs to the GILLIAN faction. The offset
 * applies only in the two third-person camera types and acts on the position vanilla setup has
 * just set. First-person view is left as vanilla made it.
 */
package talvetec.bleachreborn.mixin;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraOffsetMixin {
    @Shadow
    protected abstract void m_90568_(double p_90569_, double p_90570_, double p_90571_);

    @Inject(method = "setup", at = @At("TAIL"))
    private void hollowCameraSetup(BlockGetter pLevel, Entity pEntity, boolean pDetached, boolean pThirdPersonReverse, float pPartialTick, CallbackInfo ci){
        Minecraft mc = Minecraft.m_91087_();
        // Non-player entities get no offset. So do players without the BLEACH_PLAYER capability,
        // because ifPresent then skips the lambda.
        if (pEntity instanceof Player player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                if (props.isUseHollowSkin() && props.isFaction(BleachFaction.GILLIAN)) {
                    if (mc.f_91066_.m_92176_().equals(CameraType.THIRD_PERSON_FRONT)||mc.f_91066_.m_92176_().equals(CameraType.THIRD_PERSON_BACK)) {
                        this.m_90568_(0.9, 4.75, 0.0);
                    }
                }

            });
        }
    }
}
