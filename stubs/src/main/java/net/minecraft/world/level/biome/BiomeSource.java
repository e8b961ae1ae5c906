// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

import java.util.Set;

/** Picks the biome at each place of a dimension. */
public abstract class BiomeSource {
    /** possibleBiomes */
    public abstract Set<Holder<Biome>> m_207840_();

    /** getNoiseBiome(x, y, z, sampler) at a climate point */
    public abstract Holder<Biome> getNoiseBiome(Climate.TargetPoint point);
}
