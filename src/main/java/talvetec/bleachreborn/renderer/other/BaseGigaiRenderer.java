/*
 * Draws a gigai body tied to its owning player, optionally with a sagging chain wire from the body
 * to that owner. The per-frame entry method leaves early unless the entity has an owner, is
 * connected, and the owner's player capability resolves. Only for the HUMAN faction does it draw
 * the wire and brighten the tint, before handing off to renderGigai. renderGigai poses and draws
 * one of two internally built models, chosen by the owner's model string. renderWire splits the
 * owner line into segments, each drawn by drawWireSegment with a droop from calculateSag.
 */
package talvetec.bleachreborn.renderer.other;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.entities.other.BaseGigai;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseGigaiModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class BaseGigaiRenderer<T extends BaseGigai, M extends BaseGigaiModel<T>> extends MobRenderer<T,M> {

    /**
     * The wire is cut into 20 straight pieces, and calculateSag uses the half count, 10, to find
     * the middle.
     */
    private static final int WIRE_SEGMENTS = 20;
    private static final int WIRE_SEGMENTS_HALF = WIRE_SEGMENTS>>1;
    /**
     * Deepest droop below the straight line, reached at the middle boundary (segment 10).
     */
    private static final float WIRE_SAG = 0.90f;
    /**
     * Each of the two crossed quads in drawWireSegment spans 0.35 either side of the wire axis.
     */
    private static final float WIRE_WIDTH = 0.7f;
    private static final float WIRE_HALF_WIDTH = WIRE_WIDTH/2;
    private static final int NO_OVERLAY = OverlayTexture.f_118083_;
    private static final ResourceLocation BLOCK_ATLAS = TextureAtlas.f_118259_;
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn","block/chain");
    /**
     * One buffer type on the block atlas is shared by every wire segment, so the chain sprite's
     * UVs below index into that atlas.
     */
    private static final RenderType WIRE_RENDER_TYPE = RenderType.m_110454_(BLOCK_ATLAS, false);
    private static final ResourceLocation PLACEHOLDER_TEX = new ResourceLocation("bleachreborn","textures/entities/whole1.png");
    /**
     * Both models are built from the same GIGAI layer and differ only in the boolean flag;
     * renderGigai picks the true-flag one when the owner's model string is "slim".
     */
    BaseGigaiModel gigaiModel;
    BaseGigaiModel gigaiModelSlim;
    public BaseGigaiRenderer(EntityRendererProvider.Context pContext, M pModel, float pShadowRadius) {
        super(pContext, pModel, pShadowRadius);
        this.gigaiModel = new BaseGigaiModel<>(pContext.m_174023_(ModModelLayers.GIGAI), false);
        this.gigaiModelSlim = new BaseGigaiModel<>(pContext.m_174023_(ModModelLayers.GIGAI), true);
    }
    @Override
    public void m_7392_(T pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack,
                       MultiBufferSource pBuffer, int pPackedLight) {
        float r = 1.0f;
        float g = 1.0f;
        float b = 1.0f;
        float alpha = 1.0f;
        // With no owner or no connection nothing is drawn at all, not even the body.
        if (pEntity.m_269323_() == null || !pEntity.isConnected()){
            return;
        }
        LazyOptional<ExtendedPlayer> cap = pEntity.m_269323_().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        if (cap.resolve().isEmpty()) {
            return;
        }
        ExtendedPlayer props = cap.resolve().get();
        if (props.isFaction(BleachFaction.HUMAN)) {
            // The wire starts 0.2 up and 0.2 back along -z from the gigai and ends at the owner,
            // drawn from a point 1.3 above the current pose origin.
            renderWire(pEntity.m_9236_(), pBuffer, pPoseStack, pEntity.m_20182_().m_82520_(0,0.2,-0.2), pEntity.m_269323_().m_20182_(), 0.0f, 1.3f, 0.0f);
            // Colour factors of 2.0 over the default 1.0, with alpha 0.9, give the human-faction
            // body its distinct tint.
            r = 2.0f;
            g = 2.0f;
            b = 2.0f;
            alpha = 0.9F;
        }
        renderGigai(pEntity, pEntityYaw,pPartialTicks,pPoseStack,pBuffer,pPackedLight, r , g, b, alpha);
    }
    /**
     * Poses both models identically so whichever is drawn matches, then draws it with the given
     * tint and runs any added layers; all pose changes are undone by the final call so the
     * caller's stack is left as it was.
     */
    public void renderGigai(T pLivingEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack,
                            MultiBufferSource pBuffer, int pPackedLight, float r, float g, float b, float alpha){
        pPoseStack.m_85836_();
        boolean shouldSit = pLivingEntity.m_20159_() && (pLivingEntity.m_20202_() != null && pLivingEntity.m_20202_().shouldRiderSit());
        this.gigaiModel.f_102609_ = shouldSit;
        this.gigaiModelSlim.f_102609_ = shouldSit;
        this.gigaiModel.f_102610_ = false;
        this.gigaiModelSlim.f_102610_ = false;
        if(pLivingEntity.m_269323_() != null) {
            AbstractClientPlayer owner = (AbstractClientPlayer) pLivingEntity.m_269323_();
            // A "slim" owner hides the standard model's arms and shows the slim arms; any other
            // string keeps the standard model with the slim arms hidden.
            if (owner.m_108564_().equals("slim")) {
                this.gigaiModelSlim.m_8009_(true);
                this.gigaiModel.m_8009_(false);
                this.gigaiModelSlim.leftArmSlim.f_104207_ = true;
                this.gigaiModelSlim.rightArmSlim.f_104207_ = true;
                this.gigaiModel.leftArm.f_104207_ = false;
                this.gigaiModel.rightArm.f_104207_ = false;
            } else {
                this.gigaiModel.m_8009_(true);
                this.gigaiModelSlim.leftArmSlim.f_104207_ = false;
                this.gigaiModelSlim.rightArmSlim.f_104207_ = false;
            }
        }
        // Body and head yaw are blended between the previous and current tick by the partial tick,
        // and netHeadYaw is the head's turn relative to the body.
        float bodyYaw = Mth.m_14189_(pPartialTicks, pLivingEntity.f_20884_, pLivingEntity.f_20883_);
        float f2 = Mth.m_14189_(pPartialTicks, pLivingEntity.f_20886_, pLivingEntity.f_20885_);
        float netHeadYaw = f2 - bodyYaw;
        // When riding a living mount, body yaw follows the mount: the head offset is wrapped and
        // clamped to ±85, and past 50 degrees (2500 = 50²) the body turns 20% further. E.g. head
        // 100, mount 0: offset clamped to 85, body 15, plus 17 gives 32, head offset 68.
        if (shouldSit && pLivingEntity.m_20202_() instanceof LivingEntity livingentity) {
            bodyYaw = Mth.m_14189_(pPartialTicks, livingentity.f_20884_, livingentity.f_20883_);
            netHeadYaw = f2 - bodyYaw;
            float f3 = Mth.m_14177_(netHeadYaw);
            if (f3 < -85.0F) {
                f3 = -85.0F;
            }
            if (f3 >= 85.0F) {
                f3 = 85.0F;
            }
            bodyYaw = f2 - f3;
            if (f3 * f3 > 2500.0F) {
                bodyYaw += f3 * 0.2F;
            }
            netHeadYaw = f2 - bodyYaw;
        }
        float xRot = Mth.m_14179_(pPartialTicks, pLivingEntity.f_19860_, pLivingEntity.m_146909_());

        // When this check holds, pitch and head yaw are both negated.
        if (m_194453_(pLivingEntity)) {
            xRot *= -1.0F;
            netHeadYaw *= -1.0F;
        }
        if (pLivingEntity.m_217003_(Pose.SLEEPING)) {
            Direction direction = pLivingEntity.m_21259_();
            if (direction != null) {
                // A sleeping body is shifted opposite its bed direction by the standing-pose
                // height minus 0.1, and raised 0.5.
                float f4 = pLivingEntity.m_20236_(Pose.STANDING) - 0.1F;
                pPoseStack.m_252880_((float) (-direction.m_122429_()) * f4, 0.5F, (float) (-direction.m_122431_()) * f4);
            }
        }
        float tickCount = this.m_6930_(pLivingEntity, pPartialTicks);
        this.m_7523_(pLivingEntity, pPoseStack, tickCount, bodyYaw, pPartialTicks);
        // Negating X and Y and then moving down 1.501 places the model, which is drawn in flipped
        // space, at the entity's feet.
        pPoseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        this.m_7546_(pLivingEntity, pPoseStack, pPartialTicks);
        pPoseStack.m_252880_(0.0F, -1.501F, 0.0F);
        float f10 = 0.0F;
        float f9 = 0.0F;
        // Limb animation stays at zero while sitting or when this check fails; the second value is
        // capped at 1, and the first is tripled when the third check holds.
        if (!shouldSit && pLivingEntity.m_6084_()) {
            f10 = pLivingEntity.f_267362_.m_267711_(pPartialTicks);
            f9 = pLivingEntity.f_267362_.m_267590_(pPartialTicks);
            if (pLivingEntity.m_6162_()) {
                f9 *= 3.0F;
            }

            if (f10 > 1.0F) {
                f10 = 1.0F;
            }
        }
        this.gigaiModel.m_6839_(pLivingEntity, f9, f10, pPartialTicks);
        this.gigaiModelSlim.m_6839_(pLivingEntity, f9, f10, pPartialTicks);
        this.gigaiModel.m_6973_(pLivingEntity, f9, f10, tickCount, netHeadYaw, xRot);
        this.gigaiModelSlim.m_6973_(pLivingEntity, f9, f10, tickCount, netHeadYaw, xRot);
        this.gigaiModel.m_6839_(pLivingEntity, f9, f10, pPartialTicks);
        this.gigaiModelSlim.m_6973_(pLivingEntity, f9, f10, tickCount, netHeadYaw, xRot);
        Minecraft minecraft = Minecraft.m_91087_();
        boolean flag = this.m_5933_(pLivingEntity);
        boolean flag1 = !flag && !pLivingEntity.m_20177_(minecraft.f_91074_);
        boolean flag2 = minecraft.m_91314_(pLivingEntity);
        RenderType rendertype = this.m_7225_(pLivingEntity, flag, flag1, flag2);
        AbstractClientPlayer player = (AbstractClientPlayer) pLivingEntity.m_269323_();
        // The body is drawn only when a render type is found; the model gets the entity's texture,
        // the packed light, overlay i and the r/g/b/alpha tint.
        if (rendertype != null) {
            pBuffer.m_6299_(rendertype);
            int i = m_115338_(pLivingEntity, this.m_6931_(pLivingEntity, pPartialTicks));
            if (player != null && player.m_108564_().equals("slim")) {
                this.gigaiModelSlim.m_7695_(pPoseStack, pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pLivingEntity))), pPackedLight, i, r, g, b, alpha);
            } else {
                this.gigaiModel.m_7695_(pPoseStack, pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pLivingEntity))), pPackedLight, i, r, g, b, alpha);
            }
        }

        // Layers added by subclasses, such as the soul chain, get the same limb, tick and head
        // values as the model.
        if (!pLivingEntity.m_5833_()) {
            for(RenderLayer<T, M> renderlayer : this.f_115291_) {
                renderlayer.m_6494_(pPoseStack, pBuffer, pPackedLight, pLivingEntity, f9, f10, pPartialTicks, tickCount, netHeadYaw, xRot);
            }
        }
        pPoseStack.m_85849_();
    }
    private static void renderWire(Level level, MultiBufferSource buffer, PoseStack poseStack, Vec3 start, Vec3 end, float x, float y, float z) {
        float disX = (float)(end.m_7096_()-start.m_7096_());
        float disY = (float)(end.m_7098_()-start.m_7098_());
        float disZ = (float)(end.m_7094_()-start.m_7094_());
        // The horizontal direction of the wire is the same for every segment, so this yaw is
        // computed once and each segment only adds its own pitch.
        Quaternionf rotY = Axis.f_252436_.m_252961_((float)Mth.m_14136_(disX, disZ));

        VertexConsumer builder = buffer.m_6299_(WIRE_RENDER_TYPE);
        TextureAtlasSprite WHITE = Minecraft.m_91087_().m_91258_(BLOCK_ATLAS).apply(TEXTURE);
        float minU = WHITE.m_118409_();
        float maxU = WHITE.m_118410_();
        float minV = WHITE.m_118411_();
        float maxV = WHITE.m_118412_();

        // Block and sky light are sampled only at the two endpoints and then interpolated per
        // segment.
        int blockLightStart = level.m_45517_(LightLayer.BLOCK, BlockPos.m_274446_((start)));
        int blockLightEnd = level.m_45517_(LightLayer.BLOCK, BlockPos.m_274446_((end)));
        int skyLightStart = level.m_45517_(LightLayer.SKY, BlockPos.m_274446_((start)));
        int skyLightEnd = level.m_45517_(LightLayer.SKY, BlockPos.m_274446_((end)));

        for(int segment = 0; segment < WIRE_SEGMENTS; segment++) {
            // Segment 0 covers fractions 0 to 0.05 of the line, segment 19 covers 0.95 to 1.
            float multStart = segment/(float)WIRE_SEGMENTS;
            float multEnd = (segment+1)/(float)WIRE_SEGMENTS;

            float segStartX = (float)(x+Mth.m_14179_(multStart, 0, disX));
            // The sag is subtracted at each boundary, so neighbouring segments share endpoints and
            // the chain has no gaps.
            float segStartY = (float)(y+Mth.m_14179_(multStart, 0, disY))-calculateSag(segment);
            float segStartZ = (float)(z+Mth.m_14179_(multStart, 0, disZ));
            float segEndX = (float)(x+Mth.m_14179_(multEnd, 0, disX));
            float segEndY = (float)(y+Mth.m_14179_(multEnd, 0, disY))-calculateSag(segment+1);
            float segEndZ = (float)(z+Mth.m_14179_(multEnd, 0, disZ));

            float segLenX = segEndX-segStartX;
            float segLenY = segEndY-segStartY;
            float segLenZ = segEndZ-segStartZ;

            // Interpolated light is truncated to whole levels, e.g. block light 15 at the start
            // and 0 at the end gives 7 at fraction 0.5.
            int lightSegStart = LightTexture.m_109885_((int)Mth.m_14179_(multStart,blockLightStart,blockLightEnd), (int)Mth.m_14179_(multStart,skyLightStart,skyLightEnd));
            int lightSegEnd = LightTexture.m_109885_((int)Mth.m_14179_(multEnd,blockLightStart,blockLightEnd), (int)Mth.m_14179_(multEnd,skyLightStart,skyLightEnd));

            drawWireSegment(builder, poseStack, segStartX, segStartY, segStartZ, segLenX, segLenY, segLenZ, rotY, minU, maxU, minV, maxV, lightSegStart, lightSegEnd);
        }
    }
    private static void drawWireSegment(VertexConsumer builder, PoseStack mstack, float startX, float startY, float startZ, float lenX, float lenY, float lenZ, Quaternionf rotY, float minU, float maxU, float minV, float maxV, int lightStart, int lightEnd) {
        // Pitch comes from the segment's vertical drop against its horizontal length, turning the
        // local z axis onto the segment.
        float rotX = (float)Mth.m_14136_(lenY, (float)Mth.m_14116_(lenX*lenX+lenZ*lenZ));
        mstack.m_85836_();

        mstack.m_252880_(startX, startY, startZ);
        mstack.m_252781_(rotY);
        mstack.m_252781_(Axis.f_252495_.m_252961_(rotX));
        // After the rotations the segment lies along local z, so its full 3D length is the quad's
        // extent in z.
        float distance = Mth.m_14116_(lenX * lenX + lenY * lenY + lenZ * lenZ);

        final float offset = WIRE_HALF_WIDTH;

        Matrix4f matrix = mstack.m_85850_().m_252922_();
        Matrix3f normal = mstack.m_85850_().m_252943_();
        // Two quads crossed at right angles, one spanning x and one spanning y, keep the wire
        // visible from any side; U runs across the width, V along the length, with start light at
        // z = 0 and end light at z = distance.
        builder.m_252986_(matrix, -offset, 0, 0).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(minU, minV).m_86008_(NO_OVERLAY).m_85969_(lightStart).m_252939_(normal, 0f, 1f, 0f).m_5752_();
        builder.m_252986_(matrix, offset, 0, 0).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(maxU, minV).m_86008_(NO_OVERLAY).m_85969_(lightStart).m_252939_(normal, 0f, 1f, 0f).m_5752_();
        builder.m_252986_(matrix, offset, 0, distance).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(maxU, maxV).m_86008_(NO_OVERLAY).m_85969_(lightEnd).m_252939_(normal, 0f, 1f, 0f).m_5752_();
        builder.m_252986_(matrix, -offset, 0, distance).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(minU, maxV).m_86008_(NO_OVERLAY).m_85969_(lightEnd).m_252939_(normal, 0f, 1f, 0f).m_5752_();

        builder.m_252986_(matrix, 0.0f, -offset, 0.0f).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(minU, minV).m_86008_(NO_OVERLAY).m_85969_(lightStart).m_252939_(normal, 1f, 0f, 0f).m_5752_();
        builder.m_252986_(matrix, 0.0f, offset, 0.0f).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(maxU, minV).m_86008_(NO_OVERLAY).m_85969_(lightStart).m_252939_(normal, 1f, 0f, 0f).m_5752_();
        builder.m_252986_(matrix, 0.0f, offset, distance).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(maxU, maxV).m_86008_(NO_OVERLAY).m_85969_(lightEnd).m_252939_(normal, 1f, 0f, 0f).m_5752_();
        builder.m_252986_(matrix, 0.0f, -offset, distance).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(minU, maxV).m_86008_(NO_OVERLAY).m_85969_(lightEnd).m_252939_(normal, 1f, 0f, 0f).m_5752_();

        mstack.m_85849_();
    }

    // Droop of the wire at a segment boundary: zero at both ends, deepest in the middle
    private static float calculateSag(int segment) {
        // Without this early return, 20 % 10 would give delta 0 and the full 0.9 droop at the far
        // end.
        if(segment == WIRE_SEGMENTS) return 0.0f;
        // Delta is the position within the current half; e.g. segment 5 gives 0.5, flipped to 0.5,
        // squared to 0.25, so the sag is 0.9 × 0.75 = 0.675, while segment 10 gives 0 and the full
        // 0.9.
        float delta = segment%WIRE_SEGMENTS_HALF/(float)WIRE_SEGMENTS_HALF;
        float factor = Mth.m_14179_(delta,0,1);
        if(segment < WIRE_SEGMENTS_HALF) factor = 1-factor;
        factor = 1.0f-factor*factor;
        return WIRE_SAG*factor;
    }
    @Override
    public ResourceLocation m_5478_(BaseGigai entity) {
        ResourceLocation tex = entity.getTexture();

        return (tex != null ? tex : PLACEHOLDER_TEX);
    }
    /**
     * Returns the entity's own model name unchanged.
     */
    public String getModelName(BaseGigai entity){
        return entity.getModel();
    }
}
