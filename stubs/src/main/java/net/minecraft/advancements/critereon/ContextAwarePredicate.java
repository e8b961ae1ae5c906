// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import net.minecraft.server.level.ServerPlayer;

import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions on the player a criterion is checked for. Loot conditions are not rebuilt here: a
 * predicate holds plain tests on the player, and ANY has none.
 */
public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate(List.of());
    private final List<Predicate<ServerPlayer>> conditions;

    public ContextAwarePredicate(List<Predicate<ServerPlayer>> conditions) { this.conditions = List.copyOf(conditions); }

    /** whether the player meets every condition */
    public boolean matches(ServerPlayer player) {
        for (Predicate<ServerPlayer> condition : conditions) if (!condition.test(player)) return false;
        return true;
    }

    /** toJson: ANY writes as null */
    public JsonElement toJson(SerializationContext context) {
        if (conditions.isEmpty()) return JsonNull.INSTANCE;
        JsonArray array = new JsonArray();
        // Names only; Minecraft writes each loot condition's full JSON here.
        for (int i = 0; i < conditions.size(); i++) array.add("condition_" + i);
        return array;
    }
}
