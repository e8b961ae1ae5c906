// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.entity;

/** What a level's entity storage needs of an entity; the mod only names the type. */
public interface EntityAccess {
}
