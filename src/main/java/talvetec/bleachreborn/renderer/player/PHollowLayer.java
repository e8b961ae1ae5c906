/*
 * Draws an extra skin layer over players whose capability data asks for a hollow skin and who are
 * not flagged as already rendering as a hollow. Players of the HOLLOW faction get a humanoid
 * overlay, and players of the GILLIAN faction get four scaled copies of a Menos model. The
 * constructor bakes both models once from the layer locations in CilentEvents, and the render
 * entry point checks the capability on every call and picks a renderer by faction. The humanoid
 * overlay never animates itself: before each part is drawn, the matching parent part's transform
 * is applied to the stack. The Menos model poses its own legs and toes from the limb-swing values.
 */
package talvetec.bleachreborn.renderer.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Random;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.events.CilentEvents;
import talvetec.bleachreborn.items.armor.BaseHollowMaskItem;
import talvetec.bleachreborn.items.armor.HollowMaskItem;
import talvetec.bleachreborn.models.hollow.ModelMenosGrande;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Covers the raw constructor calls for the two nested models and the unchecked (T) casts inside
 * the capability lambda.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class PHollowLayer<T extends Player, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    // Sampled with the 64 by 64 UV layout declared in PlayerHollowModel.createBodyLayer.
    private static final ResourceLocation HOLLOW_TEXTURE = new ResourceLocation("bleachreborn", "textures/models/phollow.png");
    // Sampled with the 256 by 512 UV layout declared in PlayerMenosModel.createBodyLayer, and also
    // returned by the texture getter below.
    private static final ResourceLocation MENOS_TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/menos.png");
    // One baked instance per layer, shared by every player this layer draws; its part rotations
    // are overwritten on each GILLIAN render.
    private final PlayerMenosModel<T> menosModel;
    // Has no animation of its own, so its parts take their placement from the parent model during
    // renderHollow.
    private final PlayerHollowModel<T> hollowModel;

    // Both layer locations must already have definitions registered when the layer is built,
    // because the models are baked here rather than lazily.
    public PHollowLayer(RenderLayerParent<T, M> owner) {
        super(owner);
        Minecraft mc = Minecraft.m_91087_();
        this.menosModel = new PlayerMenosModel(mc.m_167973_().m_171103_(CilentEvents.HOLLOW_MENOS));
        this.hollowModel = new PlayerHollowModel(mc.m_167973_().m_171103_(CilentEvents.HOLLOW_PLAYER));
    }
    @Override
    public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int lightness, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // If the player has no such capability the lambda never runs and nothing is drawn.
        entity.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
            // Both flags are needed: the skin must be enabled and the hollow-render flag must be
            // off.
            if (props.isUseHollowSkin() && !props.isRenderHollow()) {
                // The two faction checks are separate ifs rather than else-if, so each check is
                // made on its own.
                if (props.isFaction(BleachFaction.GILLIAN))
                    this.renderMenosGillian(matrixStack, buffer, lightness, (T)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
                if (props.isFaction(BleachFaction.HOLLOW))
                    this.renderHollow(matrixStack, buffer, lightness, (T)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
            }
        });
    }
    // Draws only for AbstractClientPlayer instances; any other player type passes through and
    // nothing is drawn. Each body group is bracketed by matching pose-stack calls, so one parent
    // part's transform never leaks into the next group.
    public void renderHollow(PoseStack matrixStack, MultiBufferSource buffer, int lightness, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        VertexConsumer iVertexBuilder = buffer.m_6299_(RenderType.m_110470_(HOLLOW_TEXTURE));
        // The packed overlay comes from the entity with 0 as the second argument, and every part
        // below reuses this one value.
        int overlay = LivingEntityRenderer.m_115338_(entity, 0.0F);
        // When the entity's m_20145_ flag is set, every part is drawn at one-eighth alpha (0.125);
        // otherwise it is drawn fully opaque.
        float alpha = entity.m_20145_() ? 0.125F : 1.0F;
        if (entity instanceof AbstractClientPlayer) {
            AbstractClientPlayer clientPlayer=(AbstractClientPlayer)entity;
            // Only the exact model name "slim" selects the three-wide arm boxes; any other value
            // falls back to the four-wide ones.
            boolean isSlim = clientPlayer.m_108564_().equals("slim");
            matrixStack.m_85836_();
            // Applies the parent model's corresponding part transform, so the overlay sits on the
            // animated limb without any pose of its own.
            this.m_117386_().f_102812_.m_104299_(matrixStack);
            if (isSlim) {
                this.hollowModel.left_arm_slim.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
                this.hollowModel.left_sleeve_slim.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            } else {
                this.hollowModel.left_arm.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
                this.hollowModel.left_sleeve.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            }
            matrixStack.m_85849_();
            matrixStack.m_85836_();
            this.m_117386_().f_102811_.m_104299_(matrixStack);
            // Only the right arm group gets this nudge of 0.05 along x, applied after the parent
            // part's transform and so in that part's local space.
            matrixStack.m_252880_(-0.05F, 0.0F, 0.0F);
            if (isSlim) {
                this.hollowModel.right_arm_slim.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
                this.hollowModel.right_sleeve_slim.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            } else {
                this.hollowModel.right_arm.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
                this.hollowModel.right_sleeve.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            }
            matrixStack.m_85849_();
            matrixStack.m_85836_();
            // The legs, body and head follow the same pattern as the arms: apply the parent part's
            // transform, draw the base part and its outer layer, then restore.
            this.m_117386_().f_102814_.m_104299_(matrixStack);
            this.hollowModel.left_leg.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            this.hollowModel.left_pants.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            matrixStack.m_85849_();
            matrixStack.m_85836_();
            this.m_117386_().f_102813_.m_104299_(matrixStack);
            this.hollowModel.right_leg.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            this.hollowModel.right_pants.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            matrixStack.m_85849_();
            matrixStack.m_85836_();
            this.m_117386_().f_102810_.m_104299_(matrixStack);
            this.hollowModel.body.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            this.hollowModel.jacket.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            matrixStack.m_85849_();
            matrixStack.m_85836_();
            this.m_117386_().f_102808_.m_104299_(matrixStack);
            this.hollowModel.head.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            // the hat layer is hidden while a hollow mask is worn
            if (entity.m_150109_().m_36052_(3).m_41720_() instanceof BaseHollowMaskItem || entity.m_150109_().m_36052_(3).m_41720_() instanceof HollowMaskItem) {
            } else {
                this.hollowModel.hat.m_104306_(matrixStack, iVertexBuilder, lightness, overlay, 1.0F, 1.0F, 1.0F, alpha);
            }
            matrixStack.m_85849_();
        }
    }
    // The animation is set once and then shared by all four copies, because they all draw the same
    // model instance.
    public void renderMenosGillian(PoseStack matrixStack, MultiBufferSource buffer, int lightness, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        this.menosModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The fixed seed of 1 makes the random sequence identical on every frame and for every
        // player, so the cluster of copies keeps its shape instead of jittering.
        Random random = new Random(1L);
        // Four copies are drawn; the first one (i equal to 0) gets no offset or rotation and only
        // the halving scale.
        for (int i = 0; i < 4; i++) {
            matrixStack.m_85836_();
            if (i != 0) {
                // Each offset starts in the range 0 to 1. The y value is never negated, so every
                // extra copy sits level with the player or above.
                float x = random.nextFloat();
                float y = random.nextFloat();
                float z = random.nextFloat();
                // On roughly half the draws the x and z values are also sign-flipped, each on its
                // own coin, so copies can land on either side. Each coin consumes a value from the
                // sequence, which changes every value drawn after it.
                if (random.nextBoolean()) {
                    x *= (random.nextBoolean() ? -1 : 1);
                    z *= (random.nextBoolean() ? -1 : 1);
                }
                matrixStack.m_252880_(x, y, z);
                // Each rotation is ten times the matching offset: an x offset of 0.4 gives a
                // rotation of 4 about the first axis.
                matrixStack.m_252781_(Axis.f_252529_.m_252977_(x * 10.0F));
                matrixStack.m_252781_(Axis.f_252436_.m_252977_(y * 10.0F));
                matrixStack.m_252781_(Axis.f_252403_.m_252977_(z * 10.0F));
            }
            // The scale comes after the translation, so the offsets are not halved, but the model
            // itself is drawn at half size.
            matrixStack.m_85841_(0.5F, 0.5F, 0.5F);
            // Uses the same alpha rule as renderHollow: 0.125 when m_20145_ is set, otherwise 1.
            renderTranslucentCullColoredModel(this.menosModel, MENOS_TEXTURE, matrixStack, buffer, lightness, entity, 1.0F, 1.0F, 1.0F, entity.m_20145_() ? 0.125F : 1.0F);
            matrixStack.m_85849_();
        }
    }
    // Fetches a buffer for the given texture and draws the whole model with the entity's hurt
    // overlay. The colour and alpha are passed along; the hollow model class ignores them.
    protected static <T extends LivingEntity> void renderTranslucentCullColoredModel(EntityModel<T> pModel, ResourceLocation pTextureLocation, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, T pEntity, float pRed, float pGreen, float pBlue, float pAlpha) {
        VertexConsumer iVertexBuilder = pBuffer.m_6299_(RenderType.m_110470_(pTextureLocation));
        pModel.m_7695_(pPoseStack, iVertexBuilder, pPackedLight, LivingEntityRenderer.m_115338_(pEntity, 0.0F), pRed, pGreen, pBlue, pAlpha);
    }
    // Only delegates to the superclass, returning the parent model as type M so renderHollow can
    // reach its part fields.
    @Override
    public M m_117386_() {
        return super.m_117386_();
    }
    @Override
    protected ResourceLocation m_117347_(T pEntity) {
        return MENOS_TEXTURE;
    }
    // The root part holds named children built by ModelMenosGrande.createParts, and the
    // constructor keeps direct references to the ones that are animated or looked up.
    public static class PlayerMenosModel<T extends Player> extends EntityModel<T> {

        private final ModelPart root;
        private final ModelPart head;
        private final ModelPart face3;
        private final ModelPart face1;
        private final ModelPart face2;
        private final ModelPart face4;
        private final ModelPart rightleg;
        private final ModelPart leftleg;
        private final ModelPart righttoe1;
        private final ModelPart lefttoe1;
        private final ModelPart righttoe2;
        private final ModelPart lefttoe2;



        /**
         * Each lookup needs a child with exactly that name directly under the baked root part. The
         * head is fetched here, but setupAnim never touches it.
         */
        public PlayerMenosModel(ModelPart part) {
            this.root = part;
            this.head = part.m_171324_("head");
            this.face1 = part.m_171324_("face1");
            this.face2 = part.m_171324_("face2");
            this.face3 = part.m_171324_("face3");
            this.face4 = part.m_171324_("face4");
            this.rightleg = part.m_171324_("rightleg");
            this.leftleg = part.m_171324_("leftleg");
            this.righttoe1 = part.m_171324_("righttoe1");
            this.lefttoe1 = part.m_171324_("lefttoe1");
            this.righttoe2 = part.m_171324_("righttoe2");
            this.lefttoe2 = part.m_171324_("lefttoe2");
        }
        /**
         * All geometry comes from ModelMenosGrande.createParts writing into the root. Only the
         * texture size of 256 by 512 is set here, and it must match the Menos texture.
         */
        public static LayerDefinition createBodyLayer() {
            MeshDefinition meshdefinition = new MeshDefinition();
            CubeDeformation pCubeDeformation = new CubeDeformation(0.0F);
            PartDefinition partdefinition = meshdefinition.m_171576_();
            ModelMenosGrande.createParts(partdefinition);
            return LayerDefinition.m_171565_(meshdefinition, 256, 512);
        }

        @Override
        public void m_7695_(PoseStack matrixStack, VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
            // Draws the root, and with it every part beneath, once with the colour and alpha handed in.
            this.root.m_104306_(matrixStack, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, alpha);
        }

        @Override
        public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // The four face parts get a fixed rotation of 0.3 on each call, with alternating signs
            // (face1 and face4 negative, face2 and face3 positive).
            this.face1.f_104204_ = -0.3F;
            this.face2.f_104204_ = 0.3F;
            this.face3.f_104204_ = 0.3F;
            this.face4.f_104204_ = -0.3F;
            // Leg swing is cos(limbSwing times 0.3662) times 0.8 times limbSwingAmount. At a
            // limbSwing of 0 and an amount of 1, the right leg gets 0.8 and the left leg gets
            // -0.8. An amount of 0 leaves every leg and toe at 0.
            this.rightleg.f_104203_ = Mth.m_14089_(limbSwing * 0.3662F) * 0.8F * limbSwingAmount;
            // The second rotation field is reset to zero on every call, so no earlier value
            // carries over.
            this.rightleg.f_104204_ = 0.0F;
            // Adding pi puts the left side in opposite phase, so the legs alternate.
            this.leftleg.f_104203_ = Mth.m_14089_(limbSwing * 0.3662F + (float)Math.PI) * 0.8F * limbSwingAmount;
            this.leftleg.f_104204_ = 0.0F;
            // Each toe uses the same formula and phase as the leg on its own side, so the toes
            // swing with that leg.
            this.righttoe1.f_104203_ = Mth.m_14089_(limbSwing * 0.3662F) * 0.8F * limbSwingAmount;
            this.righttoe1.f_104204_ = 0.0F;
            this.lefttoe1.f_104203_ = Mth.m_14089_(limbSwing * 0.3662F + (float)Math.PI) * 0.8F * limbSwingAmount;
            this.lefttoe1.f_104204_ = 0.0F;
            this.righttoe2.f_104203_ = Mth.m_14089_(limbSwing * 0.3662F) * 0.8F * limbSwingAmount;
            this.righttoe2.f_104204_ = 0.0F;
            this.lefttoe2.f_104203_ = Mth.m_14089_(limbSwing * 0.3662F + (float)Math.PI) * 0.8F * limbSwingAmount;
            this.lefttoe2.f_104204_ = 0.0F;
        }

    }
    // Every part is a direct child of the root, placed at the origin. renderHollow supplies all
    // placement by applying the parent model's part transforms first.
    public static class PlayerHollowModel<T extends Player> extends EntityModel<T> {
        private final ModelPart left_arm;
        private final ModelPart left_arm_slim;
        private final ModelPart right_arm;
        private final ModelPart right_arm_slim;
        private final ModelPart left_sleeve;
        private final ModelPart left_sleeve_slim;
        private final ModelPart right_sleeve;
        private final ModelPart right_sleeve_slim;
        private final ModelPart left_leg;
        private final ModelPart left_pants;
        private final ModelPart body;
        private final ModelPart jacket;
        private final ModelPart right_leg;
        private final ModelPart right_pants;
        private final ModelPart head;
        private final ModelPart hat;
        private final ModelPart root;
        /**
         * Each of the sixteen names must exist as a child of the baked root; the slim and regular
         * arm variants are stored side by side so renderHollow can pick one per player.
         */
        public PlayerHollowModel(ModelPart part) {
            this.root = part;
            this.left_arm = part.m_171324_("left_arm");
            this.left_arm_slim = part.m_171324_("left_arm_slim");
            this.right_arm = part.m_171324_("right_arm");
            this.right_arm_slim = part.m_171324_("right_arm_slim");
            this.left_sleeve = part.m_171324_("left_sleeve");
            this.left_sleeve_slim = part.m_171324_("left_sleeve_slim");
            this.right_sleeve = part.m_171324_("right_sleeve");
            this.right_sleeve_slim = part.m_171324_("right_sleeve_slim");
            this.left_leg = part.m_171324_("left_leg");
            this.left_pants = part.m_171324_("left_pants");
            this.right_leg = part.m_171324_("right_leg");
            this.right_pants = part.m_171324_("right_pants");
            this.body = part.m_171324_("body");
            this.jacket = part.m_171324_("jacket");
            this.head = part.m_171324_("head");
            this.hat = part.m_171324_("hat");
        }

        /**
         * The base deformation of 0.01 inflates each inner box a little. Adding 0.25 raises the
         * sleeves, pants and jacket to 0.26, and adding 0.5 raises the hat to 0.51, so each outer
         * layer encloses its base part.
         */
        public static LayerDefinition createBodyLayer() {
            MeshDefinition meshdefinition = new MeshDefinition();
            CubeDeformation pCubeDeformation = new CubeDeformation(0.01F);
            PartDefinition partdefinition = meshdefinition.m_171576_();
            partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("left_sleeve", CubeListBuilder.m_171558_().m_171514_(48, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation.m_171469_(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("right_sleeve", CubeListBuilder.m_171558_().m_171514_(40, 32).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation.m_171469_(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            // The slim arm boxes are three units wide instead of four, and they reuse the same
            // texture offsets as the regular arms.
            partdefinition.m_171599_("left_arm_slim", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("right_arm_slim", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("left_sleeve_slim", CubeListBuilder.m_171558_().m_171514_(48, 48).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, pCubeDeformation.m_171469_(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("right_sleeve_slim", CubeListBuilder.m_171558_().m_171514_(40, 32).m_171488_(-3.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, pCubeDeformation.m_171469_(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("left_pants", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation.m_171469_(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("right_pants", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation.m_171469_(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("jacket", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, pCubeDeformation.m_171469_(0.25F)), PartPose.f_171404_);
            partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            partdefinition.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, pCubeDeformation.m_171469_(0.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            // A texture size of 64 by 64 must match the image at HOLLOW_TEXTURE for the UV offsets
            // above to line up.
            return LayerDefinition.m_171565_(meshdefinition, 64, 64);
        }
        /**
         * Neither render path in this layer calls this method, because renderHollow draws the
         * parts directly.
         */
        @Override
        public void m_7695_(PoseStack matrixStack, VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
            // Walks every part the root's stream yields and draws each one with light and overlay
            // only, so the colour and alpha arguments have no effect here.
            for(ModelPart modelpart : this.root.m_171331_().toList()) {
                modelpart.m_104301_(matrixStack, vertexBuilder, packedLightIn, packedOverlayIn);
            }
        }

        /**
         * Left empty because every part's pose comes from the parent model at draw time.
         */
        @Override
        public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        }
    }
}
