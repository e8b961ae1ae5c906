// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** What a registry bootstrap gets: a way to register its entries and to look up other registries' entries. */
public interface BootstapContext<T> {
    /** register: a key registered twice is an error */
    Holder.Reference<T> m_255272_(ResourceKey<T> key, T value);

    /** lookup: holders of another registry's entries (bound once those are registered) */
    <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry);
}
