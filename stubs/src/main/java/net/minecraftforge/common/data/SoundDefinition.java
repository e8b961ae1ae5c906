// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

/** One entry of sounds.json: a subtitle and its sounds. */
public class SoundDefinition {
    private String subtitle;
    /**
     * This stub has no setter, so this field stays false and serialize never writes "replace";
     * Forge's definition can set it.
     */
    private boolean replace;
    private final List<Sound> sounds = new ArrayList<>();

    public static SoundDefinition definition() { return new SoundDefinition(); }

    public SoundDefinition subtitle(String subtitle) { this.subtitle = subtitle; return this; }

    public SoundDefinition with(Sound... sounds) { this.sounds.addAll(List.of(sounds)); return this; }

    /** the sound files this definition plays */
    List<ResourceLocation> soundNames() {
        List<ResourceLocation> names = new ArrayList<>();
        for (Sound s : sounds) names.add(s.name);
        return names;
    }

    public JsonObject serialize() {
        JsonObject json = new JsonObject();
        if (replace) json.addProperty("replace", true);
        if (subtitle != null) json.addProperty("subtitle", subtitle);
        JsonArray list = new JsonArray();
        for (Sound s : sounds) list.add(s.serialize());
        json.add("sounds", list);
        return json;
    }

    public static class Sound {
        private final ResourceLocation name;
        private double volume = 1.0;
        /**
         * Pitch and stream have no setters in this stub, so serialize never writes them; Forge's
         * Sound can set both.
         */
        private double pitch = 1.0;
        private boolean stream;

        Sound(ResourceLocation name) { this.name = name; }

        public static Sound sound(ResourceLocation name) { return new Sound(name); }

        public Sound volume(double volume) { this.volume = volume; return this; }

        JsonObject serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("name", name.toString());
            if (volume != 1.0) json.addProperty("volume", volume);
            if (pitch != 1.0) json.addProperty("pitch", pitch);
            if (stream) json.addProperty("stream", true);
            return json;
        }
    }
}
