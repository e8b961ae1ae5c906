// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Holds when every term holds. */
public class AllOfCondition implements LootItemCondition {
    private final List<LootItemCondition> terms;

    AllOfCondition(List<LootItemCondition> terms) { this.terms = List.copyOf(terms); }

    /** allOf */
    public static Builder m_285758_(LootItemCondition.Builder... terms) { return new Builder(terms); }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:all_of");
        JsonArray list = new JsonArray();
        for (LootItemCondition term : terms) list.add(term.toJson());
        json.add("terms", list);
        return json;
    }

    public static class Builder implements LootItemCondition.Builder {
        private final List<LootItemCondition.Builder> terms = new ArrayList<>();

        /**
         * Terms stay builders until build(); the game's builder builds each term as it is added,
         * here and in m_285747_.
         */
        public Builder(LootItemCondition.Builder... terms) { this.terms.addAll(List.of(terms)); }

        @Override
        public Builder m_285747_(LootItemCondition.Builder other) {
            terms.add(other);
            return this;
        }

        @Override
        public LootItemCondition build() {
            List<LootItemCondition> built = new ArrayList<>();
            for (LootItemCondition.Builder b : terms) built.add(b.build());
            return new AllOfCondition(built);
        }
    }
}
