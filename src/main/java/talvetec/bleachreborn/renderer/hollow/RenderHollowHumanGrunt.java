/*
 * Draws a humanoid hollow from six OBJ parts sharing one texture, behind the same spirit-sight
 * gate and half-alpha rule as the hound. The body turns by a yaw taken from the entity's body-yaw
 * fields, not from entityYaw, then bobs by speed. Limbs turn about fixed pivots: arms and legs
 * swing in opposite pairs while walking, and an attack term from m_21324_ is taken from both arm
 * angles alike.
 */
package talvetec.bleachreborn.renderer.hollow;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.hollow.EntityHollowHumanGrunt;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.common.util.Lazy;

public class RenderHollowHumanGrunt extends EntityRenderer<EntityHollowHumanGrunt> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entity/hollow_human_grunt.png");

    /**
     * Each part is loaded from its OBJ only on the first get().
     */
    private static final Supplier<ModelHandler> BODY = modelPart("body");
    private static final Supplier<ModelHandler> HEAD = modelPart("head");
    private static final Supplier<ModelHandler> LEFT_ARM = modelPart("left_arm");
    private static final Supplier<ModelHandler> RIGHT_ARM = modelPart("right_arm");
    private static final Supplier<ModelHandler> LEFT_LEG = modelPart("left_leg");
    private static final Supplier<ModelHandler> RIGHT_LEG = modelPart("right_leg");

    /**
     * E.g. "left_arm" gives models/entity/hollow_human_grunt/hollow_human_grunt_left_arm.obj.
     */
    private static Supplier<ModelHandler> modelPart(String part) {
        return Lazy.of(() -> ModelHandler.of("models/entity/hollow_human_grunt/hollow_human_grunt_" + part + ".obj"));
    }

    public RenderHollowHumanGrunt(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.55f;
    }

    @Override
    public void m_7392_(EntityHollowHumanGrunt entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Minecraft mc = Minecraft.m_91087_();
        // Same outcome as the hound: full alpha when the player can see spirits, 0.5 when only the
        // m_7500_ or m_5833_ state lets it through, otherwise nothing is drawn.
        boolean ableToRender = canLocalPlayerSeeSpirits(mc);
        boolean debugRender = mc.f_91074_ != null && (mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_());
        if (!(ableToRender || debugRender)) {
            return;
        }
        float alpha = ableToRender ? 1f : 0.5f;
        RenderType renderType = alpha < 1.0f ? RenderType.m_110473_(TEXTURE) : RenderType.m_110458_(TEXTURE);

        poseStack.m_85836_();
        // Yaw comes from f_20884_, f_20883_ and partialTicks, so the body faces its own body
        // direction; entityYaw only goes on to super.
        float bodyYaw = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-bodyYaw));
        // walk and attack animation
        double deltaSpeed = entity.m_20184_().m_165924_();
        double positionSpeed = Mth.m_14116_((float) (Mth.m_144952_(entity.m_20185_() - entity.f_19790_) + Mth.m_144952_(entity.m_20189_() - entity.f_19792_)));
        // Larger of the two speed estimates times 12, bounded by 0 and 1; at speed 0 walkSwing and
        // the bob are 0.
        float speed = Mth.m_14036_((float) Math.max(deltaSpeed, positionSpeed) * 12.0f, 0.0f, 1.0f);
        float gaitTime = (entity.f_19797_ + partialTicks) * 0.58f;
        // The walk amplitude is 38 × speed, larger than the hound's 24, and gaitTime advances at
        // 0.58 per tick.
        float walkSwing = Mth.m_14031_(gaitTime) * 38.0f * speed;
        float attack = entity.m_21324_(partialTicks);
        // attackSwing does not depend on speed, so a standing grunt still swings its arms when
        // attacking.
        float attackSwing = Mth.m_14031_(Mth.m_14116_(attack) * (float) Math.PI) * 70.0f;
        poseStack.m_85837_(0.0, Math.abs(Mth.m_14031_(gaitTime * 2.0f)) * speed * 0.018f, 0.0);
        BODY.get().render(poseStack, buffer, renderType, packedLight, 1.0f, 1.0f, 1.0f, alpha);
        // The head gets angle 0, so it only follows the body; the pivot at height 1.62 is there
        // for a non-zero angle.
        renderPart(HEAD.get(), poseStack, buffer, renderType, packedLight, alpha, 0.0f, 1.62f, 0.0f, Axis.f_252436_, 0.0f);
        // Left arm gets -walkSwing and left leg +walkSwing, so each arm moves against the leg on
        // its side; attackSwing is subtracted from both arms so they move together in an attack.
        renderPart(LEFT_ARM.get(), poseStack, buffer, renderType, packedLight, alpha, 0.36f, 1.57f, 0.0f, Axis.f_252529_, -walkSwing - attackSwing);
        renderPart(RIGHT_ARM.get(), poseStack, buffer, renderType, packedLight, alpha, -0.36f, 1.57f, 0.0f, Axis.f_252529_, walkSwing - attackSwing);
        renderPart(LEFT_LEG.get(), poseStack, buffer, renderType, packedLight, alpha, 0.22f, 0.83f, 0.0f, Axis.f_252529_, walkSwing);
        renderPart(RIGHT_LEG.get(), poseStack, buffer, renderType, packedLight, alpha, -0.22f, 0.83f, 0.0f, Axis.f_252529_, -walkSwing);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Like the hound's renderLeg, but the rotation axis is passed in, so the same helper serves
     * the head and the limbs.
     */
    private static void renderPart(ModelHandler model, PoseStack poseStack, MultiBufferSource buffer, RenderType renderType, int packedLight, float alpha, float pivotX, float pivotY, float pivotZ, Axis axis, float angle) {
        poseStack.m_85836_();
        poseStack.m_252880_(pivotX, pivotY, pivotZ);
        poseStack.m_252781_(axis.m_252977_(angle));
        poseStack.m_252880_(-pivotX, -pivotY, -pivotZ);
        model.render(poseStack, buffer, renderType, packedLight, 1.0f, 1.0f, 1.0f, alpha);
        poseStack.m_85849_();
    }

    private static boolean canLocalPlayerSeeSpirits(Minecraft mc) {
        if (mc.f_91074_ == null) {
            return true;
        }
        return mc.f_91074_.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                .map(ExtendedPlayer::isSeeSpirit)
                .orElse(mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_());
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowHumanGrunt entity) {
        return TEXTURE;
    }
}
