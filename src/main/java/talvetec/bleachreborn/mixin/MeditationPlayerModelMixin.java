/*
 * Forces a fixed pose onto the player model while the player's capability reports meditation. The
 * hook runs at the end of HumanoidModel.setupAnim, so these values replace whatever the vanilla
 * animation set during that call. The hook applies them again on each later call for as long as
 * meditation stays on.
 */
package talvetec.bleachreborn.mixin;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class MeditationPlayerModelMixin {
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void bleachreborn$meditationPose(LivingEntity entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // HumanoidModel also serves non-player models, so only a PlayerModel drawing an
        // AbstractClientPlayer is changed. The cast through Object lets the mixin test its own
        // runtime type.
        if (!(entity instanceof AbstractClientPlayer player) || !((Object) this instanceof PlayerModel)) {
            return;
        }

        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            if (!props.getMeditation()) {
                return;
            }

            @SuppressWarnings("unchecked")
            PlayerModel<AbstractClientPlayer> model = (PlayerModel<AbstractClientPlayer>) (Object) this;
            model.f_102810_.f_104203_ = 0.08F;

            // Paired parts get mirrored values: the second part of each pair negates the f_104204_
            // and f_104205_ values, while f_104203_ stays equal.
            model.f_102813_.f_104203_ = -1.35F;
            model.f_102813_.f_104204_ = 0.55F;
            model.f_102813_.f_104205_ = 0.12F;
            model.f_102814_.f_104203_ = -1.35F;
            model.f_102814_.f_104204_ = -0.55F;
            model.f_102814_.f_104205_ = -0.12F;

            model.f_102811_.f_104203_ = -0.85F;
            model.f_102811_.f_104204_ = -0.18F;
            model.f_102811_.f_104205_ = 0.1F;
            model.f_102812_.f_104203_ = -0.85F;
            model.f_102812_.f_104204_ = 0.18F;
            model.f_102812_.f_104205_ = -0.1F;

            // These m_104315_ calls come after all the values above are set, so each receives a
            // part already holding its final values.
            model.f_102809_.m_104315_(model.f_102808_);
            model.f_103378_.m_104315_(model.f_102810_);
            model.f_103375_.m_104315_(model.f_102811_);
            model.f_103374_.m_104315_(model.f_102812_);
            model.f_103377_.m_104315_(model.f_102813_);
            model.f_103376_.m_104315_(model.f_102814_);
        });
    }
}
