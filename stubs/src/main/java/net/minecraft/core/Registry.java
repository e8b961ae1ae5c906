// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Optional;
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

    /** getKey */
    @Nullable
    ResourceLocation m_7981_(T value);

    /** getResourceKey */
    Optional<ResourceKey<T>> m_7854_(T value);

    /** containsKey */
    boolean m_7804_(ResourceLocation id);

    /** keySet */
    Set<ResourceLocation> m_6566_();

    /** getOptional */
    default Optional<T> m_6612_(@Nullable ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }

    /** register */
    static <T> T m_122961_(Registry<? super T> registry, ResourceLocation id, T value) {
        ((net.minecraftforge.registries.ForgeRegistry<? super T>) registry).register(id, value);
        return value;
    }
}
