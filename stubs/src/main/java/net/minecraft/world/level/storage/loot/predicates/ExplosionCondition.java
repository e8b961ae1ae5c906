// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

/** Holds when the drop survives the explosion that caused it (or no explosion did). */
public class ExplosionCondition {
    /** survivesExplosion */
    public static LootItemCondition.Builder m_81661_() { return () -> new SimpleCondition("minecraft:survives_explosion", null); }
}
