/*
 * Each frame draws a camera-facing glow quad at the block's centre, sized from the stored share of
 * capacity, then, only when a battery is installed, draws that item turning with game time at half
 * scale. renderFacingQuad pops the pose it pushes, and so does the battery step, so the caller's
 * stack comes back unchanged.
 */
package talvetec.bleachreborn.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import talvetec.bleachreborn.blocks.storage.TileReishiPowerCore;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Draws the power core's reishi glow, which grows with the energy stored, and the installed Soul
 * Battery turning slowly inside it.
 */
public class ReishiPowerCoreRenderer implements BlockEntityRenderer<TileReishiPowerCore> {
    private static final ResourceLocation TEXTURE_CIRCLE = new ResourceLocation("bleachreborn", "models/block/circle_gray.png");

    public ReishiPowerCoreRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(TileReishiPowerCore tile, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // An empty core shows a 0.3-block glow; a full one, 1.1 blocks.
        float fill = tile.getEnergyCapacity() > 0 ? (float) tile.getEnergyStored() / tile.getEnergyCapacity() : 0.0F;
        // Half full gives 0.3 + 0.8 * 0.5 = 0.7 blocks; a zero capacity is read as empty rather
        // than divided by.
        float size = 0.3F + 0.8F * fill;
        // 15728880 is the same full light as RenderHelper's, so the glow ignores packedLight and
        // shows bright in the dark.
        RenderHelper.renderFacingQuad(new Vec3(0.5, 0.5, 0.5), size, RenderType.m_234338_(TEXTURE_CIRCLE), Minecraft.m_91087_().f_91063_.m_109153_().m_253121_(), buffer, poseStack, 15728880, 120, 200, 255);

        ItemStack battery = tile.getInstalledBattery();
        if (!battery.m_41619_()) {
            // One turn every 180 ticks.
            float angle = (tile.m_58904_().m_46467_() + partialTick) * 2.0F;
            poseStack.m_85836_();
            // Moving to the centre before turning makes the battery spin about the block's middle,
            // not its corner.
            poseStack.m_252880_(0.5F, 0.5F, 0.5F);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            // Unlike the glow, the battery takes packedLight and packedOverlay, so it is lit like
            // the block around it.
            Minecraft.m_91087_().m_91291_().m_269128_(battery, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, buffer, tile.m_58904_(), 0);
            poseStack.m_85849_();
        }
    }
}
