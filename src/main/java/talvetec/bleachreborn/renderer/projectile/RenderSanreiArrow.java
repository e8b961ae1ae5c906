/*
 * Renders the Sanrei arrow through the shared arrow helper with one fixed texture, untinted and
 * unscaled. The base render runs afterwards.
 */
package talvetec.bleachreborn.renderer.projectile;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.projectile.EntitySanreiArrow;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Sanrei glove's arrow as a glowing arrow.
 */
public class RenderSanreiArrow<T extends EntitySanreiArrow> extends EntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/sanrei_arrow.png");

    public RenderSanreiArrow(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Spirit arrows glow, so they are drawn at full brightness.
        RenderHelper.renderArrow(entity, partialTicks, poseStack, buffer, RenderType.m_234338_(this.m_5478_(entity)), 15728880, 1.0F, 1.0F, 1.0F, 1.0F);
        // No pose is pushed here, so the base render receives the pose stack just as it arrived.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // Render builds its render type from this, so every Sanrei arrow shares one texture.
        return TEXTURE;
    }
}
