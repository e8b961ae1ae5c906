package talvetec.bleachreborn.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.blocks.entity.BlockSenkaimonFrame;
import talvetec.bleachreborn.blocks.entity.TileSenkaimonFrame;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws the glowing sheet across the Senkaimon's 2x3 opening, which starts two blocks from the
 * anchor along the frame's axis, in the middle of the blocks' depth.
 */
public class SenkaimonFrameRenderer implements BlockEntityRenderer<TileSenkaimonFrame> {
    /**
     * The beam texture is tinted white at 0.6 alpha below, so the sheet shows the texture's own
     * colours, partly see-through.
     */
    private static final ResourceLocation TEXTURE_BEAM = new ResourceLocation("bleachreborn", "models/block/beam_gray.png");

    public SenkaimonFrameRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(TileSenkaimonFrame tile, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // The axis is read from the block state on every frame, so the sheet turns as soon as the
        // frame's axis changes.
        Direction.Axis axis = tile.m_58900_().m_61143_(BlockSenkaimonFrame.AXIS);
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();
        // 15728880 is the packed full-bright light, so the sheet glows whatever the light at the
        // anchor.
        RenderType renderType = RenderType.m_234338_(TEXTURE_BEAM);
        // The branches differ only in swapping the two horizontal coordinates; every axis other
        // than X takes the Z layout.
        if (axis == Direction.Axis.X) {
            RenderHelper.renderQuad(renderType, buffer, matrix, normal, 15728880, 1.0F, 1.0F, 1.0F, 0.6F, 0, 3, 2.0F, 0.5F, 4.0F, 0.5F, 0.0F, 1.0F, 0.0F, 1.0F);
        } else {
            RenderHelper.renderQuad(renderType, buffer, matrix, normal, 15728880, 1.0F, 1.0F, 1.0F, 0.6F, 0, 3, 0.5F, 2.0F, 0.5F, 4.0F, 0.0F, 1.0F, 0.0F, 1.0F);
        }
    }

    /**
     * The opening lies outside the anchor block, so the sheet keeps drawing when the anchor is off
     * screen.
     */
    @Override
    public boolean m_5932_(TileSenkaimonFrame tile) {
        return true;
    }
}
