/*
 * Renderer for the hollow stalker on the hollow base: visibility follows the viewer's spirit
 * sight, and this class supplies the stalker model layer, a 0.5 shadow and a texture picked from
 * three by index.
 */
package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowStalker;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowStalker;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the hollow stalker, with one of three textures picked by its texture index.
 */
public class RenderHollowStalker extends BaseBleachHollowRender<EntityHollowStalker, ModelHollowStalker<EntityHollowStalker>> {
    /**
     * hollow_stalker1.png to hollow_stalker3.png, built when the class first loads.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_stalker", 3);

    public RenderHollowStalker(EntityRendererProvider.Context context) {
        super(context, new ModelHollowStalker<>(context.m_174023_(ModModelLayers.HOLLOW_STALKER_LAYER)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowStalker entity) {
        // Index 2 gives hollow_stalker3.png, and so does any larger index.
        return variant(TEXTURES, entity.getTexture());
    }
}
