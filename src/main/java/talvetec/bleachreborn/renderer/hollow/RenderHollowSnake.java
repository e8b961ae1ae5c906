/*
 * Renderer for the hollow snake on the hollow base, so players who cannot see spirits see nothing
 * unless they are in creative or spectator; it sets the model layer, a 0.6 shadow and the texture
 * choice.
 */
package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowSnake;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowSnake;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the hollow snake, with one of three textures picked by its texture index.
 */
public class RenderHollowSnake extends BaseBleachHollowRender<EntityHollowSnake, ModelHollowSnake<EntityHollowSnake>> {
    /**
     * Slot i holds hollow_snake(i + 1).png, so slot 0 is hollow_snake1.png.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_snake", 3);

    public RenderHollowSnake(EntityRendererProvider.Context context) {
        super(context, new ModelHollowSnake<>(context.m_174023_(ModModelLayers.HOLLOW_SNAKE_LAYER)), 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowSnake entity) {
        // An index of 7 is clamped to 2, giving hollow_snake3.png.
        return variant(TEXTURES, entity.getTexture());
    }
}
