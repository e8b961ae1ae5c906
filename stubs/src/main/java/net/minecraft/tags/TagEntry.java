// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.minecraft.resources.ResourceLocation;

/** One value of a tag file: an element id or "#" + a tag id, required or optional. */
public record TagEntry(ResourceLocation id, boolean tag, boolean required) {
    public static TagEntry element(ResourceLocation id) { return new TagEntry(id, false, true); }

    /** as written in the file: "ns:path" / "#ns:path", or {"id": ..., "required": false} */
    public JsonElement serialize() {
        String text = (tag ? "#" : "") + id;
        if (required) return new JsonPrimitive(text);
        JsonObject json = new JsonObject();
        json.addProperty("id", text);
        json.addProperty("required", false);
        return json;
    }

    @Override
    public String toString() { return (tag ? "#" : "") + id + (required ? "" : "?"); }
}
