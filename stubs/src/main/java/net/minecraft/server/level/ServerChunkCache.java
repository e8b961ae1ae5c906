// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

/** Hands out the chunks of a server level and saves what it holds. */
public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) { this.level = level; }

    /** getChunk(x, z, load) */
    public LevelChunk m_62227_(int x, int z, boolean load) { return new LevelChunk(level, new ChunkPos(x, z)); }

    /** save: writes the level's saved data */
    public void m_8419_(boolean flush) { level.m_8895_().m_78151_(); }
}
