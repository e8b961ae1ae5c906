// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.List;

/** Drops each item of the stack with chance 1/explosion radius. */
public class ApplyExplosionDecay extends LootItemConditionalFunction {
    ApplyExplosionDecay(List<LootItemCondition> conditions) { super(conditions); }

    public static LootItemConditionalFunction.Builder<?> explosionDecay() { return simpleBuilder(ApplyExplosionDecay::new); }

    @Override
    protected String type() { return "minecraft:explosion_decay"; }

    @Override
    protected void writeFields(JsonObject json) { }
}
