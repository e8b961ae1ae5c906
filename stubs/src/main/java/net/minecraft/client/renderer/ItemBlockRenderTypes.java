// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;

import java.util.HashMap;
import java.util.Map;

/** The render type each block is drawn in; a block not set is solid. */
public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new HashMap<>();

    /** setRenderLayer (Forge) */
    public static void setRenderLayer(Block block, RenderType type) { TYPE_BY_BLOCK.put(block, type); }
}
