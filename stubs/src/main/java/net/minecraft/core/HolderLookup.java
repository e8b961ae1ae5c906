// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;
import java.util.stream.Stream;

/** A holder getter that can also list everything it holds. */
public interface HolderLookup<T> extends HolderGetter<T> {
    /** listElements */
    Stream<Holder.Reference<T>> m_214062_();

    /** listElementIds */
    default Stream<ResourceKey<T>> m_214063_() { return m_214062_().map(Holder.Reference::m_205785_); }

    interface RegistryLookup<T> extends HolderLookup<T> {
        /** key */
        ResourceKey<? extends Registry<? extends T>> m_254879_();
    }

    interface Provider {
        /** lookup */
        <T> Optional<RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> registry);

        /** lookupOrThrow */
        default <T> RegistryLookup<T> m_255025_(ResourceKey<? extends Registry<? extends T>> registry) {
            return this.<T>m_254861_(registry).orElseThrow(() -> new IllegalStateException("Registry " + registry.m_135782_() + " not found"));
        }
    }
}
