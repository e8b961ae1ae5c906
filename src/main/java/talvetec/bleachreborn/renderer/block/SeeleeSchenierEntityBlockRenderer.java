package talvetec.bleachreborn.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import talvetec.bleachreborn.blocks.entity.TileSeeleSchneider;
import talvetec.bleachreborn.renderer.RenderHelper;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.Lazy;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws the spinning blade of a placed Seele Schneider and, on the main corner of a formed magic
 * square, the square's four glowing walls.
 */
public class SeeleeSchenierEntityBlockRenderer implements BlockEntityRenderer<TileSeeleSchneider> {
    private static final ResourceLocation TEXTURE_SEELESCHNEIDER = new ResourceLocation("bleachreborn", "textures/block/seele_schneider_bottom.png");
    private static final ResourceLocation TEXTURE_BEAM = new ResourceLocation("bleachreborn", "models/block/beam_gray.png");
    /**
     * Lazy, so the OBJ file is loaded on first render and not when the class loads.
     */
    public static final Supplier<ModelHandler> MODEL_BLADE = Lazy.of(() -> ModelHandler.of(new ResourceLocation("bleachreborn", "models/block/seele_schneider_blade.obj")));
    /**
     * Height of the walls, in blocks.
     */
    private static final int WALL_HEIGHT = 2;

    public SeeleeSchenierEntityBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(TileSeeleSchneider tile, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Same placement as the placed Seele entity: raised 1.9, flipped, turned by the tile's
        // rotation and shrunk to the OBJ's scale.
        poseStack.m_85836_();
        poseStack.m_252880_(0.5F, 1.9F, 0.5F);
        poseStack.m_252781_(Axis.f_252495_.m_252977_(180F));
        poseStack.m_252781_(Axis.f_252392_.m_252977_(tile.getRotation()));
        poseStack.m_85841_(0.0075F, 0.0075F, 0.0075F);
        MODEL_BLADE.get().render(poseStack, buffer, RenderType.m_234338_(TEXTURE_SEELESCHNEIDER), packedLight, 2F, 2F, 2F, 1.0F);
        poseStack.m_85849_();

        // side must be above 1: at side 1, near and far are both 0.5 and the walls would have no
        // length.
        if (tile.isMain() && tile.side > 1) {
            // The main tile is the square's minimum corner; the walls run between the centres of
            // the four corner blocks, side - 1 blocks apart.
            float near = 0.5F;
            // Example: side 4 puts far at 3.5, so each wall is 3 blocks long.
            float far = tile.side - 0.5F;
            // Taken after the blade's pop, so the walls use the block's own origin and not the
            // blade's turned and shrunk pose.
            PoseStack.Pose pose = poseStack.m_85850_();
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normal = pose.m_252943_();
            RenderType renderType = RenderType.m_234338_(TEXTURE_BEAM);
            // The four walls go round the square in turn, each starting where the last one ends:
            // along near z, along far x, back along far z, then back along near x.
            RenderHelper.renderQuad(renderType, buffer, matrix, normal, 15728880, 1.0F, 1.0F, 1.0F, tile.alpha, 0, WALL_HEIGHT, near, near, far, near, 0.0F, 1.0F, 0.0F, 1.0F);
            RenderHelper.renderQuad(renderType, buffer, matrix, normal, 15728880, 1.0F, 1.0F, 1.0F, tile.alpha, 0, WALL_HEIGHT, far, near, far, far, 0.0F, 1.0F, 0.0F, 1.0F);
            RenderHelper.renderQuad(renderType, buffer, matrix, normal, 15728880, 1.0F, 1.0F, 1.0F, tile.alpha, 0, WALL_HEIGHT, far, far, near, far, 0.0F, 1.0F, 0.0F, 1.0F);
            RenderHelper.renderQuad(renderType, buffer, matrix, normal, 15728880, 1.0F, 1.0F, 1.0F, tile.alpha, 0, WALL_HEIGHT, near, far, near, near, 0.0F, 1.0F, 0.0F, 1.0F);
        }
    }

    /**
     * The square's walls reach past the main block, so the tile keeps drawing when that block is
     * off screen.
     */
    @Override
    public boolean m_5932_(TileSeeleSchneider tile) {
        return tile.isMain();
    }
}
