// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tag membership, read from data/NAMESPACE/tags/FOLDER/PATH.json on the class path the first time
 * a tag is asked about; entries may name other tags with '#'.
 */
public class TagManager {
    private static final Map<TagKey<?>, Set<ResourceLocation>> TAGS = new ConcurrentHashMap<>();

    /** the folder a registry's tags live in, as data packs lay them out */
    static String folder(ResourceLocation registry) {
        return switch (registry.m_135815_()) {
            case "block" -> "blocks";
            case "item" -> "items";
            case "entity_type" -> "entity_types";
            case "fluid" -> "fluids";
            default -> registry.m_135815_();
        };
    }

    public static Set<ResourceLocation> members(TagKey<?> tag) {
        Set<ResourceLocation> found = TAGS.get(tag);
        if (found != null) return found;
        found = new HashSet<>();
        TAGS.put(tag, found);
        String path = "data/" + tag.location().m_135827_() + "/tags/" + folder(tag.registry().m_135782_()) + "/" + tag.location().m_135815_() + ".json";
        try {
            Enumeration<URL> urls = TagManager.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) found.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (id.startsWith("#")) found.addAll(members(new TagKey<>(tag.registry(), new ResourceLocation(id.substring(1)))));
                        else found.add(new ResourceLocation(id));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read tag " + path, e);
        }
        return found;
    }

    /** whether a registered value is in the tag */
    public static <T> boolean isIn(TagKey<T> tag, T value) {
        ResourceLocation id = ForgeRegistry.of(tag.registry()).getKey(value);
        return id != null && members(tag).contains(id);
    }
}
