/*
 * Renders a seele sprenger: a ring of five seele models joined by beams when the entity's skill
 * flag is set, and always a tall pentagonal beam that narrows as the activation tick rises. The
 * render method rotates everything by the entity's yaw inside one push and pop, then calls
 * renderSeeles and renderSprengerBeam. renderSprengerBeam goes through renderBeaconBeam, which
 * stacks twenty wall sections built by renderPart. Both the ring and the beam footprint take their
 * corners from EntitySeelePlaced.getVec3s.
 */
package talvetec.bleachreborn.renderer.other;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.function.Supplier;

import talvetec.bleachreborn.entities.other.EntitySeelePlaced;
import talvetec.bleachreborn.entities.other.EntitySeeleSprenger;
import talvetec.bleachreborn.renderer.RenderHelper;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.Lazy;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class RenderSeeleSprenger<T extends EntitySeeleSprenger> extends EntityRenderer<T> {

    private ResourceLocation TEXTURE_SEELESCHNEIDER = new ResourceLocation("bleachreborn","textures/block/seele_schneider_bottom.png");
    private static ResourceLocation TEXTURE_BEAM = new ResourceLocation("bleachreborn","models/block/beam_gray.png");
    private static ResourceLocation TEXTURE_CIRCLE = new ResourceLocation("bleachreborn","models/block/circle_gray.png");
    public static final Supplier<ModelHandler> MODEL_BLADE = Lazy.of(() -> ModelHandler.of(new ResourceLocation("bleachreborn","models/block/seele_schneider_blade.obj")));
    public static final Supplier<ModelHandler> MODEL = Lazy.of(() -> ModelHandler.of(new ResourceLocation("bleachreborn","models/block/seele_schneider.obj")));

    public static final ResourceLocation BEAM_LOCATION = new ResourceLocation("textures/entity/beacon_beam.png");

    public RenderSeeleSprenger(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource multiBufferSource, int pPackedLight) {

        pEntity.getOwner();

        pPoseStack.m_85836_();
        // Yaw minus 90 degrees turns the ring and the beam together with the entity; at yaw 90 no
        // turn is applied.
        pPoseStack.m_252781_(Axis.f_252392_.m_252977_(-90+pEntityYaw));
        if(pEntity.isSkill()) {
            renderSeeles(pEntity, pEntityYaw, pPartialTick, pPoseStack, multiBufferSource, pPackedLight);
        }
        renderSprengerBeam(pEntity, pEntityYaw, pPartialTick, pPoseStack, multiBufferSource, pPackedLight);
        pPoseStack.m_85849_();
    }

    /**
     * Expects getVec3s to yield at least five points. previousPos starts at the last point, so
     * beams run 4→0, 0→1, 1→2, 2→3 and 3→4 and close the ring. Each model is drawn at its vertex
     * after the beam that reaches it.
     */
    public void renderSeeles(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource multiBufferSource, int pPackedLight) {

        Quaternionf rotation = Minecraft.m_91087_().f_91063_.m_109153_().m_253121_();

        int r = 0;
        List<Vec3> pentagon = EntitySeelePlaced.getVec3s(2.5F);
        Vec3 previousPos = pentagon.get(4);

        for(int i = 0; i < pentagon.size(); i++) {
            Vec3 p = pentagon.get(i);

            // Fixed spin per vertex for the five models; any point past index 4 would get 0.
            var rotate = switch (i) {
                case 0 -> 90F;
                case 1 -> 195F;
                case 2 -> 305F;
                case 3 -> 50F;
                case 4 -> 155F;
                default -> 0F;
            };

            // First point is the negated previous vertex, the source is the current vertex half a
            // block lower, and the target is the previous vertex shifted half a block on Z; colour
            // is plain white.
            RenderHelper.renderBeam(previousPos.m_82490_(-1.0), pentagon.get(i).m_82520_(0,-0.5, 0), previousPos.m_82520_(0,0,0.5), RenderType.m_234338_(TEXTURE_BEAM), rotation, pPartialTick, pPoseStack, multiBufferSource,255, 255, 255);

            previousPos = pentagon.get(i);
            renderSeele(pEntity, pEntityYaw, pPartialTick, pPoseStack, multiBufferSource, pPackedLight, p, rotate);
        }
    }

    public void renderSeele(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource multiBufferSource, int pPackedLight) {
        renderSeele(pEntity, pEntityYaw, pPartialTick, pPoseStack, multiBufferSource, pPackedLight, Vec3.f_82478_, 0F);
    }

    public void renderSeele(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource multiBufferSource, int pPackedLight, Vec3 offset, float rotate) {
        pPoseStack.m_85836_();

        pPoseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);

        pPoseStack.m_252880_(0.0F, 1.9F, 0.0F);
        pPoseStack.m_252781_(Axis.f_252495_.m_252977_( 180F));
        pPoseStack.m_252781_(Axis.f_252392_.m_252977_( rotate));

        pPoseStack.m_85841_(0.0075F, 0.0075F, 0.0075F);

        MODEL.get().render(pPoseStack, multiBufferSource, RenderType.m_110458_(this.m_5478_(pEntity)), pPackedLight, 0xFFFFFF);
        MODEL_BLADE.get().render(pPoseStack, multiBufferSource, RenderType.m_234338_(this.m_5478_(pEntity)), pPackedLight, 2F, 2F, 2F, 1.0F);

        pPoseStack.m_85849_();
    }

    public void renderSprengerBeam(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource multiBufferSource, int pPackedLight) {

        // With x = activationTick / 80, scale = clamp(1 - ease(x) + 0.35, 0.075, 1). Tick 0 gives
        // 1.35, clamped to 1. Tick 40 gives ease 0.875 and scale 0.475. Tick 80 gives 0.35. Tick
        // 160 gives ease 2 and -0.65, clamped to 0.075.
        float scale = Mth.m_14036_(1f-ease(pEntity.getActivationTick()/80F)+0.35F, 0.075F, 1F);


        pPoseStack.m_85836_();
        // Scaling only X and Z narrows the beam while keeping its height.
        pPoseStack.m_85841_(scale, 1F, scale);

        // Before tick 40 the partial tick is multiplied by 50, and afterwards it is divided by 10,
        // so the texture scrolls fast early and slowly later.
        renderBeaconBeam(RenderType.m_234338_(BEAM_LOCATION), pPoseStack, multiBufferSource, pPackedLight, (pEntity.getActivationTick()/80F < 0.5) ? pPartialTick *50F: pPartialTick/10F, 1, pEntity.m_9236_().m_46467_(), 0, 1, new float[]{1.0F, 1.0F, 1.0F}, 1f, 1f);

        pPoseStack.m_85849_();
    }

    /**
     * Cubic ease-out: 0 gives 0, 0.5 gives 0.875 and 1 gives 1. Input isn't clamped, so 2 gives 2.
     */
    private float ease(float x) {
        return (float) (1 - Math.pow(1-x, 3));
    }


    /**
     * Builds V coordinates from game time, then stacks 20 segments. Segment n spans pYOffset + n
     * to pYOffset + pHeight + n, so with height 1 they cover 0 to 20 blocks without gaps.
     */
    public static void renderBeaconBeam(RenderType renderType, PoseStack pPoseStack, MultiBufferSource pBufferSource, int pPackedLight, float pPartialTick, float pTextureScale, long pGameTime, int pYOffset, int pHeight, float[] pColors, float pBeamRadius, float pGlowRadius) {
        int topY = pYOffset + pHeight;
        pPoseStack.m_85836_();

        // Game time wraps every 40 ticks, so the scroll repeats. With the 50x partial tick from
        // renderSprengerBeam, time can reach about 89.
        float time = (float) Math.floorMod(pGameTime, 40) + pPartialTick;
        float signedTime = pHeight < 0 ? time : -time;
        float vOffset = Mth.m_14187_(signedTime * 0.2F - (float)Mth.m_14143_(signedTime * 0.1F));
        float red = pColors[0];
        float green = pColors[1];
        float blue = pColors[2];

        float glowX0 = 0.0F;
        float glowX1 = 0.0F;
        float glowZ1 = -pBeamRadius;
        float beamX0 = 0.0F;
        float beamZ0 = 0.0F;
        float beamZ1 = -pBeamRadius;
        float minU = 0.0F;
        float maxU = 1.0F;
        float maxV = -1.0F + vOffset;
        float minV = (float)pHeight * pTextureScale * (0.5F / pBeamRadius) + maxV;

        glowX0 = -pGlowRadius;
        float glowZ0 = -pGlowRadius;
        glowX1 = -pGlowRadius;
        glowZ1 = -pGlowRadius;
        minU = 0.0F;
        maxU = 1.0F;
        maxV = -1.0F + vOffset;
        // With height 1 and texture scale 1, minV = maxV + 1 = vOffset, so each segment shows one
        // texture repeat from vOffset - 1 to vOffset.
        minV = (float)pHeight * pTextureScale + maxV;

        Quaternionf rotation = Minecraft.m_91087_().f_91063_.m_109153_().m_253121_();
        // Only X and Z of the first five points are used, at the pose origin.
        var pos = EntitySeelePlaced.getVec3s(2F);

            // Stack 20 pentagonal segments, one block each
            for(int count = 0; count < 20; count++) {
                var alpha = 0.5F;
                // Corners are passed in the order 0, 1, 3, 2, 4. renderPart's pairs then give the
                // edges 0-1, 2-3, 1-2, 4-0 and 3-4, so every side of the pentagon is drawn once.
                RenderSeeleSprenger.renderPart(renderType, pPoseStack, pBufferSource, pPackedLight, red, green, blue, alpha, pYOffset + count, topY + count, (float) pos.get(0).f_82479_, (float) pos.get(0).f_82481_, (float) pos.get(1).f_82479_, (float) pos.get(1).f_82481_, (float) pos.get(3).f_82479_, (float) pos.get(3).f_82481_, (float) pos.get(2).f_82479_, (float) pos.get(2).f_82481_, (float) pos.get(4).f_82479_, (float) pos.get(4).f_82481_, minU, maxU, minV, maxV);
        }
        pPoseStack.m_85849_();
    }

    /**
     * Reads the current pose matrices once and emits one vertical quad per edge between pMinY and
     * pMaxY, all with the same colour and UVs. Reordering the corner arguments at the call site
     * changes which corners get joined.
     */
    private static void renderPart(RenderType renderType, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, float pRed, float pGreen, float pBlue, float pAlpha, int pMinY, int pMaxY, float pX0, float pZ0, float pX1, float pZ1, float pX2, float pZ2, float pX3, float pZ3, float pX4, float pZ4, float pMinU, float pMaxU, float pMinV, float pMaxV) {
        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        RenderHelper.renderQuad(renderType, pBuffer, matrix4f, matrix3f, pPackedLight, pRed, pGreen, pBlue, pAlpha, pMinY, pMaxY, pX0, pZ0, pX1, pZ1, pMinU, pMaxU, pMinV, pMaxV);
        RenderHelper.renderQuad(renderType, pBuffer, matrix4f, matrix3f, pPackedLight, pRed, pGreen, pBlue, pAlpha, pMinY, pMaxY, pX3, pZ3, pX2, pZ2, pMinU, pMaxU, pMinV, pMaxV);
        RenderHelper.renderQuad(renderType, pBuffer, matrix4f, matrix3f, pPackedLight, pRed, pGreen, pBlue, pAlpha, pMinY, pMaxY, pX1, pZ1, pX3, pZ3, pMinU, pMaxU, pMinV, pMaxV);
        RenderHelper.renderQuad(renderType, pBuffer, matrix4f, matrix3f, pPackedLight, pRed, pGreen, pBlue, pAlpha, pMinY, pMaxY, pX4, pZ4, pX0, pZ0, pMinU, pMaxU, pMinV, pMaxV);
        RenderHelper.renderQuad(renderType, pBuffer, matrix4f, matrix3f, pPackedLight, pRed, pGreen, pBlue, pAlpha, pMinY, pMaxY, pX2, pZ2, pX4, pZ4, pMinU, pMaxU, pMinV, pMaxV);
    }


    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE_SEELESCHNEIDER;
    }
}
