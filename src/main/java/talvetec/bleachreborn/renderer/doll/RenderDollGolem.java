/*
 * Mob renderer for the doll golem that bakes its model from its own layer and returns one texture
 * for every instance; it has no scale hook, so the model is drawn at its baked size.
 */
package talvetec.bleachreborn.renderer.doll;

import talvetec.bleachreborn.entities.doll.EntityDollGolem;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.doll.ModelDollGolem;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Bount's doll golem.
 */
public class RenderDollGolem extends MobRenderer<EntityDollGolem, ModelDollGolem<EntityDollGolem>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/doll_golem.png");

    public RenderDollGolem(EntityRendererProvider.Context context) {
        // 1.2 is the radius of the shadow cast under the golem.
        super(context, new ModelDollGolem<>(context.m_174023_(ModModelLayers.DOLL_GOLEM_LAYER)), 1.2F);
    }

    @Override
    public ResourceLocation m_5478_(EntityDollGolem entity) {
        return TEXTURE;
    }
}
