/*
 * Builds and animates a seven-part hollow body: head, body, two long arms, two legs and a tail on
 * a 64 by 64 texture. createBodyLayer defines the parts, and the constructor looks up six of them
 * by the same names, so the names in both places must match. The body is never looked up, so it
 * keeps its fixed forward tilt of 0.15 rad. Each m_6973_ call overwrites the rotations outright
 * instead of adding to them, so nothing builds up between frames, and m_7695_ then draws the root,
 * which carries every child with it.
 */
package talvetec.bleachreborn.models.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

/**
 * The hollow body drawn over a hollow-faction player: a hunched humanoid with long arms and a
 * tail. It poses itself in m_6973_ instead of copying the player model, so it is drawn whole.
 */
public class ModelPlayerHollow<T extends Player> extends EntityModel<T> {
    /**
     * The only part drawn directly; every other part is drawn as its child.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    /**
     * Only the tail's yaw is changed later, so the downward pitch of -0.6 set in createBodyLayer
     * stays.
     */
    private final ModelPart tail;

    /**
     * The given part must come from the layer built by createBodyLayer, or a lookup by name fails.
     */
    public ModelPlayerHollow(ModelPart part) {
        super(RenderType::m_110473_);
        this.root = part;
        this.head = part.m_171324_("head");
        this.rightArm = part.m_171324_("right_arm");
        this.leftArm = part.m_171324_("left_arm");
        this.rightLeg = part.m_171324_("right_leg");
        this.leftLeg = part.m_171324_("left_leg");
        this.tail = part.m_171324_("tail");
    }

    /**
     * The arms are 15 units long against the legs' 12, and they hang from shoulder pivots at x ±5
     * and y 2. The tail is pivoted at y 11, z 2 and reaches 12 units back along +z.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.5F, -9.0F, -4.5F, 9.0F, 9.0F, 9.0F), PartPose.m_171419_(0.0F, 0.0F, -1.0F));
        partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171481_(-5.0F, 0.0F, -2.5F, 10.0F, 12.0F, 5.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.15F, 0.0F, 0.0F));
        partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171481_(-4.0F, -2.0F, -2.0F, 4.0F, 15.0F, 4.0F), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 19).m_171481_(0.0F, -2.0F, -2.0F, 4.0F, 15.0F, 4.0F), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 35).m_171481_(-2.5F, 0.0F, -2.5F, 5.0F, 12.0F, 5.0F), PartPose.m_171419_(-2.5F, 12.0F, 0.0F));
        partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(20, 35).m_171481_(-2.5F, 0.0F, -2.5F, 5.0F, 12.0F, 5.0F), PartPose.m_171419_(2.5F, 12.0F, 0.0F));
        partdefinition.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(40, 38).m_171481_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 12.0F), PartPose.m_171423_(0.0F, 11.0F, 2.0F, -0.6F, 0.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_7695_(PoseStack matrixStack, VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        this.root.m_104306_(matrixStack, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees become radians here, so a yaw of 90 gives about 1.571.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        // Arms and legs swing in opposite pairs as in the player model's walk.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
        // With limbSwing 0 and limbSwingAmount 1, swing is 1: the right arm gets -1 rad, the left
        // arm +1, the right leg 1.4 and the left leg -1.4. Standing still gives 0 for all four.
        this.rightArm.f_104203_ = -swing;
        this.leftArm.f_104203_ = swing;
        this.rightLeg.f_104203_ = 1.4F * swing;
        this.leftLeg.f_104203_ = -1.4F * swing;
        // The tail sways a little even at rest.
        this.tail.f_104204_ = Mth.m_14031_(ageInTicks * 0.1F) * 0.2F + swing * 0.3F;
    }
}
