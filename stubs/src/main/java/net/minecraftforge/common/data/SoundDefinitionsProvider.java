// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Writes assets/MODID/sounds.json from the definitions the mod adds. */
public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final ExistingFileHelper helper;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
        this.helper = helper;
    }

    public abstract void registerSounds();

    protected static SoundDefinition.Sound sound(ResourceLocation name) { return SoundDefinition.Sound.sound(name); }

    /**
     * A second definition for the same event path silently replaces the first here, whereas
     * Forge's provider throws on a repeated sound event.
     */
    protected void add(SoundEvent event, SoundDefinition definition) { sounds.put(event.m_11660_().m_135815_(), definition); }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        sounds.clear();
        registerSounds();
        if (helper != null) {
            for (Map.Entry<String, SoundDefinition> e : sounds.entrySet())
                for (ResourceLocation file : e.getValue().soundNames())
                    if (!helper.exists(file, net.minecraft.server.packs.PackType.CLIENT_RESOURCES, ".ogg", "sounds"))
                        throw new IllegalStateException("Sound " + file + " of definition " + e.getKey() + " does not exist in any known resource pack");
        }
        JsonObject json = new JsonObject();
        sounds.forEach((name, def) -> json.add(name, def.serialize()));
        return DataProvider.m_253162_(cache, json, output.m_247566_(PackOutput.Target.RESOURCE_PACK).resolve(modId).resolve("sounds.json"));
    }

    @Override
    public String m_6055_() { return "Sound Definitions"; }
}
