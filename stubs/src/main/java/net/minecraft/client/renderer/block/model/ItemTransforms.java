// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.block.model;

import net.minecraft.world.item.ItemDisplayContext;

import java.util.EnumMap;
import java.util.Map;

/** The transform of an item model for each display context. */
public class ItemTransforms {
    /** NO_TRANSFORMS */
    public static final ItemTransforms f_111786_ = new ItemTransforms(new EnumMap<>(ItemDisplayContext.class));
    private final Map<ItemDisplayContext, ItemTransform> transforms;

    public ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) { this.transforms = transforms; }

    /** getTransform */
    public ItemTransform m_269404_(ItemDisplayContext context) { return transforms.getOrDefault(context, ItemTransform.f_111754_); }
}
