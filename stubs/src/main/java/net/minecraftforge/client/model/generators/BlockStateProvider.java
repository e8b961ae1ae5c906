// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.generators;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Writes assets/NAMESPACE/blockstates/BLOCK.json for each block the subclass declares in
 * registerStatesAndModels(), together with the block and item models it builds on the way.
 */
public abstract class BlockStateProvider implements DataProvider {
    protected final Map<Block, IGeneratedBlockState> registeredBlocks = new LinkedHashMap<>();

    private final PackOutput output;
    protected final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() { }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() { }
        };
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        models().clear();
        itemModels().clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        writes.add(models().generateAll(cache));
        writes.add(itemModels().generateAll(cache));
        PackOutput.PathProvider paths = output.m_245269_(PackOutput.Target.RESOURCE_PACK, "blockstates");
        registeredBlocks.forEach((block, state) -> writes.add(DataProvider.m_253162_(cache, state.toJson(), paths.m_245731_(key(block)))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    public BlockModelProvider models() { return blockModels; }

    public ItemModelProvider itemModels() { return itemModels; }

    private ResourceLocation key(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (id == null) throw new IllegalStateException("Block state asked for an unregistered block: " + block);
        return id;
    }

    private String name(Block block) { return key(block).m_135815_(); }

    /** the block's own texture: NAMESPACE:block/PATH */
    public ResourceLocation blockTexture(Block block) {
        ResourceLocation id = key(block);
        return new ResourceLocation(id.m_135827_(), ModelProvider.BLOCK_FOLDER + "/" + id.m_135815_());
    }

    /** a cube model named after the block, its texture on all six faces */
    public ModelFile cubeAll(Block block) { return models().cubeAll(name(block), blockTexture(block)); }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        IGeneratedBlockState existing = registeredBlocks.get(block);
        if (existing == null) {
            VariantBlockStateBuilder ret = new VariantBlockStateBuilder(block);
            registeredBlocks.put(block, ret);
            return ret;
        }
        if (existing instanceof VariantBlockStateBuilder v) return v;
        throw new IllegalStateException("Block " + key(block) + " already has a block state of another kind");
    }

    public void simpleBlock(Block block, ModelFile model) { simpleBlock(block, new ConfiguredModel(model)); }

    public void simpleBlock(Block block, ConfiguredModel... models) { getVariantBuilder(block).partialState().setModels(models); }

    /** an item model for the block's item, inheriting the given model */
    public void simpleBlockItem(Block block, ModelFile model) { itemModels().getBuilder(key(block).m_135815_()).parent(model); }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    @Override
    public String m_6055_() { return "Block States: " + modid; }
}
