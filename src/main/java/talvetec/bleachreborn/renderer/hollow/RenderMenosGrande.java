package talvetec.bleachreborn.renderer.hollow;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelMenosGrande;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Menos Grande at seven times its model size, so the 48-unit model stands about 21
 * blocks tall, the height of its hitbox. It keeps one texture, the one the Gillian skin uses.
 */
public class RenderMenosGrande extends BaseBleachHollowRender<EntityMenosGrande, ModelMenosGrande<EntityMenosGrande>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/menos.png");
    /**
     * Each step of the scale adds 3 blocks of height, since 48 units are 3 blocks at 16 units per
     * block.
     */
    private static final float SCALE = 7.0F;

    public RenderMenosGrande(EntityRendererProvider.Context context) {
        // The 2.0 shadow radius is not multiplied by SCALE.
        super(context, new ModelMenosGrande<>(context.m_174023_(ModModelLayers.HOLLOW_MENOS_LAYER)), 2.0F);
    }

    @Override
    protected void m_7546_(EntityMenosGrande entity, PoseStack poseStack, float partialTicks) {
        // The scale applies to the model and every layer together.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public ResourceLocation m_5478_(EntityMenosGrande entity) {
        return TEXTURE;
    }
}
