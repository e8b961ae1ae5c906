/*
 * Changes how a player's held items are drawn, acting at the start of renderArmWithItem. For a
 * player in a hollow faction who renders as a hollow, it cancels the drawing entirely. For a
 * meditating player holding a BleachShinigamiItem, it draws that item with its own transform and
 * then cancels the vanilla call. Other entities and states fall through to vanilla.
 */
package talvetec.bleachreborn.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.items.BleachShinigamiItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerItemInHandLayer.class)
public abstract class PlayerItemInHandLayerMixin<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {

    public PlayerItemInHandLayerMixin(RenderLayerParent<T, M> renderLayerParent) {
        super(renderLayerParent);
    }

    @Inject(at = @At("HEAD"), cancellable = true, method = "renderArmWithItem")
    private void injectBeforeRenderArmWithItem(LivingEntity pLivingEntity, ItemStack pItemStack, ItemDisplayContext pDisplayContext, HumanoidArm pArm, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, CallbackInfo ci) {
        // The hollow check comes first, so a hollow who is also meditating draws no item at all.
        if (pLivingEntity instanceof Player player) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                if (props.isHollowFactions() && props.isRenderHollow()) {
                    ci.cancel();
                } else if (props.getMeditation() && pItemStack.m_41720_() instanceof BleachShinigamiItem) {
                    pPoseStack.m_85836_();
                    // The placement mirrors by arm: x is 0.28 for the right arm and -0.28 for the
                    // left, and the second rotation is 18 or -18 degrees; the other values are
                    // fixed.
                    pPoseStack.m_85837_(pArm == HumanoidArm.RIGHT ? 0.28 : -0.28, 1.48, -0.58);
                    pPoseStack.m_252781_(Axis.f_252529_.m_252977_(90f));
                    pPoseStack.m_252781_(Axis.f_252436_.m_252977_(pArm == HumanoidArm.RIGHT ? 18f : -18f));
                    pPoseStack.m_85841_(1.25f, 1.25f, 1.25f);
                    // The item is drawn in the FIXED display context rather than pDisplayContext,
                    // and the left-hand flag comes from pArm.
                    Minecraft.m_91087_().m_91291_().m_269491_(pLivingEntity, pItemStack, ItemDisplayContext.FIXED, pArm == HumanoidArm.LEFT, pPoseStack, pBuffer, pLivingEntity.m_9236_(), pPackedLight, OverlayTexture.f_118083_, pLivingEntity.m_19879_());
                    pPoseStack.m_85849_();
                    // Cancelling after drawing stops vanilla from drawing the same item a second
                    // time.
                    ci.cancel();
                }
            });
        }
    }

}
