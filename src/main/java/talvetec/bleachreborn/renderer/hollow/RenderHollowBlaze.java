/*
 * Renderer for the hollow blaze that leaves visibility to the hollow base and supplies only the
 * model baked from the blaze layer, a 0.6 shadow and a texture chosen by index.
 */
package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowBlaze;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowBlaze;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the hollow blaze, with one of three textures picked by its texture index.
 */
public class RenderHollowBlaze extends BaseBleachHollowRender<EntityHollowBlaze, ModelHollowBlaze<EntityHollowBlaze>> {
    /**
     * Three files, hollow_blaze1.png to hollow_blaze3.png, built once and shared by all instances.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_blaze", 3);

    public RenderHollowBlaze(EntityRendererProvider.Context context) {
        super(context, new ModelHollowBlaze<>(context.m_174023_(ModModelLayers.HOLLOW_BLAZE_LAYER)), 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowBlaze entity) {
        // Index 1 gives hollow_blaze2.png; an index above 2 falls back to the third file.
        return variant(TEXTURES, entity.getTexture());
    }
}
