// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.logging.LogUtils;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.Logger;

import javax.annotation.Nullable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The advancements of the data files data/NAMESPACE/advancements/PATH.json on the class path:
 * each with the title of its display and its criteria, each criterion made by its trigger from
 * its conditions. A file that cannot be read is logged and left out, as the game does.
 */
public class ServerAdvancementManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    /**
     * Advancements are loaded once, from the class path, when this is built; the game instead
     * reads them from the data packs on each resource reload.
     */
    public ServerAdvancementManager() {
        for (String name : GameHost.dataFiles("advancements")) {
            ResourceLocation id = new ResourceLocation(name);
            try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream("data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json")) {
                JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                advancements.put(id, parse(id, json));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Parsing error loading custom advancement {}: {}", id, e.getMessage());
            }
        }
    }

    /**
     * Only the display title and the criteria are read here; the game also reads the parent, the
     * rest of the display, the rewards and the requirements.
     */
    private static Advancement parse(ResourceLocation id, JsonObject json) {
        Component title = null;
        if (json.has("display")) {
            JsonElement element = json.getAsJsonObject("display").get("title");
            if (element == null) throw new JsonSyntaxException("Missing title, expected to find a text component");
            title = Component.Serializer.m_130701_(element.toString());
        }
        Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = e.getValue().getAsJsonObject();
            ResourceLocation triggerId = new ResourceLocation(criterion.get("trigger").getAsString());
            CriterionTrigger<?> trigger = CriteriaTriggers.m_10597_(triggerId);
            if (trigger == null) throw new JsonSyntaxException("Invalid criterion trigger: " + triggerId);
            JsonObject conditions = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(e.getKey(), trigger.m_5868_(conditions, new DeserializationContext(id)));
        }
        if (criteria.isEmpty()) throw new JsonSyntaxException("Advancement criteria cannot be empty");
        return new Advancement(id, title, criteria);
    }

    @Nullable
    public Advancement getAdvancement(ResourceLocation id) { return advancements.get(id); }

    public Collection<Advancement> getAllAdvancements() { return Collections.unmodifiableCollection(advancements.values()); }
}
