/*
 * Writes block tag files for bleachreborn during data generation. The one override, m_6577_,
 * fetches three vanilla tags from BlockTags with m_206424_ and adds a fixed array of blocks to
 * each with m_255179_. Each block is read with get(), so the registry objects must be filled
 * before this runs.
 */
package talvetec.bleachreborn.gen;

import java.util.concurrent.CompletableFuture;

import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagGenerator extends BlockTagsProvider {

    public ModBlockTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "bleachreborn", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        this.m_206424_(BlockTags.f_144282_).m_255179_(new Block[]{
                ModBlocks.ARRANCAR_ESSENCE.get(),
                ModBlocks.ARRANCAR_ESSENCE_DEEPSLATE.get(),
                ModBlocks.HOLLOW_DIAMOND.get(),
                ModBlocks.HOLLOW_DIAMOND_DEEPSLATE.get(),
                ModBlocks.HOLLOW_EMERALD.get(),
                ModBlocks.HOLLOW_EMERALD_DEEPSLATE.get(),
                ModBlocks.HOLLOW_GOLD.get(),
                ModBlocks.HOLLOW_GOLD_DEEPSLATE.get(),
                ModBlocks.SOUL_QUARTZ_ORE.get(),
                ModBlocks.SOUL_QUARTZ_2.get(),
                ModBlocks.REIATSU_ORE.get(),
                ModBlocks.SEKKI_SEKI.get(),
                ModBlocks.SOUL_QUARTZ_BLOCK.get(),
                ModBlocks.ARRANCAR_ESSENCE.get(),
                ModBlocks.MASK_ORE.get(),
                ModBlocks.MASK_ORE_2.get()
                });

        // The blocks in this list are the ones in the first list minus SOUL_QUARTZ_ORE,
        // SOUL_QUARTZ_2 and SOUL_QUARTZ_BLOCK. The three soul quartz blocks therefore end up in
        // the first and third tags, and every other listed block ends up in the first and second.
        this.m_206424_(BlockTags.f_144285_).m_255179_(new Block[]{
                ModBlocks.ARRANCAR_ESSENCE.get(),
                ModBlocks.ARRANCAR_ESSENCE_DEEPSLATE.get(),
                ModBlocks.HOLLOW_DIAMOND.get(),
                ModBlocks.HOLLOW_DIAMOND_DEEPSLATE.get(),
                ModBlocks.HOLLOW_EMERALD.get(),
                ModBlocks.HOLLOW_EMERALD_DEEPSLATE.get(),
                ModBlocks.HOLLOW_GOLD.get(),
                ModBlocks.HOLLOW_GOLD_DEEPSLATE.get(),
                ModBlocks.REIATSU_ORE.get(),
                ModBlocks.SEKKI_SEKI.get(),
                ModBlocks.ARRANCAR_ESSENCE.get(),
                ModBlocks.MASK_ORE.get(),
                ModBlocks.MASK_ORE_2.get()
        });

        // This tag holds only the three soul quartz blocks that were left out of the second list.
        this.m_206424_(BlockTags.f_144286_).m_255179_(new Block[]{
                ModBlocks.SOUL_QUARTZ_ORE.get(),
                ModBlocks.SOUL_QUARTZ_2.get(),
                ModBlocks.SOUL_QUARTZ_BLOCK.get()
        });

    }
}
