/*
 * Renders an entity carrying a block state as that block's baked model. The constructor keeps the
 * context's block dispatcher. Each frame, render looks up the state's model and draws it once for
 * every render type the model reports. The base render runs even when nothing is drawn.
 */
package talvetec.bleachreborn.renderer.projectile;

import com.mojang.blaze3d.vertex.PoseStack;

import talvetec.bleachreborn.entities.projectile.EntityBlock;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

/**
 * Draws a thrown block, and a shot block, as the block it carries, centred on the entity.
 */
public class RenderBlock<T extends EntityBlock> extends EntityRenderer<T> {
    private final BlockRenderDispatcher dispatcher;

    public RenderBlock(EntityRendererProvider.Context context) {
        super(context);
        this.dispatcher = context.m_234597_();
        // A shadow radius of half a block.
        this.f_114477_ = 0.5F;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState blockstate = entity.getBlockState();
        // Blocks drawn by a block entity renderer or not at all have no model to show here.
        if (blockstate != null && blockstate.m_60799_() == RenderShape.MODEL) {
            poseStack.m_85836_();
            // Block models span 0..1 on each axis. Shifting x and z by -0.5 puts the block's
            // middle over the entity while its bottom stays at the entity's feet.
            poseStack.m_252880_(-0.5F, 0.0F, -0.5F);
            BakedModel model = this.dispatcher.m_110910_(blockstate);
            // A model may split across several render types, such as cutout and translucent parts,
            // so each part goes to its own buffer.
            for (RenderType rendertype : model.getRenderTypes(blockstate, entity.m_217043_(), ModelData.EMPTY)) {
                this.dispatcher.renderSingleBlock(blockstate, poseStack, buffer, packedLight, OverlayTexture.f_118083_, ModelData.EMPTY, rendertype);
            }
            poseStack.m_85849_();
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // The block atlas, where block models take their sprites from.
        return TextureAtlas.f_118259_;
    }
}
