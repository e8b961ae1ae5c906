/*
 * Renderer for the hollow bat on the hollow base, which decides its visibility; the model comes
 * from the bat's layer and a small 0.4 shadow sits beneath it.
 */
package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowBat;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the hollow bat, with one of three textures picked by its texture index.
 */
public class RenderHollowBat extends BaseBleachHollowRender<EntityHollowBat, ModelHollowBat<EntityHollowBat>> {
    /**
     * Array slots 0 to 2 hold hollow_bat1.png to hollow_bat3.png.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_bat", 3);

    public RenderHollowBat(EntityRendererProvider.Context context) {
        super(context, new ModelHollowBat<>(context.m_174023_(ModModelLayers.HOLLOW_BAT_LAYER)), 0.4F);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowBat entity) {
        // A negative index is clamped up to 0, so it gives hollow_bat1.png.
        return variant(TEXTURES, entity.getTexture());
    }
}
