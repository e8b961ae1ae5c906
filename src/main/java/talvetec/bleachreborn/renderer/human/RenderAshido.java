/*
 * Mob renderer for Ashido that uses his own model class rather than the shared humanoid model, one
 * fixed texture and a held-item layer; it is drawn for every player, with no spirit-sight check.
 */
package talvetec.bleachreborn.renderer.human;

import talvetec.bleachreborn.entities.human.EntityAshido;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.ModelAshido;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws Ashido in his hooded model, with the item he holds.
 */
public class RenderAshido extends MobRenderer<EntityAshido, ModelAshido<EntityAshido>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/ashido.png");

    public RenderAshido(EntityRendererProvider.Context context) {
        super(context, new ModelAshido<>(context.m_174023_(ModModelLayers.ASHIDO_LAYER)), 0.5F);
        // The layer needs ModelAshido to be an ArmedModel, so the held item is placed by that
        // model's arm positions.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityAshido entity) {
        return TEXTURE;
    }
}
