// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.flat;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import java.util.List;
import java.util.Optional;

/** A flat world: its layers (none means a void) and its one biome. */
public class FlatLevelGeneratorSettings {
    private final Optional<HolderSet<?>> structureOverrides;
    private final Holder<Biome> biome;
    private final List<Holder<PlacedFeature>> lakes;

    public FlatLevelGeneratorSettings(Optional<HolderSet<?>> structureOverrides, Holder<Biome> biome, List<Holder<PlacedFeature>> lakes) {
        this.structureOverrides = structureOverrides;
        this.biome = biome;
        this.lakes = lakes;
    }

    /** getBiome */
    public Holder<Biome> m_204713_() { return biome; }
}
