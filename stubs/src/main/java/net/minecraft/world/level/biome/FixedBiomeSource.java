// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class FixedBiomeSource extends BiomeSource {
    private final Holder<Biome> biome;

    public FixedBiomeSource(Holder<Biome> biome) { this.biome = biome; }
}
