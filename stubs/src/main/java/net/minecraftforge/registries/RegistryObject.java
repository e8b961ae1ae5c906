// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Optional;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ForgeRegistry<? super T> registry;
    private T value;

    RegistryObject(ResourceLocation name, ForgeRegistry<? super T> registry) {
        this.name = name;
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Keeps the first value found for good; Forge rebinds it on each registry update.
        if (value == null) value = (T) registry.getValue(name);
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() { return name; }

    /** create: an object looked up by name in a registry, present once something registers it */
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, ForgeRegistry.of(registry.getRegistryKey()));
    }

    @SuppressWarnings("unchecked")
    public ResourceKey<T> getKey() { return (ResourceKey<T>) ResourceKey.m_135785_(registry.getRegistryKey(), name); }

    public boolean isPresent() { return registry.containsKey(name); }

    public <U> Optional<U> map(java.util.function.Function<? super T, ? extends U> f) { return isPresent() ? Optional.ofNullable(f.apply(get())) : Optional.empty(); }
}
