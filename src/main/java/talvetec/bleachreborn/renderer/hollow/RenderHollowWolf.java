package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowWolf;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowWolf;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the hollow wolf, with one of three textures picked by its texture index.
 */
public class RenderHollowWolf extends BaseBleachHollowRender<EntityHollowWolf, ModelHollowWolf<EntityHollowWolf>> {
    /**
     * Indices 0 to 2 pick hollow_wolf1.png to hollow_wolf3.png; other values clamp to the nearest
     * end.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_wolf", 3);

    public RenderHollowWolf(EntityRendererProvider.Context context) {
        // The wolf casts a 0.6 shadow radius.
        super(context, new ModelHollowWolf<>(context.m_174023_(ModModelLayers.HOLLOW_WOLF_LAYER)), 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowWolf entity) {
        return variant(TEXTURES, entity.getTexture());
    }
}
