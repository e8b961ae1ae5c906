// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;

import java.util.stream.Stream;

/** Sets the height to one drawn between two anchors, evenly or weighted to the middle. */
public class HeightRangePlacement extends PlacementModifier {
    private final VerticalAnchor min;
    private final VerticalAnchor max;
    private final boolean triangle;

    private HeightRangePlacement(VerticalAnchor min, VerticalAnchor max, boolean triangle) {
        this.min = min;
        this.max = max;
        this.triangle = triangle;
    }

    /** uniform */
    public static HeightRangePlacement m_191680_(VerticalAnchor min, VerticalAnchor max) { return new HeightRangePlacement(min, max, false); }

    /** triangle */
    public static HeightRangePlacement m_191692_(VerticalAnchor min, VerticalAnchor max) { return new HeightRangePlacement(min, max, true); }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        int lo = min.m_142322_(context), hi = max.m_142322_(context);
        // Crossed anchors drop the position here; vanilla logs a warning and uses the lower one.
        if (lo > hi) return Stream.empty();
        int y;
        if (triangle) {
            int span = hi - lo, half = span / 2;
            y = lo + random.m_188503_(span - half + 1) + random.m_188503_(half + 1);
        } else {
            y = lo + random.m_188503_(hi - lo + 1);
        }
        return Stream.of(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
    }
}
