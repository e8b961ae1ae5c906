package talvetec.bleachreborn.renderer.other;

import talvetec.bleachreborn.entities.other.EntityDecoy;
import talvetec.bleachreborn.models.ModModelLayers;
import talvetec.bleachreborn.models.human.BaseBleachHumanoidModel;
import talvetec.bleachreborn.renderer.player.SoulChainLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws the decoy, bait that looks like a human soul, in the humanoid model with its soul chain.
 */
public class RenderDecoy extends MobRenderer<EntityDecoy, BaseBleachHumanoidModel<EntityDecoy>> {
    /**
     * decoy1.png to decoy9.png for texture indices 0 to 8; a larger index uses the last one.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[9];

    static {
        // Index i gets decoy(i+1).png, so index 0 is decoy1.png and index 8 is decoy9.png.
        // Resizing the array needs matching texture files.
        for (int i = 0; i < TEXTURES.length; i++) {
            TEXTURES[i] = new ResourceLocation("bleachreborn", "textures/entities/decoy" + (i + 1) + ".png");
        }
    }

    public RenderDecoy(EntityRendererProvider.Context context) {
        super(context, new BaseBleachHumanoidModel<>(context.m_174023_(ModModelLayers.DECOY)), 0.5F);
        // This is the same held-item and soul-chain setup as RenderWhole.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
        // Spawned with a soul chain in the chest slot, which this layer draws.
        this.m_115326_(new SoulChainLayer<>(this));
    }

    /**
     * The index is read from the entity every frame.
     */
    @Override
    public ResourceLocation m_5478_(EntityDecoy entity) {
        // The bound comes from the array length, so it stays in step if the array is resized.
        return TEXTURES[Mth.m_14045_(entity.getTexture(), 0, TEXTURES.length - 1)];
    }
}
