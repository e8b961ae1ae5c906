// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<net.minecraft.core.Registry<V>> getRegistryKey();

    ResourceLocation getRegistryName();

    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    @Nullable
    V getValue(ResourceLocation key);

    @Nullable
    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    Set<Map.Entry<ResourceKey<V>, V>> getEntries();

    /** getDelegateOrThrow: the holder of a registered value, bound to it; throws for a value not registered here */
    default net.minecraft.core.Holder.Reference<V> getDelegateOrThrow(V value) {
        ResourceLocation id = getKey(value);
        if (id == null) throw new IllegalArgumentException("Could not find a delegate for " + value + " in " + getRegistryName());
        // A new holder on every call, where Forge returns the one holder its registry keeps for
        // the value.
        net.minecraft.core.Holder.Reference<V> ref = net.minecraft.core.Holder.Reference.m_255228_(this, ResourceKey.m_135785_(getRegistryKey(), id));
        ref.m_247654_(value);
        return ref;
    }
}
