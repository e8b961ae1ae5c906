package talvetec.bleachreborn.renderer.hollow;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.hollow.EntityHollowGolem;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowGolem;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the hollow golem, grown by a quarter of its size for each step of its render size.
 */
public class RenderHollowGolem extends BaseBleachHollowRender<EntityHollowGolem, ModelHollowGolem<EntityHollowGolem>> {
    /**
     * Indices 0 to 2 pick hollow_golem1.png to hollow_golem3.png, clamped at both ends.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_golem", 3);

    public RenderHollowGolem(EntityRendererProvider.Context context) {
        // The 1.0 shadow radius is not multiplied by the render-size scale.
        super(context, new ModelHollowGolem<>(context.m_174023_(ModModelLayers.HOLLOW_GOLEM_LAYER)), 1.0F);
    }

    @Override
    protected void m_7546_(EntityHollowGolem entity, PoseStack poseStack, float partialTicks) {
        // Render size 0, the default, keeps the modelled size.
        float scale = 1.0F + 0.25F * entity.getRenderSize();
        // For example, render size 2 gives 1.5 and size 4 doubles the model. A size of -4 would
        // give a scale of 0.
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowGolem entity) {
        return variant(TEXTURES, entity.getTexture());
    }
}
