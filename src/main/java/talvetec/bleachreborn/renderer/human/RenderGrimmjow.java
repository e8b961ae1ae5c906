/*
 * Mob renderer for Grimmjow on the shared humanoid model, baked from GRIM_LAYER, with one fixed
 * texture, a 0.5 shadow and a held-item layer; since it extends MobRenderer directly, it is drawn
 * for every player.
 */
package talvetec.bleachreborn.renderer.human;

import talvetec.bleachreborn.entities.human.EntityGrimmjow;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseBleachHumanoidModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws Grimmjow in the humanoid model, with the item he holds.
 */
public class RenderGrimmjow extends MobRenderer<EntityGrimmjow, BaseBleachHumanoidModel<EntityGrimmjow>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/grimmjow.png");

    public RenderGrimmjow(EntityRendererProvider.Context context) {
        super(context, new BaseBleachHumanoidModel<>(context.m_174023_(ModModelLayers.GRIM_LAYER)), 0.5F);
        // ItemInHandLayer takes only an ArmedModel, so the held item is placed at the humanoid
        // model's arm positions.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityGrimmjow entity) {
        return TEXTURE;
    }
}
