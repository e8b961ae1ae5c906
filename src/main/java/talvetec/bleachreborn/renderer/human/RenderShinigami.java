/*
 * Supplies the client renderer for the Shinigami mob. The constructor builds the humanoid model
 * from its layer and adds a held-item layer. Each frame, the texture lookup maps the entity's
 * texture index onto one of three skins.
 */
package talvetec.bleachreborn.renderer.human;

import talvetec.bleachreborn.entities.human.EntityShinigami;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseBleachHumanoidModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws a Shinigami in the humanoid model with the sword it holds. Its texture index picks one of
 * three looks; a larger index uses the last one.
 */
public class RenderShinigami extends MobRenderer<EntityShinigami, BaseBleachHumanoidModel<EntityShinigami>> {
    private static final ResourceLocation[] TEXTURES = {
            new ResourceLocation("bleachreborn", "textures/entities/shinigami1.png"),
            new ResourceLocation("bleachreborn", "textures/entities/shinigami2.png"),
            new ResourceLocation("bleachreborn", "textures/entities/shinigami3.png")
    };

    public RenderShinigami(EntityRendererProvider.Context context) {
        // The final 0.5 is the shadow radius in blocks.
        super(context, new BaseBleachHumanoidModel<>(context.m_174023_(ModModelLayers.SHINIGAMI_LAYER)), 0.5F);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityShinigami entity) {
        // The index is clamped into 0..2, so the array is never read out of range. For example, -1
        // draws shinigami1 and 7 draws shinigami3.
        return TEXTURES[Mth.m_14045_(entity.getTexture(), 0, TEXTURES.length - 1)];
    }
}
