// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.tags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Item tags; block tags (from the block tags provider) can be copied into item tags of the same shape. */
@SuppressWarnings("unchecked")
public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    private final CompletableFuture<TagLookup<Block>> blockTags;
    /**
     * Nothing in this stub puts an entry here, so createContentsProvider copies no block tag;
     * Minecraft's ItemTagsProvider fills this map through copy(blockTag, itemTag).
     */
    private final Map<TagKey<Block>, TagKey<Item>> tagsToCopy = new LinkedHashMap<>();

    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagLookup<Block>> blockTags, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.f_256913_, lookupProvider, ItemTagsProvider::key, modId, existingFileHelper);
        this.blockTags = blockTags;
    }

    private static ResourceKey<Item> key(Item item) {
        var id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) throw new IllegalStateException("Tag asked for an unregistered item: " + item);
        return ResourceKey.m_135785_(Registries.f_256913_, id);
    }

    @Override
    protected CompletableFuture<HolderLookup.Provider> createContentsProvider() {
        return super.createContentsProvider().thenCombine(blockTags, (provider, lookup) -> {
            tagsToCopy.forEach((blockTag, itemTag) -> {
                TagBuilder target = getOrCreateRawBuilder(itemTag);
                TagBuilder source = lookup.apply(blockTag).orElseThrow(() -> new IllegalStateException("Missing block tag " + itemTag.location()));
                source.build().forEach(target::add);
            });
            return provider;
        });
    }
}
