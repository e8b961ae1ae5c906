// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.Optional;

/** Access to the registries by their keys. */
public interface RegistryAccess {
    /** the one access over every registry the stand-in keeps */
    RegistryAccess ALL = new RegistryAccess() { };

    /** registry */
    default <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
        @SuppressWarnings("unchecked")
        Registry<E> registry = (Registry<E>) ForgeRegistry.of((ResourceKey) key);
        // Never empty here, unlike Minecraft's for missing registries.
        return Optional.of(registry);
    }

    /** registryOrThrow */
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { return this.<E>m_6632_(key).orElseThrow(); }
}
