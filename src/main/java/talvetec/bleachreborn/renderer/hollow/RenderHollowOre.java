/*
 * Draws an ore-carrying hollow: the base renderer draws the model first, then renderHollowOre
 * draws the entity's block state fixed to the model head. The block is drawn only when the player
 * can see spirits or is in the m_5833_ or m_7500_ state, and at 0.5 alpha when only that state
 * allows it. The texture comes from the entity's getTexture index.
 */
package talvetec.bleachreborn.renderer.hollow;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.hollow.EntityHollowOre;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowOre;
import talvetec.bleachreborn.util.ColoringBufferSource;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.common.util.LazyOptional;

public class RenderHollowOre<T extends EntityHollowOre, M extends ModelHollowOre<T>> extends BaseBleachHollowRender<T, M> {

    /**
     * Paths use "textures/entities", unlike the other hollow renderers' "textures/entity".
     */
    private static final ResourceLocation DEFAULT = new ResourceLocation("bleachreborn", "textures/entities/hollow_ore.png");
    private static final ResourceLocation DIAMOND = new ResourceLocation("bleachreborn", "textures/entities/hollow_ore_diamond.png");
    private static final ResourceLocation GOLD = new ResourceLocation("bleachreborn", "textures/entities/hollow_ore_gold.png");
    private static final ResourceLocation EMERALD = new ResourceLocation("bleachreborn", "textures/entities/hollow_ore_emerald.png");

    /**
     * A second ModelHollowOre apart from the one given to super; renderToBuffer is its only user.
     */
    ModelHollowOre hollowOreModel;

    public RenderHollowOre(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
        this.dispatcher = context.m_234597_();
    }

    public RenderHollowOre(EntityRendererProvider.Context context) {
        // Passes 1.35 as shadowRadius; hollowOreModel is set only on this path, never by the
        // three-argument constructor.
        this(context, (M) new ModelHollowOre(context.m_174023_(ModModelLayers.HOLLOW_ORE_LAYER)), 1.35F);
        this.hollowOreModel = new ModelHollowOre<T>(context.m_174023_(ModModelLayers.HOLLOW_ORE_LAYER));
    }


    /**
     * Assigned in the three-argument constructor, which the other one delegates to, so it is set
     * either way.
     */
    private final BlockRenderDispatcher dispatcher;

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The base draws first and the ore block second, on top of it.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        renderHollowOre(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * canSee stays true when the capability is absent, so such a player gets full visibility; e.g.
     * capability present and false with m_7500_ true gives visibility 0.5 and still draws.
     */
    public void renderHollowOre(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Minecraft minecraft = Minecraft.m_91087_();
        boolean canSee = true;
        float visibility = 1.0f;
        LazyOptional<ExtendedPlayer> opt = minecraft.f_91074_.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        if(opt.resolve().isPresent()) {
            ExtendedPlayer property = opt.resolve().get();
            canSee = property.isSeeSpirit();
        }
        visibility = (!canSee && (minecraft.f_91074_.m_5833_() || minecraft.f_91074_.m_7500_())) ? 0.5f : 1;

        if (canSee || minecraft.f_91074_.m_5833_() || minecraft.f_91074_.m_7500_()) {
            poseStack.m_85836_();
            float bodyYaw = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
            float headYaw = Mth.m_14189_(partialTicks, entity.f_20886_, entity.f_20885_);
            float netHeadYaw = headYaw - bodyYaw;
            // When riding a LivingEntity, body yaw is taken from the vehicle and the head/body
            // difference is bounded to ±85. Beyond 50 degrees the body turns by a fifth of it,
            // e.g. clampedYaw 60: 3600 > 2500, bodyYaw = headYaw − 60 + 12, netHeadYaw = 48.
            if (entity.m_20202_() instanceof LivingEntity) {
                LivingEntity vehicle = (LivingEntity) entity.m_20202_();
                bodyYaw = Mth.m_14189_(partialTicks, vehicle.f_20884_, vehicle.f_20883_);
                netHeadYaw = headYaw - bodyYaw;
                float clampedYaw = Mth.m_14177_(netHeadYaw);
                if (clampedYaw < -85.0F) {
                    clampedYaw = -85.0F;
                }

                if (clampedYaw >= 85.0F) {
                    clampedYaw = 85.0F;
                }

                bodyYaw = headYaw - clampedYaw;
                if (clampedYaw * clampedYaw > 2500.0F) {
                    bodyYaw += clampedYaw * 0.2F;
                }

                netHeadYaw = headYaw - bodyYaw;
            }

            float headPitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
            // When m_194453_ holds, pitch and net head yaw are both negated.
            if (m_194453_(entity)) {
                headPitch *= -1.0F;
                netHeadYaw *= -1.0F;
            }
            // A sleeping entity with a direction is shifted against that direction's x and z steps
            // by m_20236_(Pose.STANDING) minus 0.1.
            if (entity.m_217003_(Pose.SLEEPING)) {
                Direction direction = entity.m_21259_();
                if (direction != null) {
                    float eyeOffset = entity.m_20236_(Pose.STANDING) - 0.1F;
                    poseStack.m_252880_((float) (-direction.m_122429_()) * eyeOffset, 0.0F, (float) (-direction.m_122431_()) * eyeOffset);
                }
            }

            float bob = m_6930_(entity, partialTicks);
            m_7523_(entity, poseStack, bob, bodyYaw, partialTicks);
            poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
            m_7546_(entity, poseStack, partialTicks);
            poseStack.m_252880_(0.0F, -1.501F, 0.0F);
            float limbSpeed = 0.0F;
            float limbPosition = 0.0F;
            // Limb values stay 0 unless m_6084_ holds; m_6162_ triples limbPosition and limbSpeed
            // is capped at 1.
            if (entity.m_6084_()) {
                limbSpeed = entity.f_267362_.m_267711_(partialTicks);
                limbPosition = entity.f_267362_.m_267590_(partialTicks);
                if (entity.m_6162_()) {
                    limbPosition *= 3.0F;
                }

                if (limbSpeed > 1.0F) {
                    limbSpeed = 1.0F;
                }
            }

            // Feeds the limb values to the model before its head part is applied to the pose stack
            // below.
            f_115290_.m_6839_(entity, limbPosition, limbSpeed, partialTicks);

            BlockState blockstate = entity.getBlockState();

            // The block is skipped when it equals the level's block at the entity's position.
            if (blockstate != null && blockstate.m_60799_() == RenderShape.MODEL) {
                Level level = entity.m_9236_();
                if (blockstate != level.m_8055_(entity.m_20183_()) && blockstate.m_60799_() != RenderShape.INVISIBLE) {

                    ((ModelHollowOre) f_115290_).head.m_104299_(poseStack);
                    // Fixed offset and a 220 degree turn about Axis.f_252529_, applied after the
                    // head transform, so the block sits relative to the head.
                    poseStack.m_85837_(-0.5, 0.185d, -1.685d);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(220.0f));
                    BakedModel model = dispatcher.m_110910_(blockstate);
                    for (RenderType rendertype : model.getRenderTypes(blockstate, entity.m_217043_(), ModelData.EMPTY)) {
                        // Each pass replaces the model's render type with one built from
                        // InventoryMenu.f_39692_ and draws through a ColoringBufferSource whose
                        // alpha is visibility.
                        rendertype = RenderType.m_110473_(InventoryMenu.f_39692_);
                        buffer = new ColoringBufferSource(1, 1, 1, visibility, buffer);
                        dispatcher.renderSingleBlock(blockstate, poseStack, buffer, packedLight, OverlayTexture.f_118083_, ModelData.EMPTY, rendertype);
                    }
                }

            }
            poseStack.m_85849_();
        }
    }

    /**
     * Draws hollowOreModel directly with the given colour and alpha; it relies on the
     * single-argument constructor having set that model.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, T entity, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.hollowOreModel.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowOre entity) {
        // Index 0 gives GOLD, 1 EMERALD, 2 DIAMOND; any other value, e.g. 3 or -1, gives DEFAULT.
        return switch (entity.getTexture()) {
            case 0 ->
                    GOLD;
            case 1 ->
                    EMERALD;
            case 2 ->
                    DIAMOND;
            default ->
                    DEFAULT;
        };
    }
}
