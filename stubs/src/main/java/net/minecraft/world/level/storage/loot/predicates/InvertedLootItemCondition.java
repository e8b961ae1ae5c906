// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/** Holds when its term does not. */
public class InvertedLootItemCondition implements LootItemCondition {
    private final LootItemCondition term;

    InvertedLootItemCondition(LootItemCondition term) { this.term = term; }

    /** invert (plain name: the mod does not call it) */
    public static LootItemCondition.Builder invert(LootItemCondition.Builder term) {
        return () -> new InvertedLootItemCondition(term.build());
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:inverted");
        json.add("term", term.toJson());
        return json;
    }
}
