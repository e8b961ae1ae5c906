// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Rolls an entity's loot table (LivingEntity.dropFromLootTable) from data/NS/loot_tables/entities/PATH.json
 * on the class path: pools with rolls, item entries by weight, set_count, and the conditions
 * killed_by_player, random_chance(_with_looting), all_of, any_of and inverted.
 */
public final class EntityLootRoller {
    private EntityLootRoller() {
    }

    public static List<ItemStack> roll(ResourceLocation entityId, boolean killedByPlayer, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        String path = "data/" + entityId.m_135827_() + "/loot_tables/entities/" + entityId.m_135815_() + ".json";
        JsonObject table;
        // Tables come only from the class path, so a table supplied by a data pack gives no drops
        // here, where the game reads the loot data the server has loaded.
        try (InputStream in = EntityLootRoller.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return drops;
            table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            return drops;
        }
        if (!table.has("pools")) return drops;
        for (JsonElement p : table.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            if (!conditions(pool, killedByPlayer, random)) continue;
            // Rolls and set_count are drawn as floats, then truncated or rounded, so a uniform
            // range rarely reaches its maximum. The game instead draws a whole number from the
            // inclusive range. Bonus rolls and luck are ignored here.
            int rolls = (int) number(pool.get("rolls"), random);
            for (int r = 0; r < rolls; r++) {
                List<JsonObject> entries = new ArrayList<>();
                int total = 0;
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    if (!conditions(entry, killedByPlayer, random)) continue;
                    entries.add(entry);
                    total += entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                }
                if (total <= 0) continue;
                int pick = random.m_188503_(total);
                for (JsonObject entry : entries) {
                    pick -= entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                    if (pick >= 0) continue;
                    // Only plain item entries drop. Other entry types, and every function except
                    // set_count, are skipped, unlike the game.
                    if (entry.has("name") && entry.get("type").getAsString().equals("minecraft:item")) {
                        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                        int count = 1;
                        if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions")) {
                            JsonObject fn = f.getAsJsonObject();
                            if (fn.get("function").getAsString().equals("minecraft:set_count")) count = Math.round(number(fn.get("count"), random));
                        }
                        if (item != null && count > 0) drops.add(new ItemStack(item, count));
                    }
                    break;
                }
            }
        }
        return drops;
    }

    private static boolean conditions(JsonObject holder, boolean killedByPlayer, RandomSource random) {
        if (!holder.has("conditions")) return true;
        for (JsonElement c : holder.getAsJsonArray("conditions")) if (!test(c.getAsJsonObject(), killedByPlayer, random)) return false;
        return true;
    }

    private static boolean test(JsonObject c, boolean killedByPlayer, RandomSource random) {
        switch (c.get("condition").getAsString()) {
            case "minecraft:killed_by_player": return killedByPlayer;
            // Looting is not counted here, unlike the game's random_chance_with_looting, which
            // raises the chance per looting level.
            case "minecraft:random_chance", "minecraft:random_chance_with_looting": return random.m_188501_() < c.get("chance").getAsFloat();
            case "minecraft:inverted": return !test(c.getAsJsonObject("term"), killedByPlayer, random);
            case "minecraft:all_of": {
                for (JsonElement t : c.getAsJsonArray("terms")) if (!test(t.getAsJsonObject(), killedByPlayer, random)) return false;
                return true;
            }
            case "minecraft:any_of": {
                for (JsonElement t : c.getAsJsonArray("terms")) if (test(t.getAsJsonObject(), killedByPlayer, random)) return true;
                return false;
            }
            // Any other condition passes, where the game would test it.
            default: return true;
        }
    }

    private static float number(JsonElement e, RandomSource random) {
        if (e == null) return 1;
        if (e.isJsonPrimitive()) return e.getAsFloat();
        JsonObject o = e.getAsJsonObject();
        String type = o.has("type") ? o.get("type").getAsString() : "minecraft:constant";
        if (type.equals("minecraft:uniform")) {
            float min = number(o.get("min"), random), max = number(o.get("max"), random);
            return min + random.m_188501_() * (max - min);
        }
        return o.has("value") ? o.get("value").getAsFloat() : 1;
    }
}
