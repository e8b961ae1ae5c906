// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;

/** A chunk of a level was loaded or unloaded. */
public class ChunkEvent extends LevelEvent {
    private final ChunkAccess chunk;

    public ChunkEvent(ChunkAccess chunk, LevelAccessor level) {
        super(level);
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() { return chunk; }

    public static class Unload extends ChunkEvent {
        public Unload(ChunkAccess chunk, LevelAccessor level) { super(chunk, level); }
    }
}
