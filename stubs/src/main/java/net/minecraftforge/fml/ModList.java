// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;

/** The mods the host loaded, by id. */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModFileInfo> mods = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public ModFileInfo getModFileById(String modId) { return mods.get(modId); }

    public void add(String modId, String version) { mods.put(modId, new ModFileInfo(modId, version)); }

    public record ModFileInfo(String modId, String version) {
        public String versionString() { return version; }
    }
}
