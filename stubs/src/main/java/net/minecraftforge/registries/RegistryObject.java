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
        if (value == null) value = (T) registry.getValue(name);
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() { return name; }

    @SuppressWarnings("unchecked")
    public ResourceKey<T> getKey() { return (ResourceKey<T>) ResourceKey.m_135785_(registry.getRegistryKey(), name); }

    public boolean isPresent() { return registry.containsKey(name); }

    public Optional<T> getHolder() { return isPresent() ? Optional.of(get()) : Optional.empty(); }

    public Optional<T> map(java.util.function.Function<? super T, ? extends T> f) { return isPresent() ? Optional.of(f.apply(get())) : Optional.empty(); }
}
