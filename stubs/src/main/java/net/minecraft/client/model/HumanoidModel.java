// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import java.util.List;
import java.util.function.Function;

/** Head, hat, body, two arms and two legs, posed for walking, riding and sneaking. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel, HeadedModel {
    /** head, hat, body, rightArm, leftArm, rightLeg, leftLeg */
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;
    /** crouching */
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) { this(root, RenderType::m_110458_); }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    /** createMesh */
    public static MeshDefinition m_170681_(CubeDeformation grow, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4, -8, -4, 8, 8, 8, grow), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4, -8, -4, 8, 8, 8, grow.m_171469_(0.5F)), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, grow), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3, -2, -2, 4, 12, 4, grow), PartPose.m_171419_(-5, 2 + yOffset, 0));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1, -2, -2, 4, 12, 4, grow), PartPose.m_171419_(5, 2 + yOffset, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 12, 4, grow), PartPose.m_171419_(-1.9F, 12 + yOffset, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2, 0, -2, 4, 12, 4, grow), PartPose.m_171419_(1.9F, 12 + yOffset, 0));
        return mesh;
    }

    @Override
    public ModelPart m_5585_() { return f_102808_; }

    /** headParts */
    protected Iterable<ModelPart> m_5607_() { return List.of(f_102808_); }

    /** bodyParts */
    protected Iterable<ModelPart> m_5608_() { return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_); }

    /**
     * Draws every part at full size; the game scales and shifts the head and body parts when the
     * model is young.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : m_5607_()) part.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        for (ModelPart part : m_5608_()) part.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
    }

    /** setupAnim: head follows the look, limbs swing with the walk, riding bends the legs, sneaking leans */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the look, walk, riding and crouching inputs shape the pose here: the entity,
        // ageInTicks and f_102608_ go unused, so arms never bob, swing an attack or take
        // held-item, swimming or gliding poses as they do in the game.
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        f_102810_.f_104204_ = 0.0F;
        f_102811_.f_104202_ = 0.0F; f_102811_.f_104200_ = -5.0F;
        f_102812_.f_104202_ = 0.0F; f_102812_.f_104200_ = 5.0F;
        f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        f_102811_.f_104205_ = 0.0F;
        f_102812_.f_104205_ = 0.0F;
        f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        f_102813_.f_104204_ = 0.0F; f_102814_.f_104204_ = 0.0F;
        f_102813_.f_104205_ = 0.0F; f_102814_.f_104205_ = 0.0F;
        if (f_102609_) {
            f_102811_.f_104203_ += -(float) Math.PI / 5F;
            f_102812_.f_104203_ += -(float) Math.PI / 5F;
            f_102813_.f_104203_ = -1.4137167F; f_102813_.f_104204_ = (float) Math.PI / 10F; f_102813_.f_104205_ = 0.07853982F;
            f_102814_.f_104203_ = -1.4137167F; f_102814_.f_104204_ = -(float) Math.PI / 10F; f_102814_.f_104205_ = -0.07853982F;
        }
        if (f_102817_) {
            f_102810_.f_104203_ = 0.5F;
            f_102811_.f_104203_ += 0.4F;
            f_102812_.f_104203_ += 0.4F;
            f_102813_.f_104202_ = 4.0F; f_102814_.f_104202_ = 4.0F;
            f_102813_.f_104201_ = 12.2F; f_102814_.f_104201_ = 12.2F;
            f_102808_.f_104201_ = 4.2F; f_102810_.f_104201_ = 3.2F;
            f_102812_.f_104201_ = 5.2F; f_102811_.f_104201_ = 5.2F;
        } else {
            f_102810_.f_104203_ = 0.0F;
            // Standing legs get z 0 here; the game sets 0.1 on both.
            f_102813_.f_104202_ = 0.0F; f_102814_.f_104202_ = 0.0F;
            f_102813_.f_104201_ = 12.0F; f_102814_.f_104201_ = 12.0F;
            f_102808_.f_104201_ = 0.0F; f_102810_.f_104201_ = 0.0F;
            f_102812_.f_104201_ = 2.0F; f_102811_.f_104201_ = 2.0F;
        }
        f_102809_.m_104315_(f_102808_);
    }

    /** setAllVisible */
    public void m_8009_(boolean visible) {
        f_102808_.f_104207_ = visible; f_102809_.f_104207_ = visible; f_102810_.f_104207_ = visible;
        f_102811_.f_104207_ = visible; f_102812_.f_104207_ = visible; f_102813_.f_104207_ = visible; f_102814_.f_104207_ = visible;
    }

    /** getArm */
    protected ModelPart m_102851_(HumanoidArm arm) { return arm == HumanoidArm.LEFT ? f_102812_ : f_102811_; }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) { m_102851_(arm).m_104299_(poseStack); }
}
