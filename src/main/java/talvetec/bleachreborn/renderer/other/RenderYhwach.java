/*
 * Supplies the client renderer for Yhwach, reusing the vanilla player model with the standard
 * held-item layer. No entity state is read for the look, so every Yhwach is drawn with one
 * texture.
 */
package talvetec.bleachreborn.renderer.other;

import talvetec.bleachreborn.entities.other.EntityYhwach;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws Yhwach with the vanilla player model, as it has no layer of its own, and the item he
 * holds.
 */
public class RenderYhwach extends MobRenderer<EntityYhwach, PlayerModel<EntityYhwach>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/yhwach.png");

    public RenderYhwach(EntityRendererProvider.Context context) {
        // The false flag picks the wide-armed player model rather than the slim one.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityYhwach entity) {
        // Returned for every instance.
        return TEXTURE;
    }
}
