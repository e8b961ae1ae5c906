// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;

/** A baked model known by the location it was loaded from; a built-in entity model when it asks for the custom renderer. */
public class SimpleBakedModel implements BakedModel {
    private final ResourceLocation location;
    private final ItemTransforms transforms;
    private final boolean customRenderer;

    public SimpleBakedModel(ResourceLocation location, ItemTransforms transforms) { this(location, transforms, false); }

    public SimpleBakedModel(ResourceLocation location, ItemTransforms transforms, boolean customRenderer) {
        this.location = location;
        this.transforms = transforms;
        this.customRenderer = customRenderer;
    }

    @Override
    public boolean m_7521_() { return customRenderer; }

    @Override
    public ItemTransforms m_7442_() { return transforms; }

    @Override
    public String toString() { return "BakedModel[" + location + "]"; }
}
