// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;

/** The first child whose conditions hold is used. */
public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = List.copyOf(children);
    }

    @Override
    protected String type() { return "minecraft:alternatives"; }

    @Override
    protected void writeFields(JsonObject json) {
        JsonArray list = new JsonArray();
        for (LootPoolEntryContainer c : children) list.add(c.toJson());
        json.add("children", list);
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> children = new ArrayList<>();

        /**
         * Children stay builders until build(), so later changes to them still count; the game's
         * builder builds each child as it is added, here and in otherwise.
         */
        public Builder(LootPoolEntryContainer.Builder<?>... children) { this.children.addAll(List.of(children)); }

        @Override
        protected Builder getThis() { return this; }

        @Override
        public Builder otherwise(LootPoolEntryContainer.Builder<?> other) {
            children.add(other);
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            List<LootPoolEntryContainer> built = new ArrayList<>();
            for (LootPoolEntryContainer.Builder<?> b : children) built.add(b.build());
            return new AlternativesEntry(built, getConditions());
        }
    }
}
