// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.geometry;

import net.minecraft.resources.ResourceLocation;

public class StandaloneGeometryBakingContext {
    private final ResourceLocation name;

    private StandaloneGeometryBakingContext(ResourceLocation name) { this.name = name; }

    public static StandaloneGeometryBakingContext create(ResourceLocation name) { return new StandaloneGeometryBakingContext(name); }
}
