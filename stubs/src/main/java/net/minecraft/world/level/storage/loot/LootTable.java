// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

/** A loot table: its pools and table-wide functions, written as the game's JSON. */
public class LootTable {
    @Nullable private final LootContextParamSet paramSet;
    @Nullable private final ResourceLocation randomSequence;
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;

    LootTable(@Nullable LootContextParamSet paramSet, @Nullable ResourceLocation randomSequence, List<LootPool> pools, List<LootItemFunction> functions) {
        this.paramSet = paramSet;
        this.randomSequence = randomSequence;
        this.pools = List.copyOf(pools);
        this.functions = List.copyOf(functions);
    }

    /** lootTable */
    public static Builder m_79147_() { return new Builder(); }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (paramSet != null) json.addProperty("type", paramSet.name().toString());
        if (!pools.isEmpty()) {
            JsonArray list = new JsonArray();
            for (LootPool p : pools) list.add(p.toJson());
            json.add("pools", list);
        }
        if (!functions.isEmpty()) {
            JsonArray list = new JsonArray();
            for (LootItemFunction f : functions) list.add(f.toJson());
            json.add("functions", list);
        }
        if (randomSequence != null) json.addProperty("random_sequence", randomSequence.toString());
        return json;
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool.Builder> pools = new ArrayList<>();
        private final List<LootItemFunction.Builder> functions = new ArrayList<>();
        @Nullable private LootContextParamSet paramSet;
        @Nullable private ResourceLocation randomSequence;

        /** withPool */
        public Builder m_79161_(LootPool.Builder pool) {
            // Keeps the pool builder and builds it only in build(), so changes made to it after
            // this call still count; the game's withPool builds the pool at once.
            pools.add(pool);
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation sequence) {
            this.randomSequence = sequence;
            return this;
        }

        /** apply */
        @Override
        public Builder m_79078_(LootItemFunction.Builder function) {
            // Likewise kept unbuilt until build(), whereas the game's apply builds the function
            // immediately.
            functions.add(function);
            return this;
        }

        public LootTable build() {
            List<LootPool> built = new ArrayList<>();
            for (LootPool.Builder p : pools) built.add(p.build());
            List<LootItemFunction> f = new ArrayList<>();
            for (LootItemFunction.Builder b : functions) f.add(b.build());
            return new LootTable(paramSet, randomSequence, built, f);
        }
    }
}
