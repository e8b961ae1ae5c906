/*
 * Decorates Hueco Mundo chunks during world generation. It walks every column of the chunk being
 * generated and passes each column to the castle or ruins builder when it lies inside that
 * footprint. Only for chunks more than six chunks from the origin does it then add at most one
 * boulder and up to six underground trees. Each random choice comes from the mix hash of block or
 * chunk coordinates. Every write goes through set or setIfAir with update flag 2.
 */
package talvetec.bleachreborn.world.gen;

import com.mojang.serialization.Codec;

import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

// Places the Las Noches castle around the origin, the Negal ruins, desert
// boulders and Menos forest trees. Everything is derived from block and chunk
// coordinates, so no per-world saved state is needed.
public class HuecoMundoLandmarksFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Ground level shared by the castle and, through placeNegalRuinsColumn, the ruins; the
     * castle's fill layers sit just below it and its cleared space just above it.
     */
    public static final int LAS_NOCHES_GROUND_Y = 96;
    /**
     * Lands inside the southern gate gap: z 72 meets the gate test (z at least 70, |x| at most 5),
     * and y 97 is the first block above the castle floor.
     */
    public static final BlockPos LAS_NOCHES_ENTRANCE = new BlockPos(0, LAS_NOCHES_GROUND_Y + 1, 72);

    /**
     * Walls occupy distances 70 to 74, which is why place scans columns out to this radius plus 2.
     */
    private static final int LAS_NOCHES_RADIUS = 72;
    private static final int NEGAL_X = 640;
    private static final int NEGAL_Z = 0;
    /**
     * Half-width of a square, not a circle: place compares the larger of |dx| and |dz| against it,
     * so the ruins span x 612 to 668 and z -28 to 28.
     */
    private static final int NEGAL_RADIUS = 28;

    // cx, cz, radius, height
    private static final int[][] LAS_NOCHES_TOWERS = {
            {0, 0, 9, 42},
            {-28, -18, 6, 31},
            {28, -18, 6, 31},
            {-24, 24, 5, 27},
            {24, 24, 5, 27}
    };

    public HuecoMundoLandmarksFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Always returns true. Scans the 16 by 16 columns of the chunk holding the context origin, z
     * outer and x inner, and tests each column against both footprints independently.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        ChunkPos chunk = new ChunkPos(context.m_159777_());
        BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();

        for (int z = chunk.m_45605_(); z <= chunk.m_45609_(); z++) {
            for (int x = chunk.m_45604_(); x <= chunk.m_45608_(); x++) {
                // Euclidean distance truncated to an int, computed in long arithmetic so the
                // squares of far coordinates cannot overflow; x 30, z 40 gives 50.
                int lasDist = (int) Math.sqrt((long) x * x + (long) z * z);
                if (lasDist <= LAS_NOCHES_RADIUS + 2) {
                    placeLasNochesColumn(level, scratch, x, z, lasDist);
                }

                int negalDx = x - NEGAL_X;
                int negalDz = z - NEGAL_Z;
                if (Math.max(Math.abs(negalDx), Math.abs(negalDz)) <= NEGAL_RADIUS) {
                    placeNegalRuinsColumn(level, scratch, x, z, negalDx, negalDz);
                }
            }
        }

        // Chebyshev distance in chunks. The castle ends at block distance 74, which is chunks -5
        // to 4, so boulders and trees never reach it, while the ruins (chunks 38 to 41 on x) can
        // receive them.
        if (distanceFromOrigin(chunk) > 6) {
            placeDesertBoulders(level, chunk);
            placeMenosForest(level, chunk);
        }
        return true;
    }

    private static int distanceFromOrigin(ChunkPos chunk) {
        return Math.max(Math.abs(chunk.f_45578_), Math.abs(chunk.f_45579_));
    }

    // Levels one column of the castle grounds and builds the wall, dome and tower parts passing through it.
    private static void placeLasNochesColumn(WorldGenLevel level, BlockPos.MutableBlockPos scratch,
                                             int x, int z, int lasDist) {
        final BlockState white = Blocks.f_50472_.m_49966_();
        final BlockState gold = Blocks.f_50714_.m_49966_();

        // Three fill layers at y 93 to 95. The floor at y 96 is white except in the two 5-wide
        // strips where |x| or |z| is at most 2; those strips are gold and form a cross through the
        // origin.
        for (int y = LAS_NOCHES_GROUND_Y - 3; y < LAS_NOCHES_GROUND_Y; y++) {
            set(level, scratch, x, y, z, Blocks.f_50062_.m_49966_());
        }
        set(level, scratch, x, LAS_NOCHES_GROUND_Y,
                z, Math.abs(x) > 2 && Math.abs(z) > 2 ? white : gold);

        // Overwrites 45 layers (y 97 to 141) with one state before anything is built, so the wall,
        // dome and tower blocks written later in this method replace it; the highest tower cap, at
        // y 139, stays within this span.
        for (int y = LAS_NOCHES_GROUND_Y + 1; y <= LAS_NOCHES_GROUND_Y + 45; y++) {
            set(level, scratch, x, y, z, Blocks.f_50016_.m_49966_());
        }

        // Curtain wall, with the gap to the south where the main gate opens.
        boolean gate = z >= LAS_NOCHES_RADIUS - 2 && Math.abs(x) <= 5;
        // The wall ring is 5 blocks thick (distances 70 to 74) and 16 high, from y 97 to 112 with
        // a gold top course; the gate test leaves an 11-wide opening from x -5 to 5 on the +z
        // side.
        if (lasDist >= LAS_NOCHES_RADIUS - 2 && !gate) {
            for (int wall = 1; wall <= 16; wall++) {
                set(level, scratch, x, LAS_NOCHES_GROUND_Y + wall, z,
                        wall == 16 ? gold : white);
            }
        }

        // Santuario dome.
        if (lasDist <= 54) {
            // The dome height follows a flattened circle. At distance 0 it is 96 + 13 + (int)(54 *
            // 0.43) = 132, and at distance 54 it is 109. Each column gets a two-block shell at
            // that height.
            int dome = LAS_NOCHES_GROUND_Y + 13
                    + (int) (Math.sqrt((54D * 54D) - (lasDist * lasDist)) * 0.43D);
            set(level, scratch, x, dome, z, white);
            set(level, scratch, x, dome + 1, z, white);
        }

        // A column becomes tower wall when its squared distance from the tower centre lies between
        // (radius - 2)^2 and radius^2, for example 49 to 81 for the radius 9 centre tower. This
        // gives a hollow shell with a gold course every eighth level.
        for (int[] tower : LAS_NOCHES_TOWERS) {
            int dx = x - tower[0];
            int dz = z - tower[1];
            int towerRadius = tower[2];
            int distance = dx * dx + dz * dz;
            if (distance <= towerRadius * towerRadius && distance >= (towerRadius - 2) * (towerRadius - 2)) {
                for (int y = 1; y <= tower[3]; y++) {
                    set(level, scratch, x, LAS_NOCHES_GROUND_Y + y, z,
                            y % 8 == 0 ? gold : white);
                }
            }
            // The cap at height + 1 uses the narrower band (radius - 1)^2 to radius^2, 64 to 81
            // for radius 9, so it covers only the outer rim of the shell.
            if (distance <= towerRadius * towerRadius && distance >= (towerRadius - 1) * (towerRadius - 1)) {
                set(level, scratch, x, LAS_NOCHES_GROUND_Y + tower[3] + 1, z,
                        Blocks.f_50413_.m_49966_());
            }
        }
    }

    // Levels one column of the ruins and raises broken walls on a coordinate grid.
    private static void placeNegalRuinsColumn(WorldGenLevel level, BlockPos.MutableBlockPos scratch,
                                              int x, int z, int dx, int dz) {
        // Columns at radius 28 are neither levelled nor walled, because levelling needs radius at
        // most 27 and walls need less than 25.
        int radius = Math.max(Math.abs(dx), Math.abs(dz));
        int base = LAS_NOCHES_GROUND_Y;

        if (radius <= NEGAL_RADIUS - 1) {
            // Two fill layers at y 94 and 95, a floor at y 96, then nine cleared layers from y 97
            // to 105, which the wall step below may build into.
            for (int y = base - 2; y < base; y++) {
                set(level, scratch, x, y, z, Blocks.f_50062_.m_49966_());
            }
            set(level, scratch, x, base, z, Blocks.f_50471_.m_49966_());

            for (int y = 1; y <= 9; y++) {
                set(level, scratch, x, base + y, z, Blocks.f_50016_.m_49966_());
            }
        }

        // Walls stand on grid lines every 11 blocks in dx or every 13 in dz, stay more than 3
        // blocks inside the edge, and skip columns whose hash has both low bits zero, which breaks
        // the walls up. The height is 2 to 7 from the hash shifted by 3, and bit 3 picks between
        // two states.
        long roll = mix(x, z);
        boolean standingWall = (Math.floorMod(dx, 11) == 0 || Math.floorMod(dz, 13) == 0)
                && radius < NEGAL_RADIUS - 3
                && (roll & 0b11) != 0L;
        if (standingWall) {
            int wallHeight = 2 + Math.floorMod(roll >>> 3, 6);
            for (int y = 1; y <= wallHeight; y++) {
                set(level, scratch, x, base + y, z,
                        (roll & 0b1000L) == 0L ? Blocks.f_152497_.m_49966_() : Blocks.f_50471_.m_49966_());
            }
        }
    }

    private static void placeDesertBoulders(WorldGenLevel level, ChunkPos chunk) {
        long roll = mix(chunk.f_45578_, chunk.f_45579_);
        // Only chunks whose hash is a multiple of 4 get a boulder. Its centre is 3 to 12 blocks
        // into the chunk on each axis and its size is 2 to 4; these come from the hash shifted by
        // 8, 16 and 24 bits.
        if (Math.floorMod(roll, 4) != 0L) {
            return;
        }
        int x = chunk.m_45604_() + 3 + Math.floorMod(roll >>> 8, 10);
        int z = chunk.m_45605_() + 3 + Math.floorMod(roll >>> 16, 10);
        // The heightmap is read only for the centre column, and every boulder layer is offset from
        // that one height.
        int ground = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
        int size = 2 + Math.floorMod(roll >>> 24, 3);
        BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();

        for (int dy = 0; dy <= size; dy++) {
            for (int dz = -size; dz <= size; dz++) {
                for (int dx = -size; dx <= size; dx++) {
                    // Upper half of a slightly padded sphere. With size 2 the bound is 5, so the
                    // base layer reaches offset (2, 1) but not (2, 2), and the top layer at dy 2
                    // is a five-block plus.
                    if (dx * dx + dz * dz + dy * dy <= size * size + 1) {
                        set(level, scratch, x + dx, ground + dy, z + dz,
                                (roll & 1L) == 0L ? Blocks.f_152497_.m_49966_() : Blocks.f_50471_.m_49966_());
                    }
                }
            }
        }
    }

    private static void placeMenosForest(WorldGenLevel level, ChunkPos chunk) {
        // Hashes the chunk coordinates scaled by 31 and 17 rather than the raw ones the boulders
        // use. Each of the six attempts reads a different shift of this hash to pick a column 2 to
        // 13 blocks into the chunk.
        long roll = mix(chunk.f_45578_ * 31, chunk.f_45579_ * 17);
        for (int attempt = 0; attempt < 6; attempt++) {
            int x = chunk.m_45604_() + 2 + Math.floorMod(roll >>> (attempt * 7), 12);
            int z = chunk.m_45605_() + 2 + Math.floorMod(roll >>> (attempt * 9 + 3), 12);
            BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
            // The upward scan runs from y -48 to the lower of 48 and 18 below the surface height,
            // so trunks start only in space well under the surface.
            int top = Math.min(48, level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 18);
            for (int y = -48; y <= top; y++) {
                scratch.m_122178_(x, y, z);
                // A candidate floor is an air block with a non-air block beneath it. headroom then
                // counts consecutive air blocks upward from that spot, stopping at 26.
                if (level.m_8055_(scratch).m_60795_() && !level.m_8055_(scratch.m_7495_()).m_60795_()) {
                    int headroom = 0;
                    while (headroom < 26 && level.m_8055_(scratch.m_6630_(headroom)).m_60795_()) {
                        headroom++;
                    }
                    // Only floors with at least nine blocks of open air above get a tree;
                    // otherwise the scan keeps going upward.
                    if (headroom < 9) {
                        continue;
                    }

                    // The trunk height is 11 to 19 from the roll, capped at headroom - 1. With
                    // headroom 26 and floorMod(roll + attempt, 9) = 4, the trunk is 15 tall, runs
                    // from y to y + 14, and the crown sits at y + 13. The minimum headroom of 9
                    // still yields an 8-block trunk.
                    int height = Math.min(headroom - 1, 11 + Math.floorMod(roll + attempt, 9));
                    BlockPos.MutableBlockPos place = new BlockPos.MutableBlockPos();
                    for (int trunk = 0; trunk < height; trunk++) {
                        set(level, place, x, y + trunk, z, ModBlocks.SOUL_QUARTZ_BLOCK.get().m_49966_());
                    }

                    // Roots: a plus with arms of length 2 at the base level, written only into air
                    // so the surrounding terrain is kept.
                    for (int dx = -2; dx <= 2; dx++) {
                        setIfAir(level, place, x + dx, y, z, ModBlocks.SOUL_QUARTZ_BLOCK.get().m_49966_());
                        setIfAir(level, place, x, y, z + dx, ModBlocks.SOUL_QUARTZ_BLOCK.get().m_49966_());
                    }
                    // Crown: a wider plus with arms of length 3, one block below the top trunk
                    // block. The break then ends the scan, so each attempt makes at most one tree.
                    int crownY = y + height - 2;
                    for (int dx = -3; dx <= 3; dx++) {
                        setIfAir(level, place, x + dx, crownY, z, ModBlocks.SOUL_QUARTZ_BLOCK.get().m_49966_());
                        setIfAir(level, place, x, crownY, z + dx, ModBlocks.SOUL_QUARTZ_BLOCK.get().m_49966_());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Deterministic 64-bit hash of two ints. The coordinates are multiplied by large constants in
     * long arithmetic, then shift-xor and multiply steps spread the bits, so callers can read
     * separate bit ranges for separate choices.
     */
    private static long mix(int x, int z) {
        long value = x * 341873128712L + z * 132897987541L;
        value ^= value >>> 13;
        value *= 1274126177L;
        return value ^ (value >>> 16);
    }

    /**
     * Writes only where the current state is air, leaving existing terrain and earlier placements
     * untouched.
     */
    private static void setIfAir(WorldGenLevel level, BlockPos.MutableBlockPos scratch,
                                 int x, int y, int z, BlockState state) {
        scratch.m_122178_(x, y, z);
        if (level.m_8055_(scratch).m_60795_()) {
            level.m_7731_(scratch, state, 2);
        }
    }

    /**
     * Repositions the caller's scratch position on every call, so a position passed in cannot be
     * relied on to keep its value afterwards.
     */
    private static void set(WorldGenLevel level, BlockPos.MutableBlockPos scratch,
                            int x, int y, int z, BlockState state) {
        scratch.m_122178_(x, y, z);
        level.m_7731_(scratch, state, 2);
    }
}
