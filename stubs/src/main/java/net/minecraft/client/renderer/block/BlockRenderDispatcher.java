// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

/** Finds block models and draws single blocks (drawing is a no-op here). */
public class BlockRenderDispatcher {
    private final ModelManager modelManager;

    public BlockRenderDispatcher(ModelManager modelManager) { this.modelManager = modelManager; }

    /** getBlockModel: the model of the block's id under block/ */
    public BakedModel m_110910_(BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        // Takes block/<id> and ignores the state; the game picks the state's variant model.
        return id == null ? modelManager.m_119409_() : modelManager.getModel(new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_()));
    }

    /** renderSingleBlock (Forge) */
    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, ModelData data, RenderType renderType) {
        if (state.m_60799_() != RenderShape.MODEL) return;
        buffer.m_6299_(renderType);
    }
}
