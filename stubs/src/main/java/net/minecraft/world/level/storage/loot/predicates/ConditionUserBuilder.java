// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

/** A builder that collects conditions. */
public interface ConditionUserBuilder<T extends ConditionUserBuilder<T>> {
    /** when */
    T m_79080_(LootItemCondition.Builder condition);
}
