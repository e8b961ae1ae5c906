// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

/** Data shared by the mobs of one spawn group. */
public interface SpawnGroupData {
}
