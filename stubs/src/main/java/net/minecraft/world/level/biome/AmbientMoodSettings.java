// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

/** The cave mood sound of a biome: sounds are not played by the stand-in, so only the numbers are kept. */
public record AmbientMoodSettings(String soundEvent, int tickDelay, int blockSearchExtent, double soundPositionOffset) {
    /** LEGACY_CAVE_SETTINGS */
    public static final AmbientMoodSettings f_47387_ = new AmbientMoodSettings("minecraft:ambient.cave", 6000, 8, 2.0D);
}
