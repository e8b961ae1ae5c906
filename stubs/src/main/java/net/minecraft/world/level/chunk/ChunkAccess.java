// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

/** A 16x16 column of a level, known by its position. */
public abstract class ChunkAccess {
    protected final ChunkPos chunkPos;

    protected ChunkAccess(ChunkPos chunkPos) { this.chunkPos = chunkPos; }

    /** getPos */
    public ChunkPos m_7697_() { return chunkPos; }
}
