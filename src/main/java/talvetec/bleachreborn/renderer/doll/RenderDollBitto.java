/*
 * Mob renderer for the Bitto doll: the model is baked from its own layer, every instance gets the
 * one fixed texture, and a scale hook enlarges the whole model before it is drawn.
 */
package talvetec.bleachreborn.renderer.doll;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.doll.EntityDollBitto;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.doll.ModelDollBitto;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Bitto doll at twice its model size, to fill its 2.5-block hitbox.
 */
public class RenderDollBitto extends MobRenderer<EntityDollBitto, ModelDollBitto<EntityDollBitto>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/doll_bitto.png");

    public RenderDollBitto(EntityRendererProvider.Context context) {
        // The 0.6 is the shadow radius, which the scale hook below does not change.
        super(context, new ModelDollBitto<>(context.m_174023_(ModModelLayers.DOLL_BITTO_LAYER)), 0.6F);
    }

    @Override
    protected void m_7546_(EntityDollBitto entity, PoseStack poseStack, float partialTicks) {
        // The same factor on all three axes keeps the proportions; a factor of 1.0 would draw the
        // baked model unchanged.
        poseStack.m_85841_(2.0F, 2.0F, 2.0F);
    }

    @Override
    public ResourceLocation m_5478_(EntityDollBitto entity) {
        return TEXTURE;
    }
}
