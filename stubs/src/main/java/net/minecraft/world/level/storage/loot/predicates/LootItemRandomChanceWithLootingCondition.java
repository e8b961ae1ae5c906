// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/** Holds with chance + looting level * multiplier. */
public class LootItemRandomChanceWithLootingCondition {
    /** randomChanceAndLootingBoost */
    public static LootItemCondition.Builder m_81963_(float chance, float lootingMultiplier) {
        return () -> {
            JsonObject fields = new JsonObject();
            fields.addProperty("chance", chance);
            fields.addProperty("looting_multiplier", lootingMultiplier);
            return new SimpleCondition("minecraft:random_chance_with_looting", fields);
        };
    }
}
