/*
 * Draws the hollow hound from five separately loaded OBJ parts, choosing between a plain and a
 * smooth set of models and textures each frame by ClientConfig.smoothHollowModels. Drawing is
 * gated on the local player: a player who can see spirits gets it opaque, a player in the m_7500_
 * or m_5833_ state who cannot gets it at half alpha, and anyone else sees nothing. One speed
 * estimate drives both a body bob and a leg swing, and each leg is turned about its own pivot,
 * with diagonal legs sharing a direction.
 */
package talvetec.bleachreborn.renderer.hollow;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import talvetec.bleachreborn.ClientConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.hollow.EntityHollowHound;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.common.util.Lazy;

public class RenderHollowHound extends EntityRenderer<EntityHollowHound> {
    /**
     * Both textures are chosen by the same config flag here and in m_5478_, so the texture
     * reported matches the one drawn.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entity/hollow_hound.png");
    private static final ResourceLocation SMOOTH_TEXTURE = new ResourceLocation("bleachreborn", "textures/entity/hollow_hound_smooth.png");

    /**
     * Each part sits behind a Lazy, so its OBJ is only read on the first get(); the smooth set is
     * never loaded unless the config selects it.
     */
    private static final Supplier<ModelHandler> BODY = modelPart("body");
    private static final Supplier<ModelHandler> FRONT_LEFT = modelPart("front_left");
    private static final Supplier<ModelHandler> FRONT_RIGHT = modelPart("front_right");
    private static final Supplier<ModelHandler> REAR_LEFT = modelPart("rear_left");
    private static final Supplier<ModelHandler> REAR_RIGHT = modelPart("rear_right");
    private static final Supplier<ModelHandler> SMOOTH_BODY = smoothModelPart("body");
    private static final Supplier<ModelHandler> SMOOTH_FRONT_LEFT = smoothModelPart("front_left");
    private static final Supplier<ModelHandler> SMOOTH_FRONT_RIGHT = smoothModelPart("front_right");
    private static final Supplier<ModelHandler> SMOOTH_REAR_LEFT = smoothModelPart("rear_left");
    private static final Supplier<ModelHandler> SMOOTH_REAR_RIGHT = smoothModelPart("rear_right");

    /**
     * Builds the part path from the name, e.g. "body" gives
     * models/entity/hollow_hound/hollow_hound_body.obj.
     */
    private static Supplier<ModelHandler> modelPart(String part) {
        return Lazy.of(() -> ModelHandler.of("models/entity/hollow_hound/hollow_hound_" + part + ".obj"));
    }

    private static Supplier<ModelHandler> smoothModelPart(String part) {
        return Lazy.of(() -> ModelHandler.of("models/entity/hollow_hound_smooth/hollow_hound_smooth_" + part + ".obj"));
    }

    public RenderHollowHound(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.7F;
    }

    @Override
    // bobs the body and swings the legs while walking
    public void m_7392_(EntityHollowHound entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Minecraft mc = Minecraft.m_91087_();
        // With no capability the check falls back to m_7500_ or m_5833_, so such a player counts
        // as able and gets full alpha; only a player whose capability says no and who is in one of
        // those states lands at 0.5.
        boolean ableToRender = canLocalPlayerSeeSpirits(mc);
        boolean debugRender = mc.f_91074_ != null && (mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_());
        if (!(ableToRender || debugRender)) {
            return;
        }
        float alpha = ableToRender ? 1f : 0.5f;
        // Read on every frame, so a config change takes effect on the next frame drawn.
        boolean smooth = ClientConfig.smoothHollowModels;
        ResourceLocation activeTexture = smooth ? SMOOTH_TEXTURE : TEXTURE;
        Supplier<ModelHandler> activeBody = smooth ? SMOOTH_BODY : BODY;
        Supplier<ModelHandler> activeFrontLeft = smooth ? SMOOTH_FRONT_LEFT : FRONT_LEFT;
        Supplier<ModelHandler> activeFrontRight = smooth ? SMOOTH_FRONT_RIGHT : FRONT_RIGHT;
        Supplier<ModelHandler> activeRearLeft = smooth ? SMOOTH_REAR_LEFT : REAR_LEFT;
        Supplier<ModelHandler> activeRearRight = smooth ? SMOOTH_REAR_RIGHT : REAR_RIGHT;

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entityYaw));
        // The factor 2 also scales the bob and the leg pivot offsets below, since they are applied
        // after it.
        poseStack.m_85841_(2f, 2f, 2f);

        // Takes the larger of the motion vector length and the x/z distance from
        // f_19790_/f_19792_, so either source alone can drive the gait; e.g. a larger value of
        // 0.05 gives 0.6 before the 0 and 1 bounds.
        double deltaSpeed = entity.m_20184_().m_165924_();
        double positionSpeed = Mth.m_14116_((float) (Mth.m_144952_(entity.m_20185_() - entity.f_19790_) + Mth.m_144952_(entity.m_20189_() - entity.f_19792_)));
        float speed = Mth.m_14036_((float) Math.max(deltaSpeed, positionSpeed) * 12.0f, 0.0f, 1.0f);
        // At speed 0 both walkBob and swing are 0, so a standing hound holds a neutral pose; at
        // speed 0.6 the swing multiplier is 24 × 0.6 = 14.4.
        float gaitTime = (entity.f_19797_ + partialTicks) * 0.72f;
        // Doubling gaitTime makes the bob cycle twice per swing cycle, and Math.abs keeps the
        // offset on one side of zero.
        float walkBob = Math.abs(Mth.m_14031_(gaitTime * 2.0f)) * speed * 0.018f;
        float swing = Mth.m_14031_(gaitTime) * 24.0f * speed;
        poseStack.m_85837_(0.0, walkBob, 0.0);

        // Half alpha switches to the m_110473_ render type; full alpha uses m_110458_.
        RenderType renderType = alpha < 1.0f ? RenderType.m_110473_(activeTexture) : RenderType.m_110458_(activeTexture);

        activeBody.get().render(poseStack, buffer, renderType, packedLight, 1.0f, 1.0f, 1.0f, alpha);

        // Pivot offsets differ per model set because the two sets are shaped differently; the
        // right-side legs reuse them with X negated.
        float frontX = smooth ? 0.084f : 0.147f;
        float frontY = smooth ? 0.351f : 0.348f;
        float frontZ = smooth ? 0.185f : 0.203f;
        float rearX = smooth ? 0.079f : 0.112f;
        float rearY = smooth ? 0.351f : 0.347f;
        float rearZ = smooth ? -0.228f : -0.231f;
        // Front-left pairs with rear-right on +swing and front-right with rear-left on -swing, so
        // diagonal legs move together.
        renderLeg(activeFrontLeft.get(), poseStack, buffer, renderType, packedLight, alpha, frontX, frontY, frontZ, swing);
        renderLeg(activeRearRight.get(), poseStack, buffer, renderType, packedLight, alpha, -rearX, rearY, rearZ, swing);
        renderLeg(activeFrontRight.get(), poseStack, buffer, renderType, packedLight, alpha, -frontX, frontY, frontZ, -swing);
        renderLeg(activeRearLeft.get(), poseStack, buffer, renderType, packedLight, alpha, rearX, rearY, rearZ, -swing);

        poseStack.m_85849_();
        // Called after the pose is restored, so the base class works from the unmodified pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Offsets to the pivot, rotates about Axis.f_252529_, then offsets back, so the leg turns
     * about its joint rather than the model origin; the paired push and pop keep one leg's
     * rotation from reaching the next.
     */
    private static void renderLeg(ModelHandler model, PoseStack poseStack, MultiBufferSource buffer, RenderType renderType, int packedLight, float alpha, float pivotX, float pivotY, float pivotZ, float angle) {
        poseStack.m_85836_();
        poseStack.m_252880_(pivotX, pivotY, pivotZ);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(angle));
        poseStack.m_252880_(-pivotX, -pivotY, -pivotZ);
        model.render(poseStack, buffer, renderType, packedLight, 1.0f, 1.0f, 1.0f, alpha);
        poseStack.m_85849_();
    }

    /**
     * No local player counts as able to see; otherwise the capability decides, with m_7500_ or
     * m_5833_ as the fallback when the capability is absent.
     */
    private static boolean canLocalPlayerSeeSpirits(Minecraft mc) {
        if (mc.f_91074_ == null) {
            return true;
        }
        return mc.f_91074_.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                .map(ExtendedPlayer::isSeeSpirit)
                .orElse(mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_());
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowHound entity) {
        return ClientConfig.smoothHollowModels ? SMOOTH_TEXTURE : TEXTURE;
    }
}
