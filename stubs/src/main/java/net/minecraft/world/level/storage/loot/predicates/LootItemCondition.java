// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/** A condition on a loot pool, entry or function, written as {"condition": TYPE, ...}. */
public interface LootItemCondition {
    JsonObject toJson();

    interface Builder {
        LootItemCondition build();

        /** and: both this and the other must hold */
        default AllOfCondition.Builder m_285747_(Builder other) { return AllOfCondition.m_285758_(this, other); }
    }
}
