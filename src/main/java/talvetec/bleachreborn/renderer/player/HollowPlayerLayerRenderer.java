/*
 * Draws an extra model over players whose Bleach capability marks them as a Hollow faction. The
 * render entry point reads the capability and picks one of two paths. Menos players get a
 * fixed-texture model at half scale. Other Hollow players get the Hollow model with a
 * colour-customised texture from HollowSkinTextureManager. Both paths end in one shared static
 * helper that fetches a vertex consumer for the texture and draws the model, and both models are
 * built once in the constructor and posed again each frame before drawing.
 */
package talvetec.bleachreborn.renderer.player;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.events.CilentEvents;
import talvetec.bleachreborn.models.player.ModelPlayerHollow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class HollowPlayerLayerRenderer<T extends Player, M extends PlayerModel<T>> extends RenderLayer<T, M> {
    /**
     * This is what m_117347_ returns; the Hollow path draws with a texture generated from the
     * player's colours instead.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/models/player_hollow_1.png");
    private static final ResourceLocation MENOS_TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/menos.png");
    private final ModelPlayerHollow<T> hollowModel;
    private final PHollowLayer.PlayerMenosModel<T> menosModel;

    public HollowPlayerLayerRenderer(RenderLayerParent<T, M> entityRendererIn) {
        super(entityRendererIn);

        // Both models are built once here from layer definitions keyed by CilentEvents constants,
        // then reused for every frame and every player this layer draws.
        Minecraft instance = Minecraft.m_91087_();
        this.hollowModel = new ModelPlayerHollow<>(instance.m_167973_().m_171103_(CilentEvents.HOLLOW_3D));
        this.menosModel = new PHollowLayer.PlayerMenosModel<>(instance.m_167973_().m_171103_(CilentEvents.HOLLOW_MENOS));
    }


    @Override
    public void m_6494_(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T livingEntityIn,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float headYaw, float headPitch) {
        // This m_85836_ is matched by the m_85849_ after the capability callback, so whatever
        // either branch does to the stack is undone before later layers run.
        matrixStackIn.m_85836_();

        // Through ifPresent, a player without the capability gets nothing from this layer; nothing
        // is drawn either when m_20145_ returns true for the player.
        livingEntityIn.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            if (props.isHollowFactions() && !livingEntityIn.m_20145_()) {
                // MENOS is tested first, so a Menos player never receives the custom-coloured
                // Hollow skin even though it counts as a Hollow faction.
                if (props.isFaction(BleachFaction.MENOS)) {
                    renderPlayerMenos(matrixStackIn, bufferIn, packedLightIn, livingEntityIn, limbSwing,
                            limbSwingAmount, ageInTicks, headYaw, headPitch);
                } else {
                    // The texture comes from the player's four colours; if the manager cannot
                    // build it, the plain base texture is returned and drawn instead.
                    renderHollow(matrixStackIn, bufferIn, packedLightIn, livingEntityIn, limbSwing,
                            limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, HollowSkinTextureManager.getTexture(props));
                }
            }
        });

        matrixStackIn.m_85849_();
    }

    private void renderPlayerMenos(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T livingEntityIn,
                                   float limbSwing, float limbSwingAmount, float ageInTicks,
                                   float headYaw, float headPitch) {
        // The Menos model is posed from the player's own limb and head values; partial ticks are
        // not passed on this path.
        menosModel.m_6973_(livingEntityIn, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);

        matrixStackIn.m_85836_();
        // Halves the model on all three axes; the inner m_85836_/m_85849_ pair keeps this scale
        // from reaching the outer stack.
        matrixStackIn.m_85841_(0.5f, 0.5f, 0.5f);

        renderTranslucentCullColoredModel(
                menosModel, MENOS_TEXTURE, matrixStackIn, bufferIn, packedLightIn, livingEntityIn, 1f, 1f, 1f, 1f
        );

        matrixStackIn.m_85849_();
    }

    public void renderHollow(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T livingEntityIn,
                             float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                             float headYaw, float headPitch, ResourceLocation customizedTexture) {
        this.hollowModel.m_6973_(livingEntityIn, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);
        // The shader is set through RenderSystem before drawing; the Menos path skips this step.
        RenderSystem.setShader(GameRenderer::m_172817_);
        renderTranslucentCullColoredModel(
                this.hollowModel, customizedTexture, matrixStackIn, bufferIn, packedLightIn, livingEntityIn, 1f, 1f, 1f,
                livingEntityIn.m_20145_() ? 0.5F : 1.0F
        );
    }

    /**
     * Gets a vertex consumer for the texture's render type from the buffer source, takes the
     * overlay value from LivingEntityRenderer.m_115338_ with 0 as the second argument, then draws
     * the model with the given RGBA; it keeps no state of its own.
     */
    protected static <T extends LivingEntity> void renderTranslucentCullColoredModel(
            EntityModel<T> model, ResourceLocation textureLocation, PoseStack poseStack, MultiBufferSource bufferSource,
            int packedLight, T livingEntity, float red, float green, float blue, float alpha) {
        VertexConsumer vertexconsumer = bufferSource.m_6299_(RenderType.m_110473_(textureLocation));
        model.m_7695_(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(livingEntity, 0.0F), red, green, blue, alpha);
    }

    @Override
    public M m_117386_() {
        return super.m_117386_();
    }

    @Override
    protected ResourceLocation m_117347_(T entity) {
        // Returns the same base Hollow texture for every entity.
        return TEXTURE;
    }
}
