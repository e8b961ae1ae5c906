// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/** The kind of situation a loot table is rolled in; its name is the table's "type". */
public final class LootContextParamSet {
    private final ResourceLocation name;

    LootContextParamSet(ResourceLocation name) { this.name = name; }

    public ResourceLocation name() { return name; }

    @Override
    public String toString() { return name.toString(); }
}
