// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/** The parameter sets loot tables are written for (by Mojang name: the mod does not name them itself). */
public class LootContextParamSets {
    public static final LootContextParamSet ENTITY = of("entity");
    public static final LootContextParamSet BLOCK = of("block");
    /** ENTITY */
    public static final LootContextParamSet f_81415_ = ENTITY;
    /** BLOCK */
    public static final LootContextParamSet f_81421_ = BLOCK;

    private static LootContextParamSet of(String name) { return new LootContextParamSet(new ResourceLocation("minecraft", name)); }
}
