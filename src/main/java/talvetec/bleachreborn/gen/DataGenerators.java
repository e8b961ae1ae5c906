/*
 * Registers the mod's data providers when Forge fires GatherDataEvent on the mod bus during a
 * data-generation run. Loot tables, block and item tags and world generation are added only when
 * the event includes server data. Language, block states, item models and sounds are added only
 * when it includes client data. The item tag provider reads from the block tag provider, so the
 * block tag provider has to be created first.
 */
package talvetec.bleachreborn.gen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import talvetec.bleachreborn.gen.loot.ModBlockLootTables;
import talvetec.bleachreborn.gen.loot.ModMobLootTables;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gathers the mod's data providers for data generation. Block states run before item models,
 * since block items use the generated block models as parents.
 */
@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper helper = event.getExistingFileHelper();
        // The registry lookup is a future, and the same one is handed to both tag providers and
        // the world-gen provider.
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();

        // Loot tables come from two sub-providers, block drops and mob drops, each paired with its
        // own loot context parameter set. The empty set lists no tables that are required to
        // exist.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.f_81421_),
                new LootTableProvider.SubProviderEntry(ModMobLootTables::new, LootContextParamSets.f_81415_))));
        ModBlockTagGenerator blockTags = generator.addProvider(event.includeServer(), new ModBlockTagGenerator(output, lookup, helper));
        // The item tags reach the block tags through the block tag provider's m_274426_ lookup,
        // which needs the stored instance from the line above.
        generator.addProvider(event.includeServer(), new ModItemTagGenerator(output, lookup, blockTags.m_274426_(), helper));
        generator.addProvider(event.includeServer(), new ModWorldGenProvider(output, lookup));

        generator.addProvider(event.includeClient(), new ModLanguageProvider(output));
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, helper));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(output, helper));
        generator.addProvider(event.includeClient(), new ModSoundProvider(output, "bleachreborn", helper));
    }
}
