/*
 * Block-entity renderer for the lamp sphere that has no model of its own: each render call passes
 * a single quad to RenderHelper, centred half a block in on every axis, with a fixed light value
 * and a fixed colour.
 */
package talvetec.bleachreborn.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.blocks.entity.TileLampSphere;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Draws the lamp sphere's warm glow: a 1.5-block halo at the block's centre that always faces the
 * camera, at full brightness.
 */
public class SphereLampEnityBlockRenderer implements BlockEntityRenderer<TileLampSphere> {
    private static final ResourceLocation TEXTURE_CIRCLE = new ResourceLocation("bleachreborn", "models/block/circle_gray.png");

    /**
     * The context is unused and nothing is stored, so the renderer keeps no state between draws.
     */
    public SphereLampEnityBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(TileLampSphere tile, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // The camera value is read anew on every call rather than cached, so the quad follows the
        // view of the current frame.
        RenderHelper.renderFacingQuad(new Vec3(0.5, 0.5, 0.5), 1.5F, RenderType.m_234338_(TEXTURE_CIRCLE), Minecraft.m_91087_().f_91063_.m_109153_().m_253121_(), buffer, poseStack, 15728880, 255, 220, 150);
    }
}
