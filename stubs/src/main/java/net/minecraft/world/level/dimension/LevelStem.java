// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.dimension;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.ChunkGenerator;

/** A dimension as the world lists it: its type and its generator. */
public record LevelStem(Holder<DimensionType> f_63975_, ChunkGenerator f_63976_) {
}
