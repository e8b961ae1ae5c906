// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

import java.io.File;
import java.io.IOException;

public abstract class SavedData {
    private boolean dirty;

    /** save: a subclass writes its data here, or under the Mojang name below */
    public CompoundTag m_7176_(CompoundTag tag) { return save(tag); }

    public CompoundTag save(CompoundTag tag) { throw new UnsupportedOperationException(getClass() + " saves nothing"); }

    public void setDirty() { m_77762_(); }

    /** setDirty */
    public void m_77762_() { dirty = true; }

    public void save(File file) { m_77757_(file); }

    /** save(File): writes the data under "data", as the game does */
    public void m_77757_(File file) {
        if (!dirty) return;
        CompoundTag root = new CompoundTag();
        root.m_128365_("data", m_7176_(new CompoundTag()));
        root.m_128405_("DataVersion", 3465);
        try {
            file.getParentFile().mkdirs();
            NbtIo.m_128944_(root, file);
        } catch (IOException e) {
            // Throws, leaving it dirty; the game logs and clears dirty.
            throw new IllegalStateException("Could not save data " + file, e);
        }
        dirty = false;
    }
}
