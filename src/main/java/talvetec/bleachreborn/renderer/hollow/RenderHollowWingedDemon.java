/*
 * Pairs the winged demon's renderer with its model: the renderer bakes the model from the nested
 * layer definition, picks a texture by variant and leaves visibility to the hollow base. Each
 * frame the model's setup method sets the head angles and then poses the wings, arms and legs for
 * flying or for walking, depending on isFlying.
 */
package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowWingedDemon;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws the winged demon with one texture per variant (0 to 2). It has no registered model layer,
 * so its model is baked straight from the definition below.
 */
public class RenderHollowWingedDemon extends BaseBleachHollowRender<EntityHollowWingedDemon, RenderHollowWingedDemon.WingedDemonModel<EntityHollowWingedDemon>> {
    /**
     * hollow_winged_demon1.png to hollow_winged_demon3.png; variant 0 maps to the first.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_winged_demon", 3);

    public RenderHollowWingedDemon(EntityRendererProvider.Context context) {
        // Each renderer instance bakes its own part tree from the definition; 0.6 is the shadow
        // radius.
        super(context, new WingedDemonModel<>(WingedDemonModel.createBodyLayer().m_171564_()), 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowWingedDemon entity) {
        // This reads getVariant where the other hollows read getTexture; a variant of 3 or more is
        // clamped to the third texture.
        return variant(TEXTURES, entity.getVariant());
    }

    /**
     * A 2-block humanoid with two wings on its back that flap while it flies.
     */
    public static class WingedDemonModel<T extends EntityHollowWingedDemon> extends BaseBleachHollowModel<T> {
        private final ModelPart root;
        private final ModelPart head;
        private final ModelPart rightArm;
        private final ModelPart leftArm;
        private final ModelPart rightLeg;
        private final ModelPart leftLeg;
        private final ModelPart rightWing;
        private final ModelPart leftWing;

        /**
         * Each name must match one declared in createBodyLayer, because looking up a missing child
         * throws and the model cannot be built; the body part is never fetched, so it is never
         * posed.
         */
        public WingedDemonModel(ModelPart pRoot) {
            this.root = pRoot;
            this.head = pRoot.m_171324_("head");
            this.rightArm = pRoot.m_171324_("right_arm");
            this.leftArm = pRoot.m_171324_("left_arm");
            this.rightLeg = pRoot.m_171324_("right_leg");
            this.leftLeg = pRoot.m_171324_("left_leg");
            this.rightWing = pRoot.m_171324_("right_wing");
            this.leftWing = pRoot.m_171324_("left_wing");
        }

        public static LayerDefinition createBodyLayer() {
            MeshDefinition meshdefinition = new MeshDefinition();
            PartDefinition partdefinition = meshdefinition.m_171576_();
            // The head pivots at y -8, the top edge of the body, so it turns about the neck; its
            // box reaches y -16, while the legs end at y 24, a span of 40 units.
            partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
            partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171481_(-4.0F, 0.0F, -2.0F, 8.0F, 16.0F, 4.0F), PartPose.m_171419_(0.0F, -8.0F, 0.0F));
            partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-3.0F, -2.0F, -2.0F, 4.0F, 16.0F, 4.0F), PartPose.m_171419_(-5.0F, -6.0F, 0.0F));
            partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-1.0F, -2.0F, -2.0F, 4.0F, 16.0F, 4.0F), PartPose.m_171419_(5.0F, -6.0F, 0.0F));
            CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 16.0F, 4.0F);
            partdefinition.m_171599_("right_leg", leg, PartPose.m_171419_(-2.0F, 8.0F, 0.0F));
            partdefinition.m_171599_("left_leg", leg, PartPose.m_171419_(2.0F, 8.0F, 0.0F));
            // Flat 20x16 wings hinged at the shoulder blades.
            partdefinition.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171481_(-20.0F, 0.0F, 0.0F, 20.0F, 16.0F, 1.0F), PartPose.m_171419_(-1.0F, -6.0F, 2.0F));
            // The left wing mirrors the right: its box grows toward +x from x 1, where the right
            // one grows toward -x from x -1, and both sit at z 2, the back face of the body.
            partdefinition.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171481_(0.0F, 0.0F, 0.0F, 20.0F, 16.0F, 1.0F), PartPose.m_171419_(1.0F, -6.0F, 2.0F));
            // With box UVs the widest part, a wing, takes 42 by 17 texels from (0, 40) and reaches
            // row 57, so every part fits on the 64 by 64 texture.
            return LayerDefinition.m_171565_(meshdefinition, 64, 64);
        }

        public ModelPart m_142109_() {
            return this.root;
        }

        @Override
        public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
            // Yaw and pitch arrive in degrees and are turned into radians, so 90 degrees becomes
            // about 1.571.
            this.head.f_104204_ = pNetHeadYaw * ((float) Math.PI / 180F);
            this.head.f_104203_ = pHeadPitch * ((float) Math.PI / 180F);
            // Both branches set every wing, arm and leg angle, so a switch between flying and
            // walking leaves no angle over from the other pose.
            if (pEntity.isFlying()) {
                // In flight the wings beat and the legs trail behind.
                float flap = Mth.m_14089_(pAgeInTicks * 0.6F) * 0.6F;
                this.rightWing.f_104204_ = 0.5F + flap;
                this.leftWing.f_104204_ = -0.5F - flap;
                this.rightLeg.f_104203_ = 0.4F;
                this.leftLeg.f_104203_ = 0.4F;
                this.rightArm.f_104203_ = 0.0F;
                this.leftArm.f_104203_ = 0.0F;
            } else {
                // On the ground the wings fold back and the limbs walk.
                this.rightWing.f_104204_ = 1.2F;
                this.leftWing.f_104204_ = -1.2F;
                // When the limb swing amount is 0, as when standing still, swing is 0 and all four
                // limbs hang straight.
                float swing = Mth.m_14089_(pLimbSwing * 0.6662F) * 1.4F * pLimbSwingAmount;
                this.rightLeg.f_104203_ = swing;
                this.leftLeg.f_104203_ = -swing;
                // Each arm swings against the leg on its own side, at 0.7 of that leg's angle.
                this.rightArm.f_104203_ = -swing * 0.7F;
                this.leftArm.f_104203_ = swing * 0.7F;
            }
        }
    }
}
