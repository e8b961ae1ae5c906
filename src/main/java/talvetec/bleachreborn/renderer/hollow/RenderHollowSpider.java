/*
 * Renderer for the hollow spider that relies on the hollow base for the spirit-sight check and
 * sets only its baked model, its 0.8 shadow and its texture choice.
 */
package talvetec.bleachreborn.renderer.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowSpider;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.hollow.ModelHollowSpider;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the hollow spider, with one of three textures picked by its texture index.
 */
public class RenderHollowSpider extends BaseBleachHollowRender<EntityHollowSpider, ModelHollowSpider<EntityHollowSpider>> {
    /**
     * Holds hollow_spider1.png to hollow_spider3.png; a fourth texture would need a count of 4
     * here.
     */
    private static final ResourceLocation[] TEXTURES = textures("hollow_spider", 3);

    public RenderHollowSpider(EntityRendererProvider.Context context) {
        super(context, new ModelHollowSpider<>(context.m_174023_(ModModelLayers.HOLLOW_SPIDER_LAYER)), 0.8F);
    }

    @Override
    public ResourceLocation m_5478_(EntityHollowSpider entity) {
        // Index 0 gives hollow_spider1.png; -2 is clamped to 0 and gives the same file.
        return variant(TEXTURES, entity.getTexture());
    }
}
