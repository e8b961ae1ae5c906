// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.entity;

/** A level's entities, looked at together. */
public interface LevelEntityGetter<T> {
    /** getAll: a snapshot, so callers may discard entities while they go through it */
    Iterable<T> m_142273_();
}
