/*
 * Mob renderer for Chad: the shared humanoid model baked from his layer, a single texture, a 0.5
 * shadow and a layer for held items, drawn for every player because it does not extend the hollow
 * base.
 */
package talvetec.bleachreborn.renderer.human;

import talvetec.bleachreborn.entities.human.EntityChad;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseBleachHumanoidModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws Chad in the humanoid model, with the item he holds.
 */
public class RenderChad extends MobRenderer<EntityChad, BaseBleachHumanoidModel<EntityChad>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/chad.png");

    public RenderChad(EntityRendererProvider.Context context) {
        super(context, new BaseBleachHumanoidModel<>(context.m_174023_(ModModelLayers.CHAD_LAYER)), 0.5F);
        // Held items follow the humanoid model's arms, which ItemInHandLayer requires the model to
        // provide as an ArmedModel.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityChad entity) {
        return TEXTURE;
    }
}
