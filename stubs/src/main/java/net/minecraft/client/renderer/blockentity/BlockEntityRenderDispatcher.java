// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.blockentity;

import java.util.Map;

/** Holds the block entity renderers made from the registered providers and runs them. */
public class BlockEntityRenderDispatcher {
    private Map<net.minecraft.world.level.block.entity.BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();

    /** Makes the renderers from the registered providers (the resource reload step). */
    public void createRenderers(BlockEntityRendererProvider.Context context) { renderers = BlockEntityRenderers.m_173598_(context); }
}
