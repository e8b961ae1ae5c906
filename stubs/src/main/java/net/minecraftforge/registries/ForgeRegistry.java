// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** One registry: ids to values and back, in registration order; every registry is kept by its key. */
public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new ConcurrentHashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    public static Collection<ForgeRegistry<?>> all() { return REGISTRIES.values(); }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public ResourceLocation getRegistryName() { return key.m_135782_(); }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + getRegistryName());
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    /**
     * An unknown id gives null here in every registry, unlike Forge, where a registry with a
     * default, such as blocks or items, gives that default value.
     */
    @Override
    @Nullable
    public V getValue(ResourceLocation id) { return byId.get(id); }

    /**
     * Likewise, a value that is not registered gives null here, where Forge gives a defaulted
     * registry's default key.
     */
    @Override
    @Nullable
    public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet())); }

    @Override
    public Collection<V> getValues() { return new ArrayList<>(byId.values()); }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
        byId.forEach((id, v) -> entries.add(Map.entry(ResourceKey.m_135785_(key, id), v)));
        return entries;
    }

    @Override
    public Iterator<V> iterator() { return getValues().iterator(); }

    @Override
    public ResourceKey<? extends Registry<V>> m_123023_() { return key; }

    @Override
    public V m_7745_(@Nullable ResourceLocation id) { return id == null ? null : byId.get(id); }

    @Override
    public V m_6246_(@Nullable ResourceKey<V> k) { return k == null ? null : byId.get(k.m_135782_()); }

    @Override
    public Set<ResourceLocation> m_6566_() { return getKeys(); }
}
