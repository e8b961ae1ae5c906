// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/** A condition with a type and fixed fields (the shared shape of the plain vanilla conditions). */
class SimpleCondition implements LootItemCondition {
    private final JsonObject json;

    SimpleCondition(String type, JsonObject fields) {
        json = new JsonObject();
        json.addProperty("condition", type);
        if (fields != null) fields.entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
    }

    @Override
    public JsonObject toJson() { return json.deepCopy(); }
}
