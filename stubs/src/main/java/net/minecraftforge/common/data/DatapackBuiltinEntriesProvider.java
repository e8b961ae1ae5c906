// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistry;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Runs a RegistrySetBuilder's bootstraps and writes each entry in one of the given namespaces to
 * data/NAMESPACE/REGISTRY/NAME.json (a registry outside "minecraft", e.g. forge:biome_modifier,
 * goes to data/NAMESPACE/forge/biome_modifier/). An entry is written from what its bootstrap gave:
 * a value with a public toJson() writes that; otherwise its fields (or record components) in
 * snake_case, registry entries and holders by id, tags as "#id", block states as {Name, Properties}.
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder datapackEntriesBuilder;
    private final Set<String> modIds;
    private final CompletableFuture<RegistrySetBuilder.Built> built;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
        this.built = registries.thenApply(base -> datapackEntriesBuilder.build());
    }

    /** the folder under data/NAMESPACE/ that a registry's entries go to */
    public static String registryDirectory(ResourceLocation registry) {
        return "minecraft".equals(registry.m_135827_()) ? registry.m_135815_() : registry.m_135827_() + "/" + registry.m_135815_();
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        return built.thenCompose(b -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (ResourceKey<? extends Registry<?>> registry : b.builtRegistries()) {
                PackOutput.PathProvider paths = output.m_245269_(PackOutput.Target.DATA_PACK, registryDirectory(registry.m_135782_()));
                @SuppressWarnings({"unchecked", "rawtypes"})
                Map<ResourceKey<?>, Object> entries = (Map) b.entries((ResourceKey) registry);
                entries.forEach((key, value) -> {
                    ResourceLocation id = key.m_135782_();
                    if (!modIds.contains(id.m_135827_())) return;
                    JsonElement json = toJson(value, new IdentityHashMap<>(), 0, true);
                    writes.add(DataProvider.m_253162_(cache, json, paths.m_245731_(id)));
                });
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String m_6055_() { return "Registries"; }

    /** the registry id of a value registered in any registry, or null */
    private static ResourceLocation registeredId(Object value) {
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            @SuppressWarnings("unchecked") ResourceLocation id = ((ForgeRegistry<Object>) registry).getKey(value);
            if (id != null) return id;
        }
        return null;
    }

    private static String snake(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) {
                if (sb.length() > 0) sb.append('_');
                sb.append(Character.toLowerCase(c));
            } else sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Forge encodes each entry with its registry's codec. This stub builds the JSON by reflection
     * over the value instead, so its output can differ from Forge's wherever a codec's field
     * names, defaults or layout differ from the Java fields.
     */
    static JsonElement toJson(Object value, IdentityHashMap<Object, Boolean> visiting, int depth, boolean top) {
        if (value == null) return JsonNull.INSTANCE;
        if (depth > 64) throw new IllegalStateException("Registry entry nests too deep to write: " + value.getClass().getName());
        if (value instanceof JsonElement j) return j;
        if (value instanceof String || value instanceof Character) return new JsonPrimitive(value.toString());
        if (value instanceof Number n) return new JsonPrimitive(n);
        if (value instanceof Boolean b) return new JsonPrimitive(b);
        if (value instanceof ResourceLocation rl) return new JsonPrimitive(rl.toString());
        if (value instanceof ResourceKey<?> k) return new JsonPrimitive(k.m_135782_().toString());
        if (value instanceof TagKey<?> t) return new JsonPrimitive("#" + t.location());
        if (value instanceof Optional<?> o) return o.isPresent() ? toJson(o.get(), visiting, depth + 1, false) : JsonNull.INSTANCE;
        if (value instanceof Holder<?> h) {
            Optional<? extends ResourceKey<?>> key = h.m_203543_();
            if (key.isPresent()) return new JsonPrimitive(key.get().m_135782_().toString());
            return toJson(h.m_203334_(), visiting, depth + 1, false);
        }
        if (value instanceof HolderSet.Named<?> named) return new JsonPrimitive("#" + named.m_205839_().location());
        if (value instanceof HolderSet<?> set) {
            List<Holder<?>> members = new ArrayList<>();
            set.m_203614_().forEach(members::add);
            if (members.size() == 1) return toJson(members.get(0), visiting, depth + 1, false);
            JsonArray array = new JsonArray();
            for (Holder<?> m : members) array.add(toJson(m, visiting, depth + 1, false));
            return array;
        }
        if (value instanceof BlockState state) {
            JsonObject json = new JsonObject();
            json.addProperty("Name", String.valueOf(registeredId(state.m_60734_())));
            if (!state.m_61148_().isEmpty()) {
                JsonObject props = new JsonObject();
                for (Map.Entry<Property<?>, Comparable<?>> e : state.m_61148_().entrySet()) props.addProperty(e.getKey().m_61708_(), propertyValue(e.getKey(), e.getValue()));
                json.add("Properties", props);
            }
            return json;
        }
        if (value instanceof Enum<?> e) {
            return new JsonPrimitive(e instanceof StringRepresentable s ? s.m_7912_() : e.name().toLowerCase(java.util.Locale.ROOT));
        }
        Method custom = publicToJson(value.getClass());
        if (custom != null) {
            try {
                return (JsonElement) custom.invoke(value);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Could not write " + value.getClass().getName(), ex);
            }
        }
        if (!top) {
            ResourceLocation id = registeredId(value);
            if (id != null) return new JsonPrimitive(id.toString());
        }
        if (visiting.containsKey(value)) throw new IllegalStateException("Registry entry refers to itself: " + value.getClass().getName());
        visiting.put(value, Boolean.TRUE);
        try {
            if (value instanceof Map<?, ?> map) {
                JsonObject json = new JsonObject();
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    JsonElement key = toJson(e.getKey(), visiting, depth + 1, false);
                    json.add(key.isJsonPrimitive() ? key.getAsString() : key.toString(), toJson(e.getValue(), visiting, depth + 1, false));
                }
                return json;
            }
            if (value instanceof Collection<?> c) {
                JsonArray array = new JsonArray();
                for (Object o : c) array.add(toJson(o, visiting, depth + 1, false));
                return array;
            }
            if (value.getClass().isArray()) {
                JsonArray array = new JsonArray();
                for (int i = 0; i < Array.getLength(value); i++) array.add(toJson(Array.get(value, i), visiting, depth + 1, false));
                return array;
            }
            JsonObject json = new JsonObject();
            if (value.getClass().isRecord()) {
                for (RecordComponent rc : value.getClass().getRecordComponents()) {
                    try {
                        Method accessor = rc.getAccessor();
                        accessor.setAccessible(true);
                        add(json, snake(rc.getName()), toJson(accessor.invoke(value), visiting, depth + 1, false));
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException("Could not read " + rc.getName() + " of " + value.getClass().getName(), ex);
                    }
                }
                return json;
            }
            for (Class<?> c = value.getClass(); c != null && c != Object.class && !c.getName().startsWith("java."); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                    try {
                        f.setAccessible(true);
                        add(json, snake(f.getName()), toJson(f.get(value), visiting, depth + 1, false));
                    } catch (ReflectiveOperationException | RuntimeException ex) {
                        if (ex instanceof IllegalStateException ise) throw ise;
                        throw new IllegalStateException("Could not read " + f.getName() + " of " + value.getClass().getName(), ex);
                    }
                }
            }
            return json;
        } finally {
            visiting.remove(value);
        }
    }

    private static void add(JsonObject json, String name, JsonElement value) {
        if (!value.isJsonNull() && !json.has(name)) json.add(name, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String propertyValue(Property property, Comparable value) { return property.m_6940_(value); }

    private static Method publicToJson(Class<?> type) {
        try {
            Method m = type.getMethod("toJson");
            return JsonElement.class.isAssignableFrom(m.getReturnType()) && !Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
