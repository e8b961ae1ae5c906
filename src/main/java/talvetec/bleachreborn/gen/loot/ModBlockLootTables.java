/*
 * Builds the block loot tables for every block registered through ModBlocks. getKnownBlocks
 * reports the full registered list, and the overridden hook gives each block a table by one of
 * several routes: a single base-class helper call, a lambda that builds a custom table, the ore
 * helpers below with fixed count ranges plus an enchantment bonus, or dropAir. Any block added to
 * ModBlocks.BLOCKS needs a matching line in the hook, because the base class checks the known list
 * against the tables built.
 */
package talvetec.bleachreborn.gen.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockLootTables extends BlockLootSubProvider {
    public ModBlockLootTables() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        List<Block> blocks = new ArrayList<>();
        for(RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            blocks.add((Block) block.get());
        }
        return blocks;
    }

    @Override
    protected void m_245660_() {
        // Both essence blocks are built with the same item, so the deepslate variant yields the
        // regular essence item.
        this.m_246481_(ModBlocks.ARRANCAR_ESSENCE.get(), (block) -> {
            return this.m_247033_(ModItems.ARRANCAR_ESSENCE.get());
        });
        this.m_246481_(ModBlocks.ARRANCAR_ESSENCE_DEEPSLATE.get(), (block) -> {
            return this.m_247033_(ModItems.ARRANCAR_ESSENCE.get());
        });
        // The three ore kinds go through the custom helpers below, which differ only in count
        // range and in the block they name.
        this.m_246481_(ModBlocks.REIATSU_ORE.get(), (block) -> {
            return createReiatsuOreDrops(ModItems.REIATSU.get());
        });
        this.m_246481_(ModBlocks.SOUL_QUARTZ_ORE.get(), (block) -> {
            return createSoulQuartzDrops(ModItems.SOUL_QUARTZ.get());
        });
        this.m_246481_(ModBlocks.MASK_ORE.get(), (block) -> {
            return createMaskOreDrops(ModItems.MASKSHARD.get());
        });
        // MASK_ORE_2 reuses createMaskOreDrops, which builds its table around MASK_ORE, so both
        // blocks get a table naming MASK_ORE.
        this.m_246481_(ModBlocks.MASK_ORE_2.get(), (block) -> {
            return createMaskOreDrops(ModItems.MASKSHARD.get());
        });

        this.m_245724_(ModBlocks.REIATSU_BLOCK.get());

        this.m_245724_(ModBlocks.PAPER_LAMP.get());
        this.m_245724_(ModBlocks.SPHERE_LAMP.get());
        this.m_246481_(ModBlocks.PAPER_WALL.get(), block -> {
            // A uniform range of 1.0 to 1.0 always rolls exactly 1, so the wall drops a single
            // copy of its own item, looked up from the block itself.
            return this.m_247502_(ModBlocks.PAPER_WALL.get(), LootItem.m_79579_(ModBlocks.PAPER_WALL.get().m_5456_()).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 1.0f))));
        });
        this.m_246481_(ModBlocks.SOUL_SOCIETY_PORTAL.get(), block -> {
            // Same single-item table as the paper wall, built from the portal block's own item.
            return this.m_247502_(ModBlocks.SOUL_SOCIETY_PORTAL.get(), LootItem.m_79579_(ModBlocks.SOUL_SOCIETY_PORTAL.get().m_5456_()).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0f, 1.0f))));
        });

        // Gravestone, frames, baits, the regen block and the goo get a table from dropAir rather
        // than being left without one, since every known block must have a table.
        dropAir(ModBlocks.GRAVESTONE.get());
        this.m_245724_(ModBlocks.SEKKI_SEKI.get());
        this.m_245724_(ModBlocks.SOUL_QUARTZ_BLOCK.get());
        this.m_245724_(ModBlocks.SOUL_QUARTZ_2.get());
        this.m_245724_(ModBlocks.SOUL_QUARTZ_LAMP.get());
        this.m_245724_(ModBlocks.WHITE_SAND.get());
        this.m_245724_(ModBlocks.SOUL_QUARTZ_BUSH.get());
        this.m_245724_(ModBlocks.POISON_SHROOM.get());
        this.m_245644_(ModBlocks.SHIKAI_ICE_BLOCK.get());
        dropAir(ModBlocks.SEELESCHNEIDER_BLOCK.get());
        dropAir(ModBlocks.HOLLOW_BAIT.get());
        dropAir(ModBlocks.HOLLOW_BAIT_2.get());
        dropAir(ModBlocks.ADMIN_BAIT.get());
        dropAir(ModBlocks.REGEN_BLOCK.get());
        dropAir(ModBlocks.PURPLE_GOO.get());

        this.m_245724_(ModBlocks.HOLLOW_DIAMOND.get());
        this.m_245724_(ModBlocks.HOLLOW_EMERALD.get());
        this.m_245724_(ModBlocks.HOLLOW_GOLD.get());
        this.m_245724_(ModBlocks.HOLLOW_DIAMOND_DEEPSLATE.get());
        this.m_245724_(ModBlocks.HOLLOW_EMERALD_DEEPSLATE.get());
        this.m_245724_(ModBlocks.HOLLOW_GOLD_DEEPSLATE.get());

        this.m_245724_(ModBlocks.REISHI_STORAGE_CORE.get());
        this.m_245724_(ModBlocks.REISHI_CABLE.get());
        this.m_245724_(ModBlocks.REISHI_CRAFTING_TERMINAL.get());
        this.m_245724_(ModBlocks.REISHI_IMPORT_BUS.get());
        this.m_245724_(ModBlocks.REISHI_EXPORT_BUS.get());
        this.m_245724_(ModBlocks.REISHI_POWER_CORE.get());
        this.m_245724_(ModBlocks.BASE_TERMINAL.get());
        dropAir(ModBlocks.SENKAIMON_FRAME.get());
        dropAir(ModBlocks.GARGANTA_FRAME.get());

        // Emblem blocks are held as registry objects in a collection. Each value is fetched and
        // cast to Block, so a new emblem needs no edit here.
        ModBlocks.DIVISION_EMBLEM_BLOCKS.forEach(obj -> {this.m_245724_((Block) obj.get());});
    }

    // Registers a loot table that drops nothing
    void dropAir(Block block) {
        this.m_246125_(block, Blocks.f_50016_);
    }

    /**
     * The table always names REIATSU_ORE, whatever item is passed. The drop count is first rolled
     * uniformly from 5 to 10, for example 7, and that roll then passes through ApplyBonusCount
     * tied to one enchantment. Both base-class wrappers receive the same block.
     */
    protected LootTable.Builder createReiatsuOreDrops(Item drop) {
        return this.m_247502_(ModBlocks.REIATSU_ORE.get(), (LootPoolEntryContainer.Builder)this.m_246108_(ModBlocks.REIATSU_ORE.get(), (LootItem.m_79579_(drop).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(5.0F, 10.0F)))).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    /**
     * Same shape as the reiatsu helper, with a range of 2 to 5 and SOUL_QUARTZ_ORE as the named
     * block.
     */
    protected LootTable.Builder createSoulQuartzDrops(Item drop) {
        return this.m_247502_(ModBlocks.SOUL_QUARTZ_ORE.get(), (LootPoolEntryContainer.Builder)this.m_246108_(ModBlocks.SOUL_QUARTZ_ORE.get(), (LootItem.m_79579_(drop).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 5.0F)))).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    /**
     * Rolls 1 to 3 before the bonus step, and the block named is always MASK_ORE, even when the
     * helper is called for MASK_ORE_2.
     */
    protected LootTable.Builder createMaskOreDrops(Item drop) {
        return this.m_247502_(ModBlocks.MASK_ORE.get(), (LootPoolEntryContainer.Builder)this.m_246108_(ModBlocks.MASK_ORE.get(), (LootItem.m_79579_(drop).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 3.0F)))).m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }
}
