// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Set;

public interface Registry<T> extends Iterable<T> {
    /** key */
    ResourceKey<? extends Registry<T>> m_123023_();

    /** get(ResourceLocation) */
    @Nullable
    T m_7745_(@Nullable ResourceLocation id);

    /** get(ResourceKey) */
    @Nullable
    T m_6246_(@Nullable ResourceKey<T> key);

    /** keySet */
    Set<ResourceLocation> m_6566_();
}
