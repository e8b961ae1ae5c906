// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistry;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Writes data/NAMESPACE/tags/FOLDER/PATH.json for each tag the subclass fills in addTags. Every
 * required entry must resolve: an element of the registry, or a tag this provider, its parent or
 * an existing data file defines; otherwise the run fails, naming what is missing.
 */
public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final CompletableFuture<Void> contentsDone = new CompletableFuture<>();
    private final CompletableFuture<TagLookup<T>> parentProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final Map<ResourceLocation, TagBuilder> builders = new LinkedHashMap<>();
    protected final String modId;
    @Nullable protected final ExistingFileHelper existingFileHelper;
    private final ExistingFileHelper.IResourceType resourceType;

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this(output, registryKey, lookupProvider, CompletableFuture.completedFuture(TagLookup.empty()), modId, existingFileHelper);
    }

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagLookup<T>> parentProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.registryKey = registryKey;
        String dir = tagDirectory(registryKey.m_135782_());
        this.pathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, dir);
        this.resourceType = new ExistingFileHelper.ResourceType(PackType.SERVER_DATA, ".json", dir);
        this.lookupProvider = lookupProvider;
        this.parentProvider = parentProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    /** the folder under data/NAMESPACE/ that a registry's tags live in, as data packs lay them out */
    public static String tagDirectory(ResourceLocation registry) {
        String path = switch (registry.m_135815_()) {
            case "block" -> "blocks";
            case "item" -> "items";
            case "entity_type" -> "entity_types";
            case "fluid" -> "fluids";
            case "game_event" -> "game_events";
            default -> registry.m_135815_();
        };
        return "minecraft".equals(registry.m_135827_()) ? "tags/" + path : "tags/" + registry.m_135827_() + "/" + path;
    }

    /** addTags */
    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** the lookup once this provider's own tags have been declared */
    protected CompletableFuture<HolderLookup.Provider> createContentsProvider() {
        return lookupProvider.thenApply(provider -> {
            builders.clear();
            m_6577_(provider);
            return provider;
        });
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        return createContentsProvider().thenApply(provider -> {
            contentsDone.complete(null);
            return provider;
        }).thenCombine(parentProvider, (provider, parent) -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builders.forEach((id, builder) -> {
                List<TagEntry> entries = builder.build();
                List<TagEntry> missing = new ArrayList<>();
                for (TagEntry e : entries) if (e.required() && !resolves(e, provider, parent)) missing.add(e);
                if (!missing.isEmpty()) throw new IllegalArgumentException(String.format("Couldn't define tag %s as it is missing following references: %s", id, missing));
                JsonObject json = new JsonObject();
                JsonArray values = new JsonArray();
                for (TagEntry e : entries) values.add(e.serialize());
                json.add("values", values);
                if (builder.isReplace()) json.addProperty("replace", true);
                writes.add(DataProvider.m_253162_(output, json, pathProvider.m_245731_(id)));
            });
            return writes;
        }).thenCompose(writes -> CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new)));
    }

    private boolean resolves(TagEntry e, HolderLookup.Provider provider, TagLookup<T> parent) {
        if (e.tag()) {
            if (builders.containsKey(e.id())) return true;
            if (parent.contains(TagKey.m_203882_(registryKey, e.id()))) return true;
            return existingFileHelper != null && existingFileHelper.exists(e.id(), resourceType);
        }
        ResourceKey<T> key = ResourceKey.m_135785_(registryKey, e.id());
        // When the lookup lacks this registry or is null, elements are checked in the Forge
        // registry instead; Minecraft's TagsProvider calls lookupOrThrow here and fails the run.
        Optional<HolderLookup.RegistryLookup<T>> lookup = provider == null ? Optional.empty() : provider.m_254861_(registryKey);
        if (lookup.isPresent()) return lookup.get().m_254926_(key).isPresent();
        return ForgeRegistry.of(registryKey).containsKey(e.id());
    }

    /** tag: the appender of a tag, made on first use */
    protected TagAppender<T> m_206424_(TagKey<T> tag) { return new TagAppender<>(getOrCreateRawBuilder(tag), modId); }

    protected TagBuilder getOrCreateRawBuilder(TagKey<T> tag) {
        if (existingFileHelper != null) existingFileHelper.trackGenerated(tag.location(), resourceType);
        return builders.computeIfAbsent(tag.location(), id -> TagBuilder.create());
    }

    /** contentsGetter: this provider's tags, once declared (for a provider that copies them) */
    public CompletableFuture<TagLookup<T>> m_274426_() {
        return contentsDone.thenApply(v -> tag -> Optional.ofNullable(builders.get(tag.location())));
    }

    @Override
    public String m_6055_() { return "Tags for " + registryKey.m_135782_() + " mod id " + modId; }

    @FunctionalInterface
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<TagBuilder>> {
        static <T> TagLookup<T> empty() { return tag -> Optional.empty(); }

        default boolean contains(TagKey<T> tag) { return apply(tag).isPresent(); }
    }

    /** Adds entries to one tag. */
    public static class TagAppender<T> {
        protected final TagBuilder builder;
        protected final String modId;

        protected TagAppender(TagBuilder builder, String modId) {
            this.builder = builder;
            this.modId = modId;
        }

        /**
         * Adding by resource key is the only way to fill a tag through this appender, so every
         * entry is a required element; Minecraft's TagAppender also has addTag, addOptional and
         * addOptionalTag.
         */
        public TagAppender<T> add(ResourceKey<T> key) {
            builder.addElement(key.m_135782_());
            return this;
        }
    }
}
