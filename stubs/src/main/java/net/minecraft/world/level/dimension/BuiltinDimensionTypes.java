// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public class BuiltinDimensionTypes {
    /** OVERWORLD_EFFECTS */
    public static final ResourceLocation f_223542_ = new ResourceLocation("overworld");
    /** NETHER_EFFECTS */
    public static final ResourceLocation f_223543_ = new ResourceLocation("the_nether");
    /** END_EFFECTS */
    public static final ResourceLocation f_223544_ = new ResourceLocation("the_end");
}
