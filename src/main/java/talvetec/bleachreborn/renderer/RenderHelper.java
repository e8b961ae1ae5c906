package talvetec.bleachreborn.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

/**
 * Quad, beam and arrow drawing shared by the renderers. Every vertex is written in the entity
 * vertex format: position, colour, UV, overlay, light, normal.
 */
public class RenderHelper {
    private static final int NO_OVERLAY = OverlayTexture.f_118083_;
    /**
     * Packed light with block and sky both at 15: 15 << 4 is 240 and 15 << 20 is 15728640, so 240
     * + 15728640 = 15728880. This makes beams glow in the dark.
     */
    private static final int FULL_BRIGHT = 15728880;
    /**
     * Half the width of a beam, in blocks.
     */
    private static final float BEAM_HALF_WIDTH = 0.15F;

    /**
     * Draws a unit square in the XY plane centred on the offset, with the whole texture and the
     * given colour at full alpha. The caller's matrices place and size it.
     */
    public static void renderQuad(RenderType renderType, Vector2f offset, MultiBufferSource buffer, Matrix4f matrix, Matrix3f normal, int light, int r, int g, int b) {
        // Writes four vertices, so the render type must draw quads, or the corners pair up
        // wrongly.
        VertexConsumer consumer = buffer.m_6299_(renderType);
        float red = r / 255f;
        float green = g / 255f;
        float blue = b / 255f;
        // Corners lie at offset ±0.5. With offset (0, 0) the square runs from -0.5 to 0.5 on both
        // axes.
        float x0 = offset.x - 0.5F;
        float x1 = offset.x + 0.5F;
        float y0 = offset.y - 0.5F;
        float y1 = offset.y + 0.5F;
        // V runs against Y: the bottom edge takes V 1 and the top V 0, so the texture shows
        // upright.
        vertex(consumer, matrix, normal, x0, y0, 0.0F, red, green, blue, 1.0F, 0.0F, 1.0F, light, 0.0F, 0.0F, 1.0F);
        vertex(consumer, matrix, normal, x1, y0, 0.0F, red, green, blue, 1.0F, 1.0F, 1.0F, light, 0.0F, 0.0F, 1.0F);
        vertex(consumer, matrix, normal, x1, y1, 0.0F, red, green, blue, 1.0F, 1.0F, 0.0F, light, 0.0F, 0.0F, 1.0F);
        vertex(consumer, matrix, normal, x0, y1, 0.0F, red, green, blue, 1.0F, 0.0F, 0.0F, light, 0.0F, 0.0F, 1.0F);
    }

    /**
     * Draws one upright side of a beam, as the beacon does: from (x0, z0) to (x1, z1) and from
     * minY up to maxY, with U running from maxU at the first edge to minU at the second.
     */
    public static void renderQuad(RenderType renderType, MultiBufferSource buffer, Matrix4f matrix, Matrix3f normal, int light, float r, float g, float b, float a, int minY, int maxY, float x0, float z0, float x1, float z1, float minU, float maxU, float minV, float maxV) {
        VertexConsumer consumer = buffer.m_6299_(renderType);
        // Every side uses normal +Y, so all sides shade alike whichever way they face.
        vertex(consumer, matrix, normal, x0, maxY, z0, r, g, b, a, maxU, minV, light, 0.0F, 1.0F, 0.0F);
        vertex(consumer, matrix, normal, x0, minY, z0, r, g, b, a, maxU, maxV, light, 0.0F, 1.0F, 0.0F);
        vertex(consumer, matrix, normal, x1, minY, z1, r, g, b, a, minU, maxV, light, 0.0F, 1.0F, 0.0F);
        vertex(consumer, matrix, normal, x1, maxY, z1, r, g, b, a, minU, minV, light, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Draws a glowing beam that starts at the negated offset from the pose origin and runs along
     * to - from, so callers pass world positions for from and to. The beam is a flat strip turned
     * about its own length to face the camera, and its texture scrolls along it with game time.
     */
    public static void renderBeam(Vec3 offset, Vec3 from, Vec3 to, RenderType renderType, Quaternionf cameraRot, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int r, int g, int b) {
        Vec3 beam = to.m_82546_(from);
        // start is the pose origin minus offset. Offset (2, 0, 0) starts the beam 2 blocks along
        // -X.
        Vector3f start = new Vector3f((float) -offset.f_82479_, (float) -offset.f_82480_, (float) -offset.f_82481_);
        Vector3f end = new Vector3f(start).add((float) beam.f_82479_, (float) beam.f_82480_, (float) beam.f_82481_);
        // The strip's width lies across both the beam and the view direction, so its face turns
        // toward the camera.
        Vector3f view = new Vector3f(0.0F, 0.0F, 1.0F).rotate(cameraRot);
        Vector3f side = new Vector3f((float) beam.f_82479_, (float) beam.f_82480_, (float) beam.f_82481_).cross(view).normalize(BEAM_HALF_WIDTH);
        float length = (float) beam.m_82553_();
        // Ticks plus the partial tick, so the scroll moves smoothly between ticks.
        float time = Minecraft.m_91087_().f_91073_.m_46467_() + partialTick;
        // V scrolls 0.05 per tick, one full texture every 20 ticks. maxV adds the length, so one
        // texture height spans one block of beam.
        float minV = -time * 0.05F;
        float maxV = minV + length;
        float red = r / 255f;
        float green = g / 255f;
        float blue = b / 255f;

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();
        VertexConsumer consumer = buffer.m_6299_(renderType);
        // The corners go start-minus, start-plus, end-plus, end-minus, keeping them in order
        // around the strip.
        vertex(consumer, matrix, normal, start.x - side.x, start.y - side.y, start.z - side.z, red, green, blue, 1.0F, 0.0F, minV, FULL_BRIGHT, 0.0F, 1.0F, 0.0F);
        vertex(consumer, matrix, normal, start.x + side.x, start.y + side.y, start.z + side.z, red, green, blue, 1.0F, 1.0F, minV, FULL_BRIGHT, 0.0F, 1.0F, 0.0F);
        vertex(consumer, matrix, normal, end.x + side.x, end.y + side.y, end.z + side.z, red, green, blue, 1.0F, 1.0F, maxV, FULL_BRIGHT, 0.0F, 1.0F, 0.0F);
        vertex(consumer, matrix, normal, end.x - side.x, end.y - side.y, end.z - side.z, red, green, blue, 1.0F, 0.0F, maxV, FULL_BRIGHT, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Draws a square of the given size at pos that always faces the camera, like the dragon
     * fireball. The pose is pushed and popped here.
     */
    public static void renderFacingQuad(Vec3 pos, float size, RenderType renderType, Quaternionf cameraRot, MultiBufferSource buffer, PoseStack poseStack, int light, int r, int g, int b) {
        // Pushed first so the translate, rotate and scale below affect only this quad.
        poseStack.m_85836_();
        poseStack.m_85837_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // Turning by the camera's rotation makes the quad's face point back at the camera.
        poseStack.m_252781_(cameraRot);
        poseStack.m_85841_(size, size, size);
        PoseStack.Pose pose = poseStack.m_85850_();
        renderQuad(renderType, new Vector2f(0.0F, 0.0F), buffer, pose.m_252922_(), pose.m_252943_(), light, r, g, b);
        poseStack.m_85849_();
    }

    /**
     * Draws an arrow along the entity's heading as two crossed 16x5 planes, as the vanilla arrow
     * does, taking the top strip (U 0 to 0.5, V 0 to 0.15625) of a 32x32 arrow texture.
     */
    public static void renderArrow(Entity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, RenderType renderType, int light, float r, float g, float b, float a) {
        poseStack.m_85836_();
        // Interpolated by partialTick so the arrow turns smoothly between ticks. The 90-degree
        // offset lines the X-axis shaft up with the heading.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_())));
        // One model unit is 0.05625 blocks, so the 16-unit shaft is 0.9 blocks long.
        poseStack.m_85841_(0.05625F, 0.05625F, 0.05625F);
        VertexConsumer consumer = buffer.m_6299_(renderType);
        // Each pass adds a further 90-degree turn before drawing, so the two planes end up at
        // right angles to each other.
        for (int i = 0; i < 2; i++) {
            // The second plane is the first turned a quarter about the shaft.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
            PoseStack.Pose pose = poseStack.m_85850_();
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normal = pose.m_252943_();
            // U 0.5 takes 16 of the 32 texture columns, and V 0.15625 takes 5 of the 32 rows.
            vertex(consumer, matrix, normal, -8.0F, -2.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, light, 0.0F, 1.0F, 0.0F);
            vertex(consumer, matrix, normal, 8.0F, -2.0F, 0.0F, r, g, b, a, 0.5F, 0.0F, light, 0.0F, 1.0F, 0.0F);
            vertex(consumer, matrix, normal, 8.0F, 2.0F, 0.0F, r, g, b, a, 0.5F, 0.15625F, light, 0.0F, 1.0F, 0.0F);
            vertex(consumer, matrix, normal, -8.0F, 2.0F, 0.0F, r, g, b, a, 0.0F, 0.15625F, light, 0.0F, 1.0F, 0.0F);
        }
        poseStack.m_85849_();
    }

    /**
     * One call writes one whole vertex and ends it, so exactly four calls make one quad.
     */
    private static void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal, float x, float y, float z, float r, float g, float b, float a, float u, float v, int light, float nx, float ny, float nz) {
        consumer.m_252986_(matrix, x, y, z).m_85950_(r, g, b, a).m_7421_(u, v).m_86008_(NO_OVERLAY).m_85969_(light).m_252939_(normal, nx, ny, nz).m_5752_();
    }
}
