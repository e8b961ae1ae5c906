/*
 * Mob renderer for the training dummy on the shared humanoid model, baked from the dummy's own
 * layer, with one texture and a held-item layer; with nothing in hand the layer draws nothing, and
 * the spirit-sight check does not apply.
 */
package talvetec.bleachreborn.renderer.human;

import talvetec.bleachreborn.entities.human.EntityBleachDummy;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseBleachHumanoidModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the training dummy in the humanoid model, with any item it holds.
 */
public class RenderDummy extends MobRenderer<EntityBleachDummy, BaseBleachHumanoidModel<EntityBleachDummy>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/dummy.png");

    public RenderDummy(EntityRendererProvider.Context context) {
        super(context, new BaseBleachHumanoidModel<>(context.m_174023_(ModModelLayers.DUMMY_LAYER)), 0.5F);
        // The layer reads the dummy's hands each frame, so a newly given item appears without any
        // change here.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(EntityBleachDummy entity) {
        return TEXTURE;
    }
}
