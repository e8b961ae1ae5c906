// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

import java.util.stream.Stream;

/** Turns one position into the positions a feature is tried at. */
public abstract class PlacementModifier {
    /** getPositions */
    public abstract Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos);
}
