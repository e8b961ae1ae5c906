// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * Translations from every assets/NAMESPACE/lang/en_us.json on the class path; a key with no
 * translation stands for itself.
 */
public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();
    private static final java.util.Set<String> NAMESPACES = new java.util.LinkedHashSet<>(java.util.List.of("minecraft"));

    /** the mod loader names each loaded mod's namespace */
    public static synchronized void addNamespace(String namespace) {
        if (NAMESPACES.add(namespace)) instance = null;
    }

    /** getInstance */
    public static synchronized Language m_128107_() {
        if (instance == null) {
            instance = new Language();
            for (String ns : NAMESPACES) instance.load("assets/" + ns + "/lang/en_us.json");
        }
        return instance;
    }

    private void load(String path) {
        try {
            Enumeration<URL> urls = Language.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Each value is stored as written; Minecraft's Language rewrites %d and %f
                    // placeholders to %s on load, so here a mismatched argument makes translate
                    // return the pattern unformatted.
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) table.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read " + path, e);
        }
    }

    /** getOrDefault */
    public String m_6834_(String key) { return table.getOrDefault(key, key); }

    public String translate(String key, Object... args) {
        String pattern = m_6834_(key);
        if (args.length == 0) return pattern;
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
