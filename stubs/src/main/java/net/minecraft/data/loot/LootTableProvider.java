// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.loot;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/** Writes data/NAMESPACE/loot_tables/PATH.json for every table its sub-providers declare. */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.pathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, "loot_tables");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    /** the tables of every sub-provider, each typed by its entry's parameter set; a table declared twice is an error */
    public Map<ResourceLocation, LootTable> collectTables() {
        Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().generate((id, builder) -> {
                builder.setParamSet(entry.paramSet());
                builder.setRandomSequence(id);
                if (tables.put(id, builder.build()) != null) throw new IllegalStateException("Duplicate loot table " + id);
            });
        }
        // The game also validates every table against its parameter set and reports failures
        // through a validation context; here only missing required tables are checked.
        Set<ResourceLocation> missing = new TreeSet<>((a, b) -> a.toString().compareTo(b.toString()));
        for (ResourceLocation id : requiredTables) if (!tables.containsKey(id)) missing.add(id);
        if (!missing.isEmpty()) throw new IllegalStateException("Missing built-in table: " + missing);
        return tables;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        List<CompletableFuture<?>> writes = new ArrayList<>();
        collectTables().forEach((id, table) -> writes.add(DataProvider.m_253162_(output, table.toJson(), pathProvider.m_245731_(id))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() { return "Loot Tables"; }

    /** SubProviderEntry: a sub-provider and the parameter set its tables are rolled with */
    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) { }
}
