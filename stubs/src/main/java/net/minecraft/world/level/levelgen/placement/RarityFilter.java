// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

import java.util.stream.Stream;

/** Keeps the position with a chance of one in the given number. */
public class RarityFilter extends PlacementModifier {
    private final int chance;

    private RarityFilter(int chance) { this.chance = chance; }

    /** onAverageOnceEvery */
    public static RarityFilter m_191900_(int chance) { return new RarityFilter(chance); }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        return random.m_188501_() < 1.0F / (float) chance ? Stream.of(pos) : Stream.empty();
    }
}
