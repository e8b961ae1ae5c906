// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;
import java.util.stream.Stream;

/** A holder getter that can also list everything it holds. */
public interface HolderLookup<T> extends HolderGetter<T> {
    /** listElements */
    Stream<Holder.Reference<T>> m_214062_();

    interface RegistryLookup<T> extends HolderLookup<T> {
    }

    interface Provider {
        /** lookup */
        <T> Optional<RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> registry);
    }
}
