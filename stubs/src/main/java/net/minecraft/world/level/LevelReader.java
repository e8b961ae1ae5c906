// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

/** A readable level: blocks, build limits and heights. */
public interface LevelReader extends BlockGetter {
    /** getMinBuildHeight */
    int m_141937_();

    /** getMaxBuildHeight */
    int m_151558_();

    /** getHeight(type, x, z) */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** dimensionType */
    net.minecraft.world.level.dimension.DimensionType m_6042_();

    /** hasChunkAt: the stand-in keeps every chunk of a level, so each one is there */
    default boolean m_46805_(BlockPos pos) { return true; }
}
