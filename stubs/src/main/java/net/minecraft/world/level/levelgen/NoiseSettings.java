// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen;

/** The height range and cell sizes of noise terrain. */
public record NoiseSettings(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
    /** OVERWORLD_NOISE_SETTINGS */
    public static final NoiseSettings f_224518_ = new NoiseSettings(-64, 384, 1, 2);
}
