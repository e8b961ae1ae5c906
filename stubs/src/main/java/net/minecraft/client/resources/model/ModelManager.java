// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The baked models by location; a location never loaded answers the missing model. */
public class ModelManager {
    private final Map<ResourceLocation, BakedModel> models = new LinkedHashMap<>();
    private final BakedModel missing = new SimpleBakedModel(new ResourceLocation("minecraft", "builtin/missing"), ItemTransforms.f_111786_);

    /** Bakes the models asked for (the additional models of ModelEvent.RegisterAdditional, item models). */
    public void bake(Collection<ResourceLocation> locations) {
        // Any location bakes here. The game gives a location with no model file the missing model.
        for (ResourceLocation location : locations) models.computeIfAbsent(location, l -> new SimpleBakedModel(l, ItemTransforms.f_111786_));
    }

    /** getModel(ResourceLocation) (Forge) */
    public BakedModel getModel(ResourceLocation location) { return models.getOrDefault(location, missing); }

    /** getMissingModel */
    public BakedModel m_119409_() { return missing; }
}
