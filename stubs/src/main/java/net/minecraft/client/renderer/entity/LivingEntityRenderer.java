// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a living entity with its model and then its layers. The pose, the animation of the model
 * and every layer run as in the game; the vertices go to buffers that draw nothing.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

    @Override
    public M m_7200_() { return f_115290_; }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This stub draws with no Forge render-living events, while the Forge game posts one
        // before drawing, which can cancel the draw, and one after.
        poseStack.m_85836_();
        f_115290_.f_102608_ = entity.m_21324_(partialTick);
        boolean riding = entity.m_20159_() && entity.m_20202_() != null && entity.m_20202_().shouldRiderSit();
        f_115290_.f_102609_ = riding;
        f_115290_.f_102610_ = entity.m_6162_();
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headYaw = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
        float netHeadYaw = headYaw - bodyYaw;
        if (riding && entity.m_20202_() instanceof LivingEntity vehicle) {
            bodyYaw = Mth.m_14189_(partialTick, vehicle.f_20884_, vehicle.f_20883_);
            float diff = Mth.m_14036_(Mth.m_14177_(headYaw - bodyYaw), -85.0F, 85.0F);
            bodyYaw = headYaw - diff;
            if (diff * diff > 2500.0F) bodyYaw += diff * 0.2F;
            netHeadYaw = headYaw - bodyYaw;
        }
        float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        if (m_194453_(entity)) {
            headPitch *= -1.0F;
            netHeadYaw *= -1.0F;
        }
        float bob = m_6930_(entity, partialTick);
        // Sleeping entities get no shift toward their bed here, unlike the game.
        m_7523_(entity, poseStack, bob, bodyYaw, partialTick);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        float speed = 0.0F;
        float position = 0.0F;
        if (!riding && entity.m_6084_()) {
            speed = Math.min(entity.f_267362_.m_267711_(partialTick), 1.0F);
            position = entity.f_267362_.m_267590_(partialTick);
            if (entity.m_6162_()) position *= 3.0F;
        }
        f_115290_.m_6839_(entity, position, speed, partialTick);
        f_115290_.m_6973_(entity, position, speed, bob, netHeadYaw, headPitch);
        Minecraft minecraft = Minecraft.m_91087_();
        boolean bodyVisible = m_5933_(entity);
        boolean translucent = !bodyVisible && minecraft != null && minecraft.f_91074_ != null && !entity.m_20177_(minecraft.f_91074_);
        // The glowing flag is always false here, so an invisible entity gets no outline, while the
        // game asks whether it should appear glowing.
        RenderType renderType = m_7225_(entity, bodyVisible, translucent, false);
        if (renderType != null) {
            int overlay = m_115338_(entity, m_6931_(entity, partialTick));
            f_115290_.m_7695_(poseStack, buffer.m_6299_(renderType), packedLight, overlay, 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
        }
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : f_115291_) {
                layer.m_6494_(poseStack, buffer, packedLight, entity, position, speed, partialTick, bob, netHeadYaw, headPitch);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /** getRenderType */
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = m_5478_(entity);
        if (translucent) return RenderType.m_110467_(texture);
        if (bodyVisible) return f_115290_.m_103119_(texture);
        return glowing ? RenderType.m_110491_(texture) : null;
    }

    /** getOverlayCoords: red while hurt or dying, white by the given progress */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlayProgress), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }

    /** isBodyVisible */
    protected boolean m_5933_(T entity) { return !entity.m_20145_(); }

    /** getBob */
    protected float m_6930_(T entity, float partialTick) { return entity.f_19797_ + partialTick; }

    /** setupRotations: turns to the body yaw; a dying entity falls over */
    protected void m_7523_(T entity, PoseStack poseStack, float bob, float bodyYaw, float partialTick) {
        // No shaking when freezing, spin-attack roll or bed-facing turn for sleepers here, unlike
        // the game.
        if (!entity.m_217003_(Pose.SLEEPING)) poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
        if (entity.f_20919_ > 0) {
            float fall = Mth.m_14116_((entity.f_20919_ + partialTick - 1.0F) / 20.0F * 1.6F);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(Math.min(fall, 1.0F) * m_6441_(entity)));
        } else if (m_194453_(entity)) {
            poseStack.m_252880_(0.0F, entity.m_20206_() + 0.1F, 0.0F);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        }
    }

    /** getFlipDegrees */
    protected float m_6441_(T entity) { return 90.0F; }

    /** scale */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    /** getWhiteOverlayProgress */
    protected float m_6931_(T entity, float partialTick) { return 0.0F; }

    /** isEntityUpsideDown: named Dinnerbone or Grumm */
    public static boolean m_194453_(LivingEntity entity) {
        // Only custom-named entities flip here, with formatting kept, while the game also checks
        // players by name and strips formatting.
        if (entity.m_8077_()) {
            String name = entity.m_7755_().getString();
            return "Dinnerbone".equals(name) || "Grumm".equals(name);
        }
        return false;
    }
}
