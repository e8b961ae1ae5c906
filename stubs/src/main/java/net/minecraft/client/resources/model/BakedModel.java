// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

/** A baked model; it carries no quads here, only what the mod asks of it. */
public interface BakedModel {
    /** getTransforms */
    ItemTransforms m_7442_();

    /** isCustomRenderer: a built-in entity model ("parent": "builtin/entity"), which the item's own renderer draws */
    default boolean m_7521_() { return false; }

    /** the render types the model draws a block in (Forge) */
    default ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) { return ChunkRenderTypeSet.of(RenderType.m_110451_()); }
}
