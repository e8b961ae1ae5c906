/*
 * Generates blockstate and block model files for the bleachreborn namespace during data
 * generation. registerStatesAndModels sends each cube-shaped block through blockWithItem, which
 * writes a cube_all model textured by the block's own name together with a block item model. The
 * two plant-like blocks go through saplingBlock, which builds a cross model instead. Every
 * RegistryObject is read with get(), so the blocks must already be registered when generation
 * runs.
 */
package talvetec.bleachreborn.gen;

import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockStateProvider extends BlockStateProvider {
    
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "bleachreborn", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {

        blockWithItem(ModBlocks.REIATSU_BLOCK);
        blockWithItem(ModBlocks.REIATSU_ORE);
        blockWithItem(ModBlocks.MASK_ORE);
        blockWithItem(ModBlocks.MASK_ORE_2);
        blockWithItem(ModBlocks.PURPLE_GOO);
        blockWithItem(ModBlocks.SEKKI_SEKI);
        blockWithItem(ModBlocks.SOUL_QUARTZ_2);
        blockWithItem(ModBlocks.SOUL_QUARTZ_BLOCK);
        blockWithItem(ModBlocks.SOUL_QUARTZ_LAMP);
        blockWithItem(ModBlocks.SOUL_QUARTZ_ORE);

        // Cross models draw the texture on two crossing planes, and the cutout render type is what
        // lets transparent texture pixels stay unrendered.
        saplingBlock(ModBlocks.SOUL_QUARTZ_BUSH);
        saplingBlock(ModBlocks.POISON_SHROOM);

        blockWithItem( (RegistryObject<Block>) ModBlocks.WHITE_SAND);
        blockWithItem(ModBlocks.HOLLOW_DIAMOND);
        blockWithItem(ModBlocks.HOLLOW_EMERALD);
        blockWithItem(ModBlocks.HOLLOW_GOLD);
        blockWithItem(ModBlocks.HOLLOW_DIAMOND_DEEPSLATE);
        blockWithItem(ModBlocks.HOLLOW_EMERALD_DEEPSLATE);
        blockWithItem(ModBlocks.HOLLOW_GOLD_DEEPSLATE);
        blockWithItem(ModBlocks.ARRANCAR_ESSENCE);
        blockWithItem(ModBlocks.ARRANCAR_ESSENCE_DEEPSLATE);

        // Every element of DIVISION_EMBLEM_BLOCKS gets the same cube model, so adding a block to
        // that collection needs no change here.
        ModBlocks.DIVISION_EMBLEM_BLOCKS.forEach(this::blockWithItem);

    }

    private void saplingBlock( RegistryObject<Block> blockRegistryObject)
    {
        // The model name is the m_135815_ value of the block's registry key, and blockTexture
        // points at a file of that same name under block/.
        simpleBlock(blockRegistryObject.get(),models().cross(ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).m_135815_(), blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    private String name(Block block)
    {
        return key(block).m_135815_();
    }

    private ResourceLocation key(Block block)
    {
        return ForgeRegistries.BLOCKS.getKey(block);
    }

    private void blockWithItem(RegistryObject<Block> RegistryObjectBlock)
    {
        simpleBlockWithItem(RegistryObjectBlock.get(), cubeAll(RegistryObjectBlock.get()));
    }
}
