/*
 * Adjusts the player model before PlayerRenderer.setModelProperties runs. The model gets
 * m_8009_(false) when the player is in a hollow faction, or is not a HUMAN with both getReturnBody
 * and isSeeSpirit true. Only the hollow case skips the vanilla method, so in the other case
 * vanilla still runs afterwards.
 */
package talvetec.bleachreborn.mixin;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerRenderer.class)
public abstract class PlayerRendererMixin extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRendererMixin(EntityRendererProvider.Context pContext, PlayerModel<AbstractClientPlayer> pModel, float pShadowRadius) {
        super(pContext, pModel, pShadowRadius);
    }

    @Inject(at = @At("HEAD"), cancellable = true, method = "setModelProperties")
    private void setModelGigaiProperties(AbstractClientPlayer pClientPlayer, CallbackInfo ci) {
            PlayerModel<AbstractClientPlayer> playermodel = this.m_7200_();
        pClientPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            if(props.isHollowFactions()) {
                playermodel.m_8009_(false);
                ci.cancel();
            }else if (!props.isFaction(BleachFaction.HUMAN) || !props.getReturnBody() || !props.isSeeSpirit()) {
                playermodel.m_8009_(false);
            }
        });
    }
}
