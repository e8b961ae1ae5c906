// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;

/** One entry of a loot pool, written as {"type": TYPE, ..., "conditions": [...]}. */
public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) { this.conditions = List.copyOf(conditions); }

    /** the entry's type id, e.g. "minecraft:item" */
    protected abstract String type();

    /** adds the entry's own fields */
    protected abstract void writeFields(JsonObject json);

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        writeFields(json);
        if (!conditions.isEmpty()) {
            JsonArray list = new JsonArray();
            for (LootItemCondition c : conditions) list.add(c.toJson());
            json.add("conditions", list);
        }
        return json;
    }

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        @Override
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        protected List<LootItemCondition> getConditions() { return conditions; }

        /** otherwise: this entry, or when it does not apply, the other one */
        public AlternativesEntry.Builder otherwise(Builder<?> other) { return new AlternativesEntry.Builder(this, other); }

        public abstract LootPoolEntryContainer build();
    }
}
