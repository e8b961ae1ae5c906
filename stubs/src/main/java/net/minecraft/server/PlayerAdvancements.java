// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One player's advancement progress, read from and saved to the world's advancements/UUID.json
 * (each advancement with progress: its criteria with the time each was obtained, and whether it is
 * done); its unfinished criteria wait on their triggers.
 */
public class PlayerAdvancements {
    private final Path file;
    private ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

    /** reads the player's file, then every advancement of the server that is not done waits on its triggers */
    public PlayerAdvancements(Path file, ServerAdvancementManager manager, ServerPlayer player) {
        this.file = file;
        this.player = player;
        if (Files.isRegularFile(file)) {
            try {
                JsonObject json = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    Advancement advancement = e.getKey().equals("DataVersion") ? null : manager.getAdvancement(new ResourceLocation(e.getKey()));
                    if (advancement == null) continue;
                    AdvancementProgress p = m_135996_(advancement);
                    for (Map.Entry<String, JsonElement> c : e.getValue().getAsJsonObject().getAsJsonObject("criteria").entrySet()) {
                        p.grant(c.getKey(), dateFormat().parse(c.getValue().getAsString()));
                    }
                }
            } catch (IOException | ParseException | RuntimeException e) {
                // A file that cannot be read stops loading here; the game only logs it.
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
        for (Advancement advancement : manager.getAllAdvancements()) registerListeners(advancement);
    }

    private static SimpleDateFormat dateFormat() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", java.util.Locale.ROOT); }

    /** setPlayer: a respawned player keeps the progress */
    public void setPlayer(ServerPlayer player) { this.player = player; }

    /** save: writes each advancement with progress */
    public void save() {
        JsonObject json = new JsonObject();
        for (Map.Entry<Advancement, AdvancementProgress> e : progress.entrySet()) {
            if (!e.getValue().m_8206_()) continue;
            JsonObject entry = new JsonObject(), criteria = new JsonObject();
            for (String c : e.getValue().m_8219_()) criteria.addProperty(c, dateFormat().format(e.getValue().obtained(c)));
            entry.add("criteria", criteria);
            entry.addProperty("done", e.getValue().m_8193_());
            json.add(e.getKey().m_138327_().toString(), entry);
        }
        json.addProperty("DataVersion", 3465);
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed write throws here; the game logs it and goes on.
            throw new IllegalStateException("Could not save " + file, e);
        }
    }

    /** getOrStartProgress */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> {
            AdvancementProgress p = new AdvancementProgress();
            p.m_8198_(a.m_138325_().keySet());
            return p;
        });
    }

    /** registerListeners: the advancement's criteria not yet granted start waiting on their triggers */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerListeners(Advancement advancement) {
        AdvancementProgress p = m_135996_(advancement);
        if (p.m_8193_()) return;
        for (Map.Entry<String, CriterionTriggerInstance> e : advancement.m_138325_().entrySet()) {
            CriterionTrigger trigger = CriteriaTriggers.m_10597_(e.getValue().m_7294_());
            if (trigger == null) continue;
            boolean granted = false;
            for (String done : p.m_8219_()) if (done.equals(e.getKey())) granted = true;
            if (!granted) trigger.m_6467_(this, new CriterionTrigger.Listener(e.getValue(), advancement, e.getKey()));
        }
    }

    /** award: grants one criterion; true when it was newly granted */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress p = m_135996_(advancement);
        if (!p.m_8196_(criterion)) return false;
        CriterionTriggerInstance instance = advancement.m_138325_().get(criterion);
        CriterionTrigger trigger = instance == null ? null : CriteriaTriggers.m_10597_(instance.m_7294_());
        if (trigger != null) trigger.m_6468_(this, new CriterionTrigger.Listener(instance, advancement, criterion));
        // No rewards are given and no chat message is sent when it completes, unlike the game's
        // award.
        return true;
    }

    /** stopListening */
    public void m_135978_() {
        for (CriterionTrigger<?> trigger : CriteriaTriggers.m_10594_()) trigger.m_5656_(this);
    }
}
