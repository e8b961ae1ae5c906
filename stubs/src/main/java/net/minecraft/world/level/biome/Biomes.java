// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

@SuppressWarnings("unchecked")
public class Biomes {
    /** THE_VOID */
    public static final ResourceKey<Biome> f_48173_ = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("the_void"));
}
