/*
 * Lets BlockbenchOverlayRenderer take over item drawing. Before ItemRenderer.render runs,
 * poseStack is prepared from the baked model's data for the display context and hand, then the
 * overlay is tried. Vanilla drawing is cancelled only when renderItem reports that it drew.
 */
package talvetec.bleachreborn.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.renderer.item.BlockbenchOverlayRenderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public abstract class BlockbenchItemRendererMixin {
    @Inject(method = "render",
            at = @At("HEAD"),
            cancellable = true)
    private void bleachreborn$renderBlockbenchOverlay(ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, BakedModel bakedModel,
            CallbackInfo callback) {
        poseStack.m_85836_();
        bakedModel.m_7442_().m_269404_(context).m_111763_(leftHand, poseStack);
        // The -0.5 shift on every axis is applied after the model's own transform, so the overlay
        // renderer receives the stack with both, in that order.
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        boolean rendered = BlockbenchOverlayRenderer.renderItem(stack, context, leftHand, poseStack, buffer, light);
        // This call sits before the cancel check so it runs on both paths, matching the m_85836_
        // call at the start of the hook.
        poseStack.m_85849_();
        if (rendered) {
            callback.cancel();
        }
    }
}
