// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.network.chat;

public interface Component extends com.mojang.brigadier.Message, FormattedText {
    /** getString: the text with translations applied */
    String getString();

    /** getVisualOrderText */
    default net.minecraft.util.FormattedCharSequence m_7532_() { String text = getString(); return () -> text; }

    /** copy */
    default MutableComponent m_6881_() { return ((MutableComponent) this).copyComponent(); }

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    /** empty */
    static MutableComponent m_237119_() { return m_237113_(""); }

    /** JSON form of a component (text, translate and extra), as chat packets and data files carry it. */
    class Serializer {
        /**
         * Writes only the flattened string, unlike the game's full structure.
         */
        public static String m_130703_(Component component) {
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.addProperty("text", component.getString());
            return json.toString();
        }

        /**
         * Arguments, extra and style are dropped here.
         */
        public static MutableComponent m_130701_(String json) {
            com.google.gson.JsonElement element = com.google.gson.JsonParser.parseString(json);
            if (element.isJsonPrimitive()) return m_237113_(element.getAsString());
            com.google.gson.JsonObject object = element.getAsJsonObject();
            if (object.has("translate")) return m_237115_(object.get("translate").getAsString());
            return m_237113_(object.has("text") ? object.get("text").getAsString() : "");
        }
    }
}
