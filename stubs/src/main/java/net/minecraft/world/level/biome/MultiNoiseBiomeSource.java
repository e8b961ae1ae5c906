// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import net.minecraft.core.Holder;

import java.util.LinkedHashSet;
import java.util.Set;

/** Picks the biome whose climate point lies nearest the climate at a place. */
public class MultiNoiseBiomeSource extends BiomeSource {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    private MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) { this.parameters = parameters; }

    /** createFromList */
    public static MultiNoiseBiomeSource m_274596_(Climate.ParameterList<Holder<Biome>> parameters) { return new MultiNoiseBiomeSource(parameters); }

    @Override
    public Set<Holder<Biome>> m_207840_() {
        Set<Holder<Biome>> all = new LinkedHashSet<>();
        for (Pair<Climate.ParameterPoint, Holder<Biome>> p : parameters.m_186850_()) all.add(p.getSecond());
        return all;
    }

    @Override
    public Holder<Biome> getNoiseBiome(Climate.TargetPoint point) { return parameters.m_204252_(point); }
}
