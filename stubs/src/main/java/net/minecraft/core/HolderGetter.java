// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import java.util.Optional;

/** Looks up holders of one registry by key or tag. */
public interface HolderGetter<T> {
    /** get(key) */
    Optional<Holder.Reference<T>> m_254926_(ResourceKey<T> key);

    /** get(tag) */
    Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag);

    /** getOrThrow(key) */
    default Holder.Reference<T> m_255043_(ResourceKey<T> key) {
        return m_254926_(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    /** getOrThrow(tag) */
    default HolderSet.Named<T> m_254956_(TagKey<T> tag) {
        return m_254901_(tag).orElseThrow(() -> new IllegalStateException("Missing tag " + tag));
    }

    /**
     * Empty here; Minecraft's declares lookup methods.
     */
    interface Provider {
    }
}
