/*
 * Builds a fixed settlement layout around the origin on a ground plane at y 96. The inner area is
 * a walled district with four gates, a portal gate, central landmarks, four compounds and thirteen
 * halls. Around it is a belt of ring-and-lane districts with roads, small houses and signposts.
 * Work happens one column (x, z) at a time: the inner-column routine lays a floor and then calls
 * the wall, gate, landmark, compound and hall routines in order, while the outer-column routine
 * sorts the column into a district and places a road, a signpost or part of a house. Every write
 * goes through set with the caller's shared mutable position, so a later routine overwrites an
 * earlier one at the same height.
 */
package talvetec.bleachreborn.world.gen;

import com.mojang.serialization.Codec;

import talvetec.bleachreborn.blocks.BlockSSPortal;
import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class VoidStartPlatformFeature extends Feature<NoneFeatureConfiguration> {

    public static final int SEIREITEI_GROUND_Y = 96;
    /**
     * Resolves to (0, 113, 112), two blocks south of the portal gate at z 110 and 17 blocks above
     * the ground plane.
     */
    public static final BlockPos SEIREITEI_ARRIVAL = new BlockPos(0, SEIREITEI_GROUND_Y + 17, 112);

    private static final int SEIREITEI_WALL_RADIUS = 128;
    private static final int RUKONGAI_RADIUS = 384;
    private static final int RUKONGAI_RING_COUNT = 8;
    private static final int RUKONGAI_DISTRICTS_PER_RING = 10;
    /**
     * (384 - 128) / 8 = 32 blocks of depth per ring.
     */
    private static final int RUKONGAI_RING_WIDTH = (RUKONGAI_RADIUS - SEIREITEI_WALL_RADIUS) / RUKONGAI_RING_COUNT;
    private static final int CLEAR_HEIGHT = 45;

    /**
     * Hall centres as {x, z}; a hall's squad number is its array index plus one, so 1 to 13.
     */
    private static final int[][] SQUAD_HALLS = {
            {0, 74},
            {-42, 78},
            {-78, 42},
            {-82, 0},
            {-78, -42},
            {-42, -78},
            {0, -82},
            {42, -78},
            {78, -42},
            {82, 0},
            {78, 42},
            {42, 78},
            {0, 42}
    };

    public VoidStartPlatformFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return true;
    }

    /**
     * Writes the three layers y 93 to 95 with one state and y 97 up to 96 + clearHeight with
     * another, for example 97 to 141 for a clearHeight of 45; y 96 itself is left for the floor
     * routines.
     */
    private static void prepareGround(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z, int clearHeight) {
        BlockState foundation = Blocks.f_50222_.m_49966_();
        for (int y = SEIREITEI_GROUND_Y - 3; y < SEIREITEI_GROUND_Y; y++) set(level, pos, x, y, z, foundation);

        for (int y = SEIREITEI_GROUND_Y + 1; y <= SEIREITEI_GROUND_Y + clearHeight; y++) {
            set(level, pos, x, y, z, Blocks.f_50016_.m_49966_());
        }
    }

    private static void placeSeireiteiColumn(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z) {
        // Truncated Euclidean distance from the origin; the long casts keep the squares from
        // overflowing int on large coordinates.
        int radialDistance = (int) Math.sqrt((long) x * x + (long) z * z);
        // Roads are the strips within 3 blocks of either axis plus rings where the distance mod 32
        // is 0 to 2; for example, a distance of 65 gives 1, so that column is a road.
        boolean mainRoad = Math.abs(x) <= 3 || Math.abs(z) <= 3 || Math.floorMod(radialDistance, 32) <= 2;
        BlockState floor = mainRoad ? Blocks.f_50281_.m_49966_() : Blocks.f_50470_.m_49966_();
        set(level, pos, x, SEIREITEI_GROUND_Y, z, floor);

        // These calls run after the floor is set, so any of them may replace it, for example a
        // compound floor covering a road.
        placeOuterWall(level, pos, x, z);
        placeSenkaimon(level, pos, x, z);
        placeCentralLandmarks(level, pos, x, z);
        placeDistrictLandmarks(level, pos, x, z);

        // Returns at the first hall whose 15 by 15 footprint contains the column, so if two
        // footprints overlapped, the earlier array entry would win.
        for (int i = 0; i < SQUAD_HALLS.length; i++) {
            int centerX = SQUAD_HALLS[i][0];
            int centerZ = SQUAD_HALLS[i][1];
            if (placeSquadHallColumn(level, pos, x, z, centerX, centerZ, i + 1)) return;
        }
    }

    private static void placeOuterWall(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z) {
        int distance = (int) Math.sqrt((long) x * x + (long) z * z);
        // Only columns at truncated distance 127 or more get wall blocks; this method sets no
        // outer limit, so the caller's column range decides how thick the wall is.
        if (distance < SEIREITEI_WALL_RADIUS - 1) return;

        // Each gate is an 11-wide opening (|x| or |z| at most 5) along one half-axis.
        boolean northGate = z < 0 && Math.abs(x) <= 5;
        boolean southGate = z > 0 && Math.abs(x) <= 5;
        boolean eastGate = x > 0 && Math.abs(z) <= 5;
        boolean westGate = x < 0 && Math.abs(z) <= 5;
        boolean gate = northGate || southGate || eastGate || westGate;

        // Solid wall from y 97 to 110, with a different state on the top layer.
        if (!gate) {
            for (int y = 1; y <= 14; y++) {
                BlockState wall = y == 14 ? Blocks.f_50282_.m_49966_() : ModBlocks.SEKKI_SEKI.get().m_49966_();
                set(level, pos, x, SEIREITEI_GROUND_Y + y, z, wall);
            }
        } else {
            // Gates only get a three-layer band at y 108 to 110 in a per-direction state; this
            // method writes nothing lower in a gate column.
            BlockState gateAccent = northGate ? Blocks.f_50505_.m_49966_()
                    : southGate ? Blocks.f_50504_.m_49966_()
                    : eastGate ? Blocks.f_50501_.m_49966_()
                    : Blocks.f_50542_.m_49966_();
            for (int y = 12; y <= 14; y++) set(level, pos, x, SEIREITEI_GROUND_Y + y, z, gateAccent);
        }
    }

    private static void placeSenkaimon(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z) {
        int gateZ = 110;
        // The two posts at x = -4 and x = 4 run from y 97 to 102.
        if (z == gateZ && (x == -4 || x == 4)) {
            for (int y = 1; y <= 6; y++) set(level, pos, x, SEIREITEI_GROUND_Y + y, z, Blocks.f_50283_.m_49966_());
        }
        // The lintel at y 103 spans x -4 to 4 and sits on top of both posts.
        if (z == gateZ && Math.abs(x) <= 4) {
            set(level, pos, x, SEIREITEI_GROUND_Y + 7, z, Blocks.f_152561_.m_49966_());
        }
        // A two-block portal column at x 0, y 97 and 98, set on the X axis with the SOUL portal
        // type.
        if (x == 0 && z == gateZ) {
            BlockState portal = ModBlocks.SOUL_SOCIETY_PORTAL.get().m_49966_()
                    .m_61124_(BlockSSPortal.AXIS, Direction.Axis.X)
                    .m_61124_(BlockSSPortal.PORTAL_TYPE, BlockSSPortal.PortalType.SOUL);
            set(level, pos, x, SEIREITEI_GROUND_Y + 1, z, portal);
            set(level, pos, x, SEIREITEI_GROUND_Y + 2, z, portal);
        }
    }

    private static void placeCentralLandmarks(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z) {
        int hillX = -16;
        int hillZ = 0;
        int hillDx = x - hillX;
        int hillDz = z - hillZ;
        int hillDistance = (int) Math.sqrt((long) hillDx * hillDx + (long) hillDz * hillDz);
        if (hillDistance <= 15) {
            // The height falls off linearly with distance: 0 gives a top at y 115, 10 gives 105,
            // and 14 or 15 gives 101.
            int top = SEIREITEI_GROUND_Y + 5 + Math.max(0, 14 - hillDistance);
            for (int y = SEIREITEI_GROUND_Y + 1; y <= top; y++) {
                set(level, pos, x, y, z, y == top ? Blocks.f_50470_.m_49966_() : Blocks.f_50069_.m_49966_());
            }
            // The 7 by 7 core of the hill gets a different top block.
            if (Math.abs(hillDx) <= 3 && Math.abs(hillDz) <= 3) {
                set(level, pos, x, top, z, Blocks.f_50387_.m_49966_());
            }
        }

        // The spire starts at y 116, directly above the hill's peak at 115, and rises to a cap at
        // y 128.
        if (hillDx == 0 && hillDz == 0) {
            for (int y = SEIREITEI_GROUND_Y + 20; y <= SEIREITEI_GROUND_Y + 31; y++) set(level, pos, x, y, z, Blocks.f_50483_.m_49966_());
            set(level, pos, x, SEIREITEI_GROUND_Y + 32, z, Blocks.f_50074_.m_49966_());
        }

        int towerX = 18;
        int towerZ = 0;
        int towerDx = x - towerX;
        int towerDz = z - towerZ;
        int towerDistanceSquared = towerDx * towerDx + towerDz * towerDz;
        // A squared distance of 25 to 64 makes a hollow ring of radius 5 to 8 that rises 34
        // layers; layers 7, 14, 21 and 28 use a band state.
        if (towerDistanceSquared <= 64 && towerDistanceSquared >= 25) {
            for (int y = 1; y <= 34; y++) {
                set(level, pos, x, SEIREITEI_GROUND_Y + y, z, y % 7 == 0 ? Blocks.f_50714_.m_49966_() : Blocks.f_50472_.m_49966_());
            }
        }
        // The cap at y 131 covers the full disc, including the hollow centre.
        if (towerDistanceSquared <= 64) {
            set(level, pos, x, SEIREITEI_GROUND_Y + 35, z, Blocks.f_50413_.m_49966_());
        }

        // A 3-wide deck at y 114 running from x 0 to 10, with rails at y 115 on its two outer
        // rows.
        if (x >= 0 && x <= 10 && Math.abs(z) <= 1) {
            set(level, pos, x, SEIREITEI_GROUND_Y + 18, z, Blocks.f_50387_.m_49966_());
            if (Math.abs(z) == 1) set(level, pos, x, SEIREITEI_GROUND_Y + 19, z, Blocks.f_50183_.m_49966_());
        }
    }

    /**
     * Each call passes centre, half extents, floor state, wall state and wall height; the first
     * makes a 31 by 23 compound at (-48, -24) with walls 7 high.
     */
    private static void placeDistrictLandmarks(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z) {
        placeCompound(level, pos, x, z, -48, -24, 15, 11, Blocks.f_152559_.m_49966_(), Blocks.f_50472_.m_49966_(), 7);
        placeCompound(level, pos, x, z, 48, 30, 17, 13, Blocks.f_50281_.m_49966_(), Blocks.f_50287_.m_49966_(), 6);
        placeCompound(level, pos, x, z, -58, 62, 13, 9, Blocks.f_50745_.m_49966_(), Blocks.f_50542_.m_49966_(), 5);
        placeCompound(level, pos, x, z, 58, 62, 13, 9, Blocks.f_50741_.m_49966_(), Blocks.f_50714_.m_49966_(), 5);
    }

    /**
     * Covers a rectangle of (2 * halfWidth + 1) by (2 * halfDepth + 1) columns and ignores every
     * column outside it.
     */
    private static void placeCompound(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z, int centerX, int centerZ, int halfWidth, int halfDepth, BlockState floor, BlockState wall, int height) {
        int dx = x - centerX;
        int dz = z - centerZ;
        if (Math.abs(dx) > halfWidth || Math.abs(dz) > halfDepth) return;
        set(level, pos, x, SEIREITEI_GROUND_Y, z, floor);
        boolean boundary = Math.abs(dx) == halfWidth || Math.abs(dz) == halfDepth;
        // A 3-wide opening in the +Z edge, centred on the compound.
        boolean entrance = dz == halfDepth && Math.abs(dx) <= 1;
        if (boundary && !entrance) {
            for (int y = 1; y <= height; y++) set(level, pos, x, SEIREITEI_GROUND_Y + y, z, wall);
        }
        // The cap row at height + 1 runs along the whole boundary, including over the entrance.
        if (Math.abs(dx) <= halfWidth && Math.abs(dz) <= halfDepth && (Math.abs(dx) == halfWidth || Math.abs(dz) == halfDepth)) {
            set(level, pos, x, SEIREITEI_GROUND_Y + height + 1, z, Blocks.f_152561_.m_49966_());
        }
    }

    /**
     * Returns true for any column within 7 of the centre, which ends the caller's loop, even where
     * this method writes only the roof.
     */
    private static boolean placeSquadHallColumn(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z, int centerX, int centerZ, int squadNumber) {
        int dx = x - centerX;
        int dz = z - centerZ;
        if (Math.abs(dx) > 7 || Math.abs(dz) > 7) return false;
        // The floor is 13 by 13, one block narrower on each side than the roof.
        if (Math.abs(dx) <= 6 && Math.abs(dz) <= 6) {
            set(level, pos, x, SEIREITEI_GROUND_Y, z, Blocks.f_50745_.m_49966_());
        }
        boolean wall = Math.abs(dx) == 6 || Math.abs(dz) == 6;
        // A 3-wide doorway on the +Z wall.
        boolean doorway = dz == 6 && Math.abs(dx) <= 1;
        if (wall && !doorway) {
            for (int y = 1; y <= 5; y++) {
                // Halls 4 and 12 use their own wall states; other even-numbered halls get a
                // different bottom layer.
                BlockState state = squadNumber == 4 ? Blocks.f_50714_.m_49966_()
                        : squadNumber == 12 ? Blocks.f_50290_.m_49966_()
                        : y == 1 && Math.floorMod(squadNumber, 2) == 0 ? Blocks.f_50452_.m_49966_()
                        : Blocks.f_50542_.m_49966_();
                set(level, pos, x, SEIREITEI_GROUND_Y + y, z, state);
            }
        }
        // The roof at y 102 covers the full 15 by 15 footprint and overhangs the walls by one
        // block.
        if (Math.abs(dx) <= 7 && Math.abs(dz) <= 7) {
            set(level, pos, x, SEIREITEI_GROUND_Y + 6, z, Blocks.f_152559_.m_49966_());
        }
        return true;
    }

    private static void placeRukongaiColumn(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z) {
        RukongaiDistrict district = getRukongaiDistrict(x, z);
        boolean districtRoad = district != null && isDistrictBoundaryRoad(district);
        // floorMod(x + 1, 16) <= 2 matches x mod 16 of 15, 0 and 1, giving 3-wide streets centred
        // on multiples of 16.
        boolean neighborhoodRoad = Math.floorMod(x + 1, 16) <= 2 || Math.floorMod(z + 1, 16) <= 2;
        boolean road = districtRoad || neighborhoodRoad;
        set(level, pos, x, SEIREITEI_GROUND_Y, z, road ? Blocks.f_220843_.m_49966_() : Blocks.f_50440_.m_49966_());

        // A signpost column gets no house parts.
        if (placeRukongaiDistrictMarker(level, pos, x, z, district)) return;

        // Rounds to the nearest multiple of 16; for example, x 23 maps to 16 and x 24 maps to 32.
        // House centres fall on street crossings, so a house floor covers the road there.
        int centerX = Math.floorDiv(x + 8, 16) * 16;
        int centerZ = Math.floorDiv(z + 8, 16) * 16;
        int centerRadius = Math.max(Math.abs(centerX), Math.abs(centerZ));
        // Houses need a Chebyshev centre radius above 128 and at most 376.
        if (centerRadius <= SEIREITEI_WALL_RADIUS || centerRadius > RUKONGAI_RADIUS - 8) return;

        int dx = x - centerX;
        int dz = z - centerZ;
        if (Math.abs(dx) <= 5 && Math.abs(dz) <= 5) {
            if (Math.abs(dx) <= 4 && Math.abs(dz) <= 4) set(level, pos, x, SEIREITEI_GROUND_Y, z, Blocks.f_50741_.m_49966_());
            boolean wall = Math.abs(dx) == 4 || Math.abs(dz) == 4;
            // A single-block doorway in the middle of the +Z wall.
            boolean doorway = dz == 4 && dx == 0;
            if (wall && !doorway) {
                for (int y = 1; y <= 3; y++) {
                    BlockState state = y == 1 ? Blocks.f_50741_.m_49966_() : Blocks.f_50287_.m_49966_();
                    set(level, pos, x, SEIREITEI_GROUND_Y + y, z, state);
                }
            }
            // The roof at y 100 spans 11 by 11 and overhangs the 9 by 9 floor.
            if (Math.abs(dx) <= 5 && Math.abs(dz) <= 5) set(level, pos, x, SEIREITEI_GROUND_Y + 4, z, Blocks.f_50403_.m_49966_());
        }
    }

    private static RukongaiDistrict getRukongaiDistrict(int x, int z) {
        // Quadrant by dominant axis: 0 north (-Z), 1 east (+X), 2 south (+Z), 3 west (-X).
        int sector;
        int axial;
        int cross;
        // Ties where |z| equals |x| go to the north or south sector. cross grows the same way
        // around in every sector: west to east on the north side, north to south on the east, and
        // so on.
        if (Math.abs(z) >= Math.abs(x)) {
            if (z < 0) {
                sector = 0;
                axial = -z;
                cross = x;
            } else {
                sector = 2;
                axial = z;
                cross = -x;
            }
        } else if (x > 0) {
            sector = 1;
            axial = x;
            cross = z;
        } else {
            sector = 3;
            axial = -x;
            cross = -z;
        }

        // axial 129 gives depth 0, so districts cover axial 129 to 384.
        int depth = axial - SEIREITEI_WALL_RADIUS - 1;
        // Also ensures axial is at least 129, so the division below cannot be by zero.
        if (depth < 0 || depth >= RUKONGAI_RADIUS - SEIREITEI_WALL_RADIUS) return null;

        // Ring index 0 to 7; for example, depth 71 gives 71 / 32 = 2.
        int ring = Math.min(RUKONGAI_RING_COUNT - 1, depth / RUKONGAI_RING_WIDTH);
        // Maps cross from -axial..axial to 0..1; for example, x 50, z -200 gives (50 + 200) / 400
        // = 0.625, which is lane 6.
        double across = (double) (cross + axial) / (2.0 * axial);
        // The clamp matters at cross == axial, where the value is exactly 10.
        int lane = Math.min(RUKONGAI_DISTRICTS_PER_RING - 1, Math.max(0, (int) Math.floor(across * RUKONGAI_DISTRICTS_PER_RING)));
        return new RukongaiDistrict(sector, axial, cross, ring, lane);
    }

    private static boolean isDistrictBoundaryRoad(RukongaiDistrict district) {
        int radialDepth = district.axial() - SEIREITEI_WALL_RADIUS - 1;
        // The first 3 blocks of each ring's depth are road.
        boolean ringBoundary = Math.floorMod(radialDepth, RUKONGAI_RING_WIDTH) <= 2;
        int denominator = district.axial() * 2;
        // Lane edges fall where (cross + axial) * 10 is a multiple of 2 * axial, so the remainder
        // measures distance from an edge in tenths of a block.
        int scaledAcross = (district.cross() + district.axial()) * RUKONGAI_DISTRICTS_PER_RING;
        int remainder = Math.floorMod(scaledAcross, denominator);
        // Within 12 scaled units, about 1.2 blocks, of the nearest lane edge. With axial 200,
        // cross -160 gives a remainder of 0 and is road, while cross 50 gives 100 and is not.
        boolean laneBoundary = Math.min(remainder, denominator - remainder) <= 12;
        return ringBoundary || laneBoundary;
    }

    private static boolean placeRukongaiDistrictMarker(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int z, RukongaiDistrict district) {
        if (district == null) return false;
        // The middle of the ring's depth; ring 2 gives 128 + 64 + 16 = 208.
        int markerAxial = SEIREITEI_WALL_RADIUS + district.ring() * RUKONGAI_RING_WIDTH + RUKONGAI_RING_WIDTH / 2;
        // The lane centre across the sector; ring 2 lane 6 gives round(-208 + 13 * 208 / 10) = 62,
        // so the north marker sits at (62, -208).
        int markerCross = (int) Math.round(-markerAxial + (2.0 * district.lane() + 1.0) * markerAxial / RUKONGAI_DISTRICTS_PER_RING);
        // Exactly one column per district matches, so each district gets a single signpost.
        if (district.axial() != markerAxial || district.cross() != markerCross) return false;

        set(level, pos, x, SEIREITEI_GROUND_Y, z, Blocks.f_50222_.m_49966_());
        set(level, pos, x, SEIREITEI_GROUND_Y + 1, z, Blocks.f_50609_.m_49966_());
        set(level, pos, x, SEIREITEI_GROUND_Y + 2, z, Blocks.f_50609_.m_49966_());

        int rotation = switch (district.sector()) {
            case 0 -> 8;   // North, -Z
            case 1 -> 12;  // East, +X
            case 2 -> 0;   // South, +Z
            default -> 4;  // West, -X
        };
        // The sign sits at y 99 on a two-block post, with its rotation taken from the sector.
        BlockState signState = Blocks.f_50095_.m_49966_().m_61124_(StandingSignBlock.f_56987_, rotation);
        set(level, pos, x, SEIREITEI_GROUND_Y + 3, z, signState);
        pos.m_122178_(x, SEIREITEI_GROUND_Y + 3, z);
        // The text is written only if the placement produced a sign block entity; the method still
        // returns true, so the column gets no house either way.
        if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
            // Districts are numbered 1 to 80, ten per ring; ring 2 lane 6 is district 27.
            int districtNumber = district.ring() * RUKONGAI_DISTRICTS_PER_RING + district.lane() + 1;
            String direction = switch (district.sector()) {
                case 0 -> "North";
                case 1 -> "East";
                case 2 -> "South";
                default -> "West";
            };
            SignText text = new SignText()
                    .m_276913_(0, Component.m_237113_("Rukongai"))
                    .m_276913_(1, Component.m_237113_(direction))
                    .m_276913_(2, Component.m_237113_("District"))
                    .m_276913_(3, Component.m_237113_(Integer.toString(districtNumber)))
                    .m_277132_(true);
            // Takes the sign's stored data, puts the codec-encoded text into front_text and
            // back_text so both faces read the same, and loads the data back into the sign. If
            // encoding fails, the data is loaded unchanged.
            CompoundTag signData = sign.m_187482_();
            SignText.f_276558_.encodeStart(NbtOps.f_128958_, text)
                    .result()
                    .ifPresent(encoded -> {
                        signData.m_128365_("front_text", encoded);
                        signData.m_128365_("back_text", encoded.m_6426_());
                    });
            sign.m_142466_(signData);
            sign.m_6596_();
        }
        return true;
    }

    /**
     * sector, axial and cross are the rotated coordinates from getRukongaiDistrict; ring and lane
     * index the district within its sector.
     */
    private record RukongaiDistrict(int sector, int axial, int cross, int ring, int lane) {
    }

    /**
     * Moves the shared mutable position to (x, y, z) before each write, so callers must not rely
     * on its value after a call.
     */
    private static void set(WorldGenLevel level, BlockPos.MutableBlockPos pos, int x, int y, int z, BlockState state) {
        pos.m_122178_(x, y, z);
        level.m_7731_(pos, state, 2);
    }
}
