// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

/** While an advancement's criteria are read from JSON: which advancement they belong to. */
public class DeserializationContext {
    private final ResourceLocation id;

    public DeserializationContext(ResourceLocation id) { this.id = id; }
}
