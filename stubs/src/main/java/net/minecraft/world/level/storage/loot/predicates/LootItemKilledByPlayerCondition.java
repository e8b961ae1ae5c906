// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

/** Holds when a player dealt the killing blow. */
public class LootItemKilledByPlayerCondition {
    /** killedByPlayer */
    public static LootItemCondition.Builder m_81901_() { return () -> new SimpleCondition("minecraft:killed_by_player", null); }
}
