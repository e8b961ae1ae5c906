/*
 * Renders every EntitySeeleArrow by passing it to RenderHelper.renderArrow with the frame's
 * partial tick, a render type made from this renderer's texture, a fixed light value and four 1.0
 * arguments, then lets the base entity renderer run.
 */
package talvetec.bleachreborn.renderer.projectile;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.projectile.EntitySeeleArrow;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Seele Schneider shot from a Quincy bow as a glowing arrow.
 */
public class RenderSeeleArrow<T extends EntitySeeleArrow> extends EntityRenderer<T> {
    /**
     * One texture for every arrow; the texture getter ignores the entity it is given.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/seele_arrow.png");

    public RenderSeeleArrow(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Spirit arrows glow, so they are drawn at full brightness.
        RenderHelper.renderArrow(entity, partialTicks, poseStack, buffer, RenderType.m_234338_(this.m_5478_(entity)), 15728880, 1.0F, 1.0F, 1.0F, 1.0F);
        // The base renderer runs after the arrow and gets the packedLight it was called with, not
        // the full-bright value.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }
}
