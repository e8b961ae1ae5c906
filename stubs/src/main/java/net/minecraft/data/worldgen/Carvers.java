// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the vanilla configured carvers (their values are vanilla data, not on hand here). */
public class Carvers {
    /** CAVE */
    public static final ResourceKey<?> f_126848_ = key("cave");
    /** CAVE_EXTRA_UNDERGROUND */
    public static final ResourceKey<?> f_194741_ = key("cave_extra_underground");
    /** CANYON */
    public static final ResourceKey<?> f_126849_ = key("canyon");

    @SuppressWarnings("unchecked")
    private static ResourceKey<?> key(String name) { return ResourceKey.m_135785_(Registries.f_257003_, new ResourceLocation("minecraft", name)); }
}
