// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    private static TagKey<Fluid> vanilla(String name) { return TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "fluid")), new ResourceLocation("minecraft", name)); }

    /** WATER */
    public static final TagKey<Fluid> f_13131_ = vanilla("water");
    /** LAVA */
    public static final TagKey<Fluid> f_13132_ = vanilla("lava");
}
