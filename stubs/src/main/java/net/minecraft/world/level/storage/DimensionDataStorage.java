// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** Saved data of one level, kept as NAME.dat files in its data folder. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final File dataFolder;

    public DimensionDataStorage(File dataFolder) { this.dataFolder = dataFolder; }

    private File file(String name) { return new File(dataFolder, name + ".dat"); }

    /** computeIfAbsent */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T found = (T) cache.get(name);
        if (found != null) return found;
        File f = file(name);
        if (f.exists()) {
            try {
                found = load.apply(NbtIo.m_128937_(f).m_128469_("data"));
            } catch (IOException e) {
                // Throws; the game logs the failure and creates fresh data.
                throw new IllegalStateException("Could not load data " + f, e);
            }
        } else {
            found = create.get();
        }
        cache.put(name, found);
        return found;
    }

    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String name) { return m_164861_(load, create, name); }

    /** save: through save(File), the name a mod's override takes before it is mapped to m_77757_ */
    public void m_78151_() { cache.forEach((name, data) -> { if (data != null) data.save(file(name)); }); }
}
