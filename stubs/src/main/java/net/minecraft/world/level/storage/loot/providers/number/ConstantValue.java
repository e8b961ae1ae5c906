// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class ConstantValue implements NumberProvider {
    private final float value;

    public ConstantValue(float value) { this.value = value; }

    /** exactly */
    public static ConstantValue m_165692_(float value) { return new ConstantValue(value); }

    /** a constant is written as a bare number */
    @Override
    public JsonElement toJson() { return new JsonPrimitive(value); }
}
