/*
 * Searches outward from a preferred position for a spot where a player can stand, and builds one
 * if none is found. findSafeArrival walks square rings of columns around the preferred x and z,
 * tries heights alternating above and below the clamped preferred y and then the column's
 * heightmap surface, and asks isSafe about each candidate. The first candidate that passes is
 * returned.
 */
package talvetec.bleachreborn.util;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Finds a solid, player-shaped landing spot near a preferred position.
 */
public final class SafeTeleport {

    private static final int HORIZONTAL_SEARCH = 8;
    private static final int VERTICAL_SEARCH = 12;

    private SafeTeleport() {
    }

    public static BlockPos findSafeArrival(ServerLevel level, BlockPos preferred) {
        // minY keeps the floor block inside the bottom build limit and maxY keeps the head block
        // below the top limit; in a world spanning -64 to 320 they are -63 and 318.
        int minY = level.m_141937_() + 1;
        int maxY = level.m_151558_() - 2;
        int preferredY = Mth.m_14045_(preferred.m_123342_(), minY, maxY);

        for (int radius = 0; radius <= HORIZONTAL_SEARCH; ++radius) {
            for (int offsetX = -radius; offsetX <= radius; ++offsetX) {
                for (int offsetZ = -radius; offsetZ <= radius; ++offsetZ) {
                    // Only border cells of each ring are visited because inner cells were covered
                    // by smaller radii; radius r adds 8r columns, so the whole search covers 289
                    // columns.
                    if (radius > 0 && Math.abs(offsetX) != radius && Math.abs(offsetZ) != radius) {
                        continue;
                    }

                    int x = preferred.m_123341_() + offsetX;
                    int z = preferred.m_123343_() + offsetZ;
                    // Heights are tried as 0, +1, -1, +2, -2 and so on up to ±12, so nearer
                    // heights win; a height past the clamp is skipped on that side only.
                    for (int verticalOffset = 0; verticalOffset <= VERTICAL_SEARCH; ++verticalOffset) {
                        int upperY = preferredY + verticalOffset;
                        if (upperY <= maxY) {
                            BlockPos candidate = new BlockPos(x, upperY, z);
                            if (isSafe(level, candidate)) return candidate;
                        }

                        if (verticalOffset > 0) {
                            int lowerY = preferredY - verticalOffset;
                            if (lowerY >= minY) {
                                BlockPos candidate = new BlockPos(x, lowerY, z);
                                if (isSafe(level, candidate)) return candidate;
                            }
                        }
                    }

                    int surfaceY = Mth.m_14045_(level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z),
                            minY, maxY);
                    BlockPos surfaceCandidate = new BlockPos(x, surfaceY, z);
                    if (isSafe(level, surfaceCandidate)) return surfaceCandidate;
                }
            }
        }

        // Reached only when all 289 columns fail: the floor, feet and head blocks at the preferred
        // column's surface are overwritten, so this spot is returned regardless of what was there.
        int surfaceY = Mth.m_14045_(level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        preferred.m_123341_(), preferred.m_123343_()), minY, maxY);
        BlockPos fallback = new BlockPos(preferred.m_123341_(), surfaceY, preferred.m_123343_());
        level.m_46597_(fallback.m_7495_(), Blocks.f_50470_.m_49966_());
        level.m_46597_(fallback, Blocks.f_50016_.m_49966_());
        level.m_46597_(fallback.m_7494_(), Blocks.f_50016_.m_49966_());
        return fallback;
    }

    /**
     * A spot passes when the block under the feet has a collision shape and no fluid, and the feet
     * and head blocks have neither.
     */
    private static boolean isSafe(ServerLevel level, BlockPos feet) {
        BlockPos floor = feet.m_7495_();
        return !level.m_8055_(floor).m_60812_(level, floor).m_83281_()
                && level.m_6425_(floor).m_76178_()
                && level.m_8055_(feet).m_60812_(level, feet).m_83281_()
                && level.m_6425_(feet).m_76178_()
                && level.m_8055_(feet.m_7494_()).m_60812_(level, feet.m_7494_()).m_83281_()
                && level.m_6425_(feet.m_7494_()).m_76178_();
    }
}
