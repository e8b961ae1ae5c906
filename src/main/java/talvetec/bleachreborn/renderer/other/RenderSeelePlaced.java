/*
 * Renders a placed seele: its model at the entity's origin, a beam to the nearby placed seele
 * whose UUID this one stores as its previous link, and a camera-facing circle above it. The model
 * drawing lives in renderSeele, which pushes its own pose so the caller's transform survives. Both
 * OBJ models are loaded lazily once and shared through static suppliers across every instance of
 * this renderer.
 */
package talvetec.bleachreborn.renderer.other;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.UUID;
import java.util.function.Supplier;

import talvetec.bleachreborn.entities.other.EntitySeelePlaced;
import talvetec.bleachreborn.renderer.RenderHelper;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.Lazy;

import org.joml.Quaternionf;

public class RenderSeelePlaced<T extends EntitySeelePlaced> extends EntityRenderer<T> {

    private ResourceLocation TEXTURE_SEELESCHNEIDER = new ResourceLocation("bleachreborn","textures/block/seele_schneider_bottom.png");
    private static ResourceLocation TEXTURE_BEAM = new ResourceLocation("bleachreborn","models/block/beam_gray.png");
    private static ResourceLocation TEXTURE_CIRCLE = new ResourceLocation("bleachreborn","models/block/circle_gray.png");
    /**
     * Lazy delays reading the OBJ file until the first frame that needs it, then keeps returning
     * the same instance.
     */
    public static final Supplier<ModelHandler> MODEL_BLADE = Lazy.of(() -> ModelHandler.of(new ResourceLocation("bleachreborn","models/block/seele_schneider_blade.obj")));
    public static final Supplier<ModelHandler> MODEL = Lazy.of(() -> ModelHandler.of(new ResourceLocation("bleachreborn","models/block/seele_schneider.obj")));

    public static final ResourceLocation BEAM_LOCATION = new ResourceLocation("textures/entity/beacon_beam.png");

    public RenderSeelePlaced(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource multiBufferSource, int pPackedLight) {

        // The camera rotation is handed to both the beam and the circle helpers so they can face
        // the viewer.
        Quaternionf rotation = Minecraft.m_91087_().f_91063_.m_109153_().m_253121_();

        // r stays 0, so r * 255 passes a red value of 0 and the beam and circle come out as (0,
        // 255, 255).
        int r = 0;
        renderSeele(pEntity, pEntityYaw, pPartialTick, pPoseStack, multiBufferSource, pPackedLight, Vec3.f_82478_, 0F);
        boolean isActive = false;

        pEntity.m_9236_().m_45976_(EntitySeelePlaced.class, pEntity.m_20191_().m_82377_(32, 64, 32)).stream().filter(entitySeelePlaced -> !entitySeelePlaced.m_20148_().equals(pEntity.m_20148_())).toList();

        // The search box is the entity's bounds grown by 32 blocks on X and Z and 64 on Y. The
        // list includes this entity itself. Only an entry whose UUID equals getPrevious gets a
        // beam, so with no match no beam is drawn.
        for (EntitySeelePlaced entity : pEntity.m_9236_().m_45976_(EntitySeelePlaced.class,pEntity.m_20191_().m_82377_(32,64,32))) {
            // Half a block on X and Z and half a block down from the interpolated position; it
            // doesn't depend on the loop entry.
            Vec3 sourcePos = pEntity.m_20318_(pPartialTick).m_82520_(0.5, -0.5, 0.5);

            UUID uuid = pEntity.getPrevious();
            if (entity.m_20148_().equals(uuid)) {
                Vec3 targetPos = entity.m_20318_(pPartialTick);
                RenderHelper.renderBeam(new Vec3(-0.5, 0, -0.5), sourcePos, targetPos, RenderType.m_234338_(TEXTURE_BEAM), rotation, pPartialTick, pPoseStack, multiBufferSource,r * 255, 255, 255);
            }
        }

        // isActive is false here, so the circle is drawn every frame, 1.75 blocks up, size 1, at
        // full packed light so world lighting doesn't dim it.
        if (!isActive) {
            pPoseStack.m_85836_();
            RenderHelper.renderFacingQuad(new Vec3(0, 1.75, 0), 1f, RenderType.m_234338_(TEXTURE_CIRCLE), rotation, multiBufferSource, pPoseStack, 15728880, r * 255, 255, 255);
            pPoseStack.m_85849_();
            isActive = true;
        }
    }

    /**
     * Convenience form that draws at the entity origin with no extra spin.
     */
    public void renderSeele(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource multiBufferSource, int pPackedLight) {
        renderSeele(pEntity, pEntityYaw, pPartialTick, pPoseStack, multiBufferSource, pPackedLight, Vec3.f_82478_, 0F);
    }

    /**
     * Transforms apply in order: shift by offset, raise 1.9 blocks, flip 180 degrees about one
     * axis, spin rotate degrees about another, then scale by 0.0075, so a model 200 units across
     * spans 1.5 blocks. The push and pop keep all of this out of the caller's pose.
     */
    public void renderSeele(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource multiBufferSource, int pPackedLight, Vec3 offset, float rotate) {
        pPoseStack.m_85836_();

        pPoseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);

        pPoseStack.m_252880_(0.0F, 1.9F, 0.0F);
        pPoseStack.m_252781_(Axis.f_252495_.m_252977_( 180F));
        pPoseStack.m_252781_(Axis.f_252392_.m_252977_( rotate));

        pPoseStack.m_85841_(0.0075F, 0.0075F, 0.0075F);

        // Body and blade share one texture but use different render types; the blade gets colour
        // factors of 2 with alpha 1 instead of the body's white.
        MODEL.get().render(pPoseStack, multiBufferSource, RenderType.m_110458_(this.m_5478_(pEntity)), pPackedLight, 0xFFFFFF);
        MODEL_BLADE.get().render(pPoseStack, multiBufferSource, RenderType.m_234338_(this.m_5478_(pEntity)), pPackedLight, 2F, 2F, 2F, 1.0F);

        pPoseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE_SEELESCHNEIDER;
    }
}
