// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

/** The level a feature is placed into; in this stand-in a server level itself. */
public interface WorldGenLevel extends ServerLevelAccessor {
}
