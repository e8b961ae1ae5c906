// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/** Holds when the tool used matches an item predicate (here: carries an enchantment at a minimum level). */
public class MatchTool {
    /** a tool enchanted with the given enchantment, at least at minLevel */
    public static LootItemCondition.Builder enchantedWith(ResourceLocation enchantment, int minLevel) {
        // No such method in the game, which builds from an item predicate.
        return () -> {
            JsonObject levels = new JsonObject();
            levels.addProperty("min", minLevel);
            JsonObject ench = new JsonObject();
            ench.addProperty("enchantment", enchantment.toString());
            ench.add("levels", levels);
            JsonArray list = new JsonArray();
            list.add(ench);
            JsonObject predicate = new JsonObject();
            predicate.add("enchantments", list);
            JsonObject fields = new JsonObject();
            fields.add("predicate", predicate);
            return new SimpleCondition("minecraft:match_tool", fields);
        };
    }
}
