// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** A function that only applies when its conditions hold. */
public abstract class LootItemConditionalFunction implements LootItemFunction {
    /**
     * Only written to JSON here; the game also tests them before changing a stack, which this stub
     * never does.
     */
    protected final List<LootItemCondition> predicates;

    protected LootItemConditionalFunction(List<LootItemCondition> predicates) { this.predicates = List.copyOf(predicates); }

    /** the function's type id, e.g. "minecraft:set_count" */
    protected abstract String type();

    /** adds the function's own fields */
    protected abstract void writeFields(JsonObject json);

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", type());
        writeFields(json);
        if (!predicates.isEmpty()) {
            JsonArray list = new JsonArray();
            for (LootItemCondition c : predicates) list.add(c.toJson());
            json.add("conditions", list);
        }
        return json;
    }

    protected static Builder<?> simpleBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) { return new DummyBuilder(constructor); }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder, ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        @Override
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        protected abstract T getThis();

        protected List<LootItemCondition> getConditions() { return conditions; }
    }

    static final class DummyBuilder extends Builder<DummyBuilder> {
        private final Function<List<LootItemCondition>, LootItemFunction> constructor;

        DummyBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) { this.constructor = constructor; }

        @Override
        protected DummyBuilder getThis() { return this; }

        @Override
        public LootItemFunction build() { return constructor.apply(getConditions()); }
    }
}
