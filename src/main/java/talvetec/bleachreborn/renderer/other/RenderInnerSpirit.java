/*
 * Draws the inner-spirit entity as a player-shaped mob, tinted purple and wearing its owner's skin
 * when that player is loaded on the client, or a bundled texture otherwise. The constructor builds
 * the model and adds a held-item layer. Each frame, the render method wraps the parent render
 * between setting the tint and resetting the global shader colour. The texture lookup resolves the
 * owner again on every call.
 */
package talvetec.bleachreborn.renderer.other;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.other.EntityInnerSpirit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class RenderInnerSpirit extends MobRenderer<EntityInnerSpirit, PlayerModel<EntityInnerSpirit>> {


    /**
     * Returned when there is no client level, no owner id, or the id doesn't resolve to a client
     * player.
     */
    private static final ResourceLocation FALLBACK =
            new ResourceLocation("bleachreborn", "textures/entities/innerspirit.png");

    public RenderInnerSpirit(EntityRendererProvider.Context context) {
        // The false flag picks regular-width arms rather than slim ones, and 0.5f is the shadow
        // radius.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        // Without this layer, items the entity holds would not be drawn.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(EntityInnerSpirit entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        // Tints the whole player-shaped model purple while keeping full alpha. A batched buffer
        // source is drawn before the tint, so earlier draws stay untinted, and after the model, so
        // the tint reaches its vertices.
        MultiBufferSource.BufferSource batched = buffers instanceof MultiBufferSource.BufferSource source ? source : null;
        if (batched != null) batched.m_109911_();
        RenderSystem.setShaderColor(0.65f, 0.45f, 0.9f, 1.0f);
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        if (batched != null) batched.m_109911_();
        // Shader colour is global render state, so it must go back to white or every later draw
        // this frame would stay purple.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    @Override
    public ResourceLocation m_5478_(EntityInnerSpirit entity) {
        if (Minecraft.m_91087_().f_91073_ != null && entity.getOwnerId().isPresent()) {
            Player owner = Minecraft.m_91087_().f_91073_.m_46003_(entity.getOwnerId().get());
            // A null or non-client player fails this test and falls through to the fallback
            // texture.
            if (owner instanceof AbstractClientPlayer acp) {
                return acp.m_108560_();
            }
        }
        return FALLBACK;
    }
}
