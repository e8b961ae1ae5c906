// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.List;

/** Raises the count by the level of an enchantment on the tool (fortune). */
public class ApplyBonusCount extends LootItemConditionalFunction {
    private final ResourceLocation enchantment;
    private final String formula;
    private final JsonObject parameters;

    ApplyBonusCount(List<LootItemCondition> conditions, ResourceLocation enchantment, String formula, JsonObject parameters) {
        super(conditions);
        this.enchantment = enchantment;
        this.formula = formula;
        this.parameters = parameters;
    }

    /** addUniformBonusCount: adds 0..level*1 items */
    public static LootItemConditionalFunction.Builder<?> m_79915_(Enchantment enchantment) {
        ResourceLocation id = Enchantment.idOf(enchantment);
        JsonObject params = new JsonObject();
        params.addProperty("bonusMultiplier", 1);
        return simpleBuilder(conditions -> new ApplyBonusCount(conditions, id, "minecraft:uniform_bonus_count", params));
    }

    @Override
    protected String type() { return "minecraft:apply_bonus"; }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("enchantment", enchantment.toString());
        json.addProperty("formula", formula);
        if (parameters != null) json.add("parameters", parameters.deepCopy());
    }
}
