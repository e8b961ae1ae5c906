/*
 * Renders the Getsuga Tensho as one full-bright textured quad. The pose is lifted half a block,
 * turned by the entity's interpolated yaw and then pitch, and stretched. The quad is then tinted
 * by whether the slash is Zangetsu's.
 */
package talvetec.bleachreborn.renderer.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import talvetec.bleachreborn.entities.projectile.EntityGetsuga;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Vector2f;

/**
 * Draws the Getsuga Tensho as a glowing crescent 3 blocks wide and 1.5 high, standing across its
 * flight path. Zangetsu's slash is tinted blue, like its particles.
 */
public class RenderGetsuga<T extends EntityGetsuga> extends EntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/getsuga.png");

    public RenderGetsuga(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        // Lifts the crescent half a block above the entity's position before any turning, so the
        // lift stays vertical.
        poseStack.m_252880_(0.0F, 0.5F, 0.0F);
        // Turned so the crescent's face points along the flight direction.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_())));
        // The pitch is applied after the yaw, so it tilts the crescent about its already-turned x
        // axis. Like the yaw, it is lerped between the last and current tick, so a pitch of 0 then
        // 20 at partialTicks 0.5 gives 10.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        // The z scale stays 1 because the quad is flat.
        poseStack.m_85841_(3.0F, 1.5F, 1.0F);
        // Zangetsu's slash is drawn with red 20, green 115 and blue 255. Any other slash uses 255,
        // 255, 255, which leaves the texture untinted.
        int r = entity.isZangetsuSlash() ? 20 : 255;
        int g = entity.isZangetsuSlash() ? 115 : 255;
        PoseStack.Pose pose = poseStack.m_85850_();
        // The pose and normal matrices are read after every transform, so the lift, turns and
        // stretch all reach the quad.
        RenderHelper.renderQuad(RenderType.m_234338_(this.m_5478_(entity)), new Vector2f(0.0F, 0.0F), buffer, pose.m_252922_(), pose.m_252943_(), 15728880, r, g, 255);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }
}
