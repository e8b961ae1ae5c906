// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

/** A block-state file the run writes. */
public interface IGeneratedBlockState {
    JsonObject toJson();
}
