// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

import java.util.ArrayList;
import java.util.List;

/** A pool: rolls times, one entry is picked among those whose conditions hold. */
public class LootPool {
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;
    private final NumberProvider rolls;
    private final NumberProvider bonusRolls;

    LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, List<LootItemFunction> functions, NumberProvider rolls, NumberProvider bonusRolls) {
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
        this.functions = List.copyOf(functions);
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
    }

    /** lootPool */
    public static Builder m_79043_() { return new Builder(); }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("rolls", rolls.toJson());
        json.add("bonus_rolls", bonusRolls.toJson());
        JsonArray list = new JsonArray();
        for (LootPoolEntryContainer e : entries) list.add(e.toJson());
        json.add("entries", list);
        if (!conditions.isEmpty()) {
            JsonArray c = new JsonArray();
            for (LootItemCondition cond : conditions) c.add(cond.toJson());
            json.add("conditions", c);
        }
        if (!functions.isEmpty()) {
            JsonArray f = new JsonArray();
            for (LootItemFunction fn : functions) f.add(fn.toJson());
            json.add("functions", f);
        }
        return json;
    }

    public static class Builder implements FunctionUserBuilder<Builder>, ConditionUserBuilder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();
        private final List<LootItemCondition.Builder> conditions = new ArrayList<>();
        private final List<LootItemFunction.Builder> functions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        /**
         * No builder method in this stub sets bonus rolls, so every pool built here keeps zero.
         * The game's builder can set them.
         */
        private NumberProvider bonusRolls = ConstantValue.m_165692_(0.0F);

        /** setRolls */
        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        /** add */
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry);
            return this;
        }

        /** when */
        @Override
        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition);
            return this;
        }

        /** apply */
        @Override
        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function);
            return this;
        }

        /** an empty pool is allowed: it drops nothing */
        public LootPool build() {
            if (rolls == null) throw new NullPointerException("Rolls not set");
            List<LootPoolEntryContainer> e = new ArrayList<>();
            for (LootPoolEntryContainer.Builder<?> b : entries) e.add(b.build());
            List<LootItemCondition> c = new ArrayList<>();
            for (LootItemCondition.Builder b : conditions) c.add(b.build());
            List<LootItemFunction> f = new ArrayList<>();
            for (LootItemFunction.Builder b : functions) f.add(b.build());
            return new LootPool(e, c, f, rolls, bonusRolls);
        }
    }
}
