/*
 * Mob renderer for Orihime on the shared humanoid model, baked from her own layer, with a single
 * texture, a 0.5 shadow and a layer that draws what she holds; it is not a hollow renderer, so
 * every player sees her.
 */
package talvetec.bleachreborn.renderer.human;

import talvetec.bleachreborn.entities.human.EntityOrihime;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseBleachHumanoidModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws Orihime in the humanoid model, with the item she holds.
 */
public class RenderOrihime extends MobRenderer<EntityOrihime, BaseBleachHumanoidModel<EntityOrihime>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/orihime.png");

    public RenderOrihime(EntityRendererProvider.Context context) {
        super(context, new BaseBleachHumanoidModel<>(context.m_174023_(ModModelLayers.ORIHIME_LAYER)), 0.5F);
        // The layer is added after the super call, once the model exists, because it draws items
        // at that model's arm positions.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityOrihime entity) {
        return TEXTURE;
    }
}
