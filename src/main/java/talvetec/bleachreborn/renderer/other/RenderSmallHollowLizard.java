/*
 * Supplies the client renderer for the small hollow lizard, built on its own lizard model. No
 * layers are added, so only the body is drawn, with a skin chosen each frame from the entity's
 * texture index.
 */
package talvetec.bleachreborn.renderer.other;

import talvetec.bleachreborn.entities.other.EntitySmallHollowLizard;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowLizard;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws the small hollow lizard, a passive animal, with one of three textures picked by its
 * texture index; a larger index uses the last one.
 */
public class RenderSmallHollowLizard extends MobRenderer<EntitySmallHollowLizard, ModelHollowLizard<EntitySmallHollowLizard>> {
    private static final ResourceLocation[] TEXTURES = {
            new ResourceLocation("bleachreborn", "textures/entities/hollow_lizard1.png"),
            new ResourceLocation("bleachreborn", "textures/entities/hollow_lizard2.png"),
            new ResourceLocation("bleachreborn", "textures/entities/hollow_lizard3.png")
    };

    public RenderSmallHollowLizard(EntityRendererProvider.Context context) {
        // A shadow radius of 0.8, wider than the 0.5 used by the humanoid mobs.
        super(context, new ModelHollowLizard<>(context.m_174023_(ModModelLayers.HOLLOW_LIZARD_LAYER)), 0.8F);
    }

    @Override
    public ResourceLocation m_5478_(EntitySmallHollowLizard entity) {
        // Clamping keeps the lookup inside 0..2. Index 4 draws hollow_lizard3, and a negative
        // index draws hollow_lizard1.
        return TEXTURES[Mth.m_14045_(entity.getTexture(), 0, TEXTURES.length - 1)];
    }
}
