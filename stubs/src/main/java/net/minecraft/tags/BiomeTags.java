// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

@SuppressWarnings("unchecked")
public class BiomeTags {
    /** IS_OVERWORLD */
    public static final TagKey<Biome> f_215817_ = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("is_overworld"));
}
