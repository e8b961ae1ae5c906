/*
 * Fisher renderer built on the hollow base, so the base's spirit-sight check decides whether it is
 * drawn at all; only the model layer, shadow and texture choice are set here.
 */
package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityFisher;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowFisher;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Fisher, with one of three textures picked by its texture index.
 */
public class RenderFisher extends BaseBleachHollowRender<EntityFisher, ModelHollowFisher<EntityFisher>> {
    /**
     * Built once when the class loads, holding hollow_fisher1.png to hollow_fisher3.png.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_fisher", 3);

    public RenderFisher(EntityRendererProvider.Context context) {
        super(context, new ModelHollowFisher<>(context.m_174023_(ModModelLayers.HOLLOW_FISHER_LAYER)), 0.8F);
    }

    @Override
    public ResourceLocation m_5478_(EntityFisher entity) {
        // An index of 5 is clamped to 2 and gives hollow_fisher3.png.
        return variant(TEXTURES, entity.getTexture());
    }
}
