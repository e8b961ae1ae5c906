/*
 * Renders the Quincy reishi arrow through the shared arrow helper. Each frame it reads the
 * entity's Vollständig flag, which sets both the scale applied here and the texture chosen by the
 * texture method.
 */
package talvetec.bleachreborn.renderer.projectile;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.projectile.EntityEnergyArrow;
import talvetec.bleachreborn.renderer.RenderHelper;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Quincy's reishi arrow as a glowing arrow; arrows shot in Vollständig use their own
 * texture and are drawn half again as large.
 */
public class RenderEnergyArrow<T extends EntityEnergyArrow> extends EntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/energy_arrow.png");
    private static final ResourceLocation VOLLSTANDIG_TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/energy_arrow_vollstandig.png");

    public RenderEnergyArrow(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        if (entity.getVollstandig()) {
            // The scale happens inside the pushed pose, so the whole arrow grows 1.5 times about
            // the entity's origin.
            poseStack.m_85841_(1.5F, 1.5F, 1.5F);
        }
        // Reishi arrows glow, so they are drawn at full brightness.
        RenderHelper.renderArrow(entity, partialTicks, poseStack, buffer, RenderType.m_234338_(this.m_5478_(entity)), 15728880, 1.0F, 1.0F, 1.0F, 1.0F);
        // Popping before the base call keeps the 1.5 scale from reaching whatever the base
        // renderer draws.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // Render builds its render type from this result, so a Vollständig arrow is both enlarged
        // and given its own texture.
        return entity.getVollstandig() ? VOLLSTANDIG_TEXTURE : TEXTURE;
    }
}
