// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

/** A number a loot table rolls: written into the table's JSON as the game reads it. */
public interface NumberProvider {
    JsonElement toJson();
}
