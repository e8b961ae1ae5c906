// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;

/** A baked model known by the location it was loaded from. */
public class SimpleBakedModel implements BakedModel {
    private final ResourceLocation location;
    private final ItemTransforms transforms;

    public SimpleBakedModel(ResourceLocation location, ItemTransforms transforms) { this.location = location; this.transforms = transforms; }

    public ResourceLocation location() { return location; }

    @Override
    public ItemTransforms m_7442_() { return transforms; }

    @Override
    public String toString() { return "BakedModel[" + location + "]"; }
}
