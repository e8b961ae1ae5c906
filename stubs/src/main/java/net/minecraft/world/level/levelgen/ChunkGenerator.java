// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.BiomeSource;

/** Makes the terrain of a dimension; kept as data here. */
public abstract class ChunkGenerator {
    protected final BiomeSource f_62137_;

    protected ChunkGenerator(BiomeSource biomeSource) { this.f_62137_ = biomeSource; }
}
