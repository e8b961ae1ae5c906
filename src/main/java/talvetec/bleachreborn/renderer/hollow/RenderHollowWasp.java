/*
 * Renderer for the hollow wasp, drawn under the hollow base's visibility rules, with the wasp
 * model layer, a 0.5 shadow and one of three textures chosen by index.
 */
package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowWasp;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowWasp;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the hollow wasp, with one of three textures picked by its texture index.
 */
public class RenderHollowWasp extends BaseBleachHollowRender<EntityHollowWasp, ModelHollowWasp<EntityHollowWasp>> {
    /**
     * Slots 0, 1 and 2 map to hollow_wasp1.png, hollow_wasp2.png and hollow_wasp3.png.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_wasp", 3);

    public RenderHollowWasp(EntityRendererProvider.Context context) {
        super(context, new ModelHollowWasp<>(context.m_174023_(ModModelLayers.HOLLOW_WASP_LAYER)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowWasp entity) {
        // An index of 4 is clamped to 2, giving hollow_wasp3.png.
        return variant(TEXTURES, entity.getTexture());
    }
}
