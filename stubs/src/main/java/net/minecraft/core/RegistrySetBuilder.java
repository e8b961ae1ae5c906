// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * A list of registries, each filled by a bootstrap. build() runs the bootstraps in order; a
 * bootstrap may look up entries of any registry (earlier, later, or one not built here) and gets
 * references that are bound when those entries are registered. Once all have run, a reference to
 * an entry of a registry built here that no bootstrap registered is an error; references to vanilla
 * ("minecraft") entries of other registries stay named only, since vanilla's data is not on hand.
 */
public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    /** run */
    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) { }

    /** add */
    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        for (Entry<?> e : entries) if (e.key().equals(key)) throw new IllegalStateException("Duplicate registry in builder: " + key.m_135782_());
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    /** runs every bootstrap and returns the registries it filled (and any looked up) */
    public Built build() {
        // Takes no registry access, unlike Minecraft's build(RegistryAccess). Lookups of
        // registries not built here therefore have nothing to resolve against.
        Built built = new Built();
        for (Entry<?> e : entries) built.run(e);
        built.checkBound();
        return built;
    }

    /** The filled registries: entries in registration order, with lookups over them. */
    public static final class Built implements HolderLookup.Provider {
        private final Map<ResourceLocation, Lookup<?>> registries = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        private <T> Lookup<T> lookup(ResourceKey<? extends Registry<? extends T>> key) {
            return (Lookup<T>) registries.computeIfAbsent(key.m_135782_(), k -> new Lookup<>((ResourceKey<? extends Registry<T>>) key));
        }

        private <T> void run(Entry<T> entry) {
            Lookup<T> target = lookup(entry.key());
            target.built = true;
            entry.bootstrap().run(new BootstapContext<T>() {
                @Override
                public Holder.Reference<T> m_255272_(ResourceKey<T> key, T value) {
                    // Throws at once here. Minecraft collects duplicate registrations as errors
                    // and reports them after every bootstrap has run.
                    if (target.values.containsKey(key)) throw new IllegalStateException("Duplicate registration for " + key);
                    target.values.put(key, value);
                    Holder.Reference<T> ref = target.reference(key);
                    ref.m_247654_(value);
                    return ref;
                }

                @Override
                public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry) { return Built.this.<S>lookup(registry); }
            });
        }

        private void checkBound() {
            List<String> unbound = new ArrayList<>();
            for (Lookup<?> l : registries.values()) {
                if (!l.built) continue;
                l.references.forEach((key, ref) -> {
                    if (!ref.m_203633_() && !"minecraft".equals(key.m_135782_().m_135827_())) unbound.add(key.m_135782_().toString());
                });
                if (!unbound.isEmpty()) throw new IllegalStateException("Unbound values in registry " + l.key.m_135782_() + ": " + unbound);
            }
        }

        /** the registries filled by a bootstrap here, in order */
        public List<ResourceKey<? extends Registry<?>>> builtRegistries() {
            List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
            for (Lookup<?> l : registries.values()) if (l.built) keys.add(l.key);
            return keys;
        }

        /** the entries one registry was given, in registration order */
        @SuppressWarnings("unchecked")
        public <T> Map<ResourceKey<T>, T> entries(ResourceKey<? extends Registry<T>> registry) {
            Lookup<?> l = registries.get(registry.m_135782_());
            return l == null ? Map.of() : (Map<ResourceKey<T>, T>) (Map<?, ?>) l.values;
        }

        /** lookup */
        @Override
        @SuppressWarnings("unchecked")
        public <T> Optional<HolderLookup.RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> registry) {
            Lookup<?> l = registries.get(registry.m_135782_());
            return l == null || !l.built ? Optional.empty() : Optional.of((HolderLookup.RegistryLookup<T>) l);
        }
    }

    private static final class Lookup<T> implements HolderLookup.RegistryLookup<T> {
        final ResourceKey<? extends Registry<T>> key;
        final Map<ResourceKey<T>, T> values = new LinkedHashMap<>();
        final Map<ResourceKey<T>, Holder.Reference<T>> references = new LinkedHashMap<>();
        boolean built;

        Lookup(ResourceKey<? extends Registry<T>> key) { this.key = key; }

        Holder.Reference<T> reference(ResourceKey<T> entry) {
            Holder.Reference<T> ref = references.computeIfAbsent(entry, k -> Holder.Reference.m_255228_(this, k));
            if (!ref.m_203633_() && values.containsKey(entry)) ref.m_247654_(values.get(entry));
            return ref;
        }

        @Override
        public Stream<Holder.Reference<T>> m_214062_() { return values.keySet().stream().map(this::reference); }

        /** get(key): a reference, bound now or once the entry is registered (vanilla entries stay unbound) */
        @Override
        public Optional<Holder.Reference<T>> m_254926_(ResourceKey<T> entry) { return Optional.of(reference(entry)); }

        @Override
        public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag) { return Optional.of(new HolderSet.Named<>(this, tag)); }
    }
}
