// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

/** Reading typed members of JSON objects, with the game's error messages. */
public class GsonHelper {
    /** getAsString(JsonElement, name) */
    public static String m_13805_(JsonElement json, String member) {
        if (json.isJsonPrimitive()) return json.getAsString();
        throw new JsonSyntaxException("Expected " + member + " to be a string, was " + getType(json));
    }

    /** getAsString(JsonObject, member) */
    public static String m_13906_(JsonObject json, String member) {
        if (json.has(member)) return m_13805_(json.get(member), member);
        throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
    }

    /** getType */
    public static String getType(JsonElement json) {
        if (json == null || json.isJsonNull()) return "null";
        if (json.isJsonArray()) return "an array";
        if (json.isJsonObject()) return "an object";
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isNumber()) return "a number";
        if (p.isBoolean()) return "a boolean";
        return "a string";
    }
}
