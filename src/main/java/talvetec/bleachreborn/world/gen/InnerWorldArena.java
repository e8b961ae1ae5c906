/*
 * Gives each player a private 64 by 64 block area at FLOOR_Y, located on a grid cell chosen from
 * their UUID. The area has a perimeter wall, a house west of the centre and a marked arena floor
 * to the east. ensureBuilt rebuilds the area when the version stored in the player's persistent
 * data is older than BUILD_VERSION or the corner marker is gone, and it returns the spawn point at
 * the centre. keepInside puts the player back at that centre when they pass the walls or fall more
 * than 4 blocks below the floor.
 */
package talvetec.bleachreborn.world.gen;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class InnerWorldArena {

    public static final int SIZE = 64;
    /**
     * The area spans center - 32 to center + 31 on each axis.
     */
    public static final int HALF_SIZE = SIZE / 2;
    public static final int FLOOR_Y = 80;

    /**
     * Raising this value makes every stored version stale, so each player's area is rebuilt on
     * their next ensureBuilt.
     */
    private static final int BUILD_VERSION = 1;
    private static final String BUILD_VERSION_TAG = "BleachInnerWorldBuildVersion";
    private static final int SET_FLAGS = 2;

    private InnerWorldArena() {
    }

    // Each player's arena is centred on its own cell, picked from their UUID.
    public static int centerX(ServerPlayer player) {
        return arenaOffset(player, 0);
    }

    public static int centerZ(ServerPlayer player) {
        return arenaOffset(player, 12);
    }

    // One of 4096 cells per axis on a 1024-block grid.
    private static int arenaOffset(ServerPlayer player, int shift) {
        // Both axes read the same XOR of the two UUID halves: bits 0 to 11 for X and 12 to 23 for
        // Z. The mask gives 0 to 4095, and subtracting 2048 gives -2048 to 2047. For example, a
        // masked value of 2051 is cell 3, centre 3072. The extremes are -2097152 and 2096128.
        long bits = player.m_20148_().getMostSignificantBits() ^ player.m_20148_().getLeastSignificantBits();
        int cell = (int) ((bits >>> shift) & 0xFFF) - 2048;
        return cell * 1024;
    }

    // Builds the arena when the player's stored build version is outdated or the
    // corner marker block is missing, then returns the spawn position.
    public static BlockPos ensureBuilt(ServerLevel level, ServerPlayer player) {
        int centerX = centerX(player);
        int centerZ = centerZ(player);
        CompoundTag saved = player.getPersistentData();
        BlockPos cornerStone = new BlockPos(centerX - HALF_SIZE, FLOOR_Y, centerZ - HALF_SIZE);
        // A missing tag reads as 0, which is below BUILD_VERSION, so a first visit always builds.
        // The marker check also triggers a rebuild when the blocks were replaced even though the
        // stored version is current.
        boolean current = saved.m_128451_(BUILD_VERSION_TAG) >= BUILD_VERSION
                && level.m_8055_(cornerStone).m_60713_(Blocks.f_50752_);
        if (!current) {
            // The version is stored only after build returns, so it records the layout that was
            // just written.
            build(level, centerX, centerZ);
            saved.m_128405_(BUILD_VERSION_TAG, BUILD_VERSION);
        }
        // The centre lies on the arena's z = centerZ line, so the player spawns standing on the
        // arena floor.
        return new BlockPos(centerX, FLOOR_Y + 1, centerZ);
    }

    public static void keepInside(ServerPlayer player) {
        int centerX = centerX(player);
        int centerZ = centerZ(player);
        // The bounds sit half a block inside the wall faces. With centre 0 the walls are at x -32
        // and 31, so the allowed range is -30.5 to 30.5.
        double minX = centerX - HALF_SIZE + 1.5D;
        double maxX = centerX + HALF_SIZE - 1.5D;
        double minZ = centerZ - HALF_SIZE + 1.5D;
        double maxZ = centerZ + HALF_SIZE - 1.5D;

        // Dropping below y 76 also triggers the return, which lands the player at the middle of
        // the spawn block.
        if (player.m_20185_() < minX
                || player.m_20185_() > maxX
                || player.m_20189_() < minZ
                || player.m_20189_() > maxZ
                || player.m_20186_() < FLOOR_Y - 4) {
            player.m_6021_(centerX + 0.5D, FLOOR_Y + 1.0D, centerZ + 0.5D);
            player.f_19789_ = 0.0F;
        }
    }

    /**
     * First clears 14 layers and lays the floor over the whole square, then builds the 3-high
     * perimeter; after that, the house and arena overwrite parts of the floor. The corner marker
     * is placed last, so ensureBuilt finds it only once every other step has run.
     */
    private static void build(ServerLevel level, int centerX, int centerZ) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int minX = centerX - HALF_SIZE;
        int maxX = centerX + HALF_SIZE - 1;
        int minZ = centerZ - HALF_SIZE;
        int maxZ = centerZ + HALF_SIZE - 1;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = FLOOR_Y + 1; y <= FLOOR_Y + 14; y++) {
                    set(level, pos, x, y, z, Blocks.f_50016_.m_49966_());
                }

                // Every eighth diagonal gets the accent block. (x + z) & 7 is 0 for x + z = 16 and
                // for -8 alike, because & acts as a non-negative modulo 8 on two's-complement
                // ints, so the stripes stay evenly spaced across negative coordinates.
                BlockState diagonalFloor = ((x + z) & 7) == 0
                        ? Blocks.f_50734_.m_49966_()
                        : Blocks.f_152559_.m_49966_();
                set(level, pos, x, FLOOR_Y, z, diagonalFloor);
            }
        }

        for (int y = FLOOR_Y + 1; y <= FLOOR_Y + 3; y++) {
            for (int x = minX; x <= maxX; x++) {
                set(level, pos, x, y, minZ, Blocks.f_50735_.m_49966_());
                set(level, pos, x, y, maxZ, Blocks.f_50735_.m_49966_());
            }

            for (int z = minZ; z <= maxZ; z++) {
                set(level, pos, minX, y, z, Blocks.f_50735_.m_49966_());
                set(level, pos, maxX, y, z, Blocks.f_50735_.m_49966_());
            }
        }

        // The house reaches x center - 9 and the arena starts at center - 4, leaving four plain
        // floor columns between them.
        buildHouse(level, pos, centerX, centerZ);
        buildArena(level, pos, centerX, centerZ);
        set(level, pos, minX, FLOOR_Y, minZ, Blocks.f_50752_.m_49966_());
    }

    /**
     * A 20 by 21 house west of the centre: a floor, 5-high walls, a roof at FLOOR_Y + 6 that
     * overhangs one block on every side, and four single blocks, two standing on the floor and two
     * set into it.
     */
    private static void buildHouse(ServerLevel level, BlockPos.MutableBlockPos pos, int centerX, int centerZ) {
        int minX = centerX - 28;
        int maxX = centerX - 9;
        int minZ = centerZ - 10;
        int maxZ = centerZ + 10;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                set(level, pos, x, FLOOR_Y, z, Blocks.f_50741_.m_49966_());
            }
        }

        for (int y = FLOOR_Y + 1; y <= FLOOR_Y + 5; y++) {
            for (int x = minX; x <= maxX; x++) {
                placeHouseWall(level, pos, x, y, minZ, minX, maxX, minZ, maxZ);
                placeHouseWall(level, pos, x, y, maxZ, minX, maxX, minZ, maxZ);
            }
            for (int z = minZ; z <= maxZ; z++) {
                placeHouseWall(level, pos, minX, y, z, minX, maxX, minZ, maxZ);
                placeHouseWall(level, pos, maxX, y, z, minX, maxX, minZ, maxZ);
            }
        }

        // Runs after the wall loop so that this 2-high doorway in the east wall, facing the arena,
        // replaces wall blocks already placed.
        for (int y = FLOOR_Y + 1; y <= FLOOR_Y + 2; y++) {
            set(level, pos, maxX, y, centerZ, Blocks.f_50016_.m_49966_());
            set(level, pos, maxX, y, centerZ + 1, Blocks.f_50016_.m_49966_());
        }

        for (int x = minX - 1; x <= maxX + 1; x++) {
            for (int z = minZ - 1; z <= maxZ + 1; z++) {
                set(level, pos, x, FLOOR_Y + 6, z, Blocks.f_50745_.m_49966_());
            }
        }

        set(level, pos, minX + 3, FLOOR_Y + 1, minZ + 3, Blocks.f_50091_.m_49966_());
        set(level, pos, minX + 5, FLOOR_Y + 1, minZ + 3, Blocks.f_50087_.m_49966_());
        set(level, pos, minX + 7, FLOOR_Y, minZ + 3, Blocks.f_50386_.m_49966_());
        set(level, pos, maxX - 3, FLOOR_Y, maxZ - 3, Blocks.f_50386_.m_49966_());
    }

    private static void placeHouseWall(ServerLevel level, BlockPos.MutableBlockPos pos, int x, int y, int z,
                                       int minX, int maxX, int minZ, int maxZ) {
        // Corners get one state. The row at FLOOR_Y + 3 gets the window state where the offset
        // from minX or minZ is a multiple of 5, and everything else gets the wall state. On the
        // east wall, whose x offset is 19, only z offsets 5, 10 and 15 qualify.
        boolean corner = (x == minX || x == maxX) && (z == minZ || z == maxZ);
        boolean frontWindow = y == FLOOR_Y + 3
                && !corner
                && ((x - minX) % 5 == 0 || (z - minZ) % 5 == 0);
        BlockState state = corner
                ? Blocks.f_50004_.m_49966_()
                : frontWindow ? Blocks.f_50058_.m_49966_() : Blocks.f_50741_.m_49966_();
        set(level, pos, x, y, z, state);
    }

    /**
     * A 33 by 33 floor from center - 4 to center + 28 on x and within 16 of centerZ on z. It has a
     * border ring, two lines crossing at (center + 12, centerZ), and four markers set 2 blocks in
     * from the corners.
     */
    private static void buildArena(ServerLevel level, BlockPos.MutableBlockPos pos, int centerX, int centerZ) {
        int minX = centerX - 4;
        int maxX = centerX + 28;
        int minZ = centerZ - 16;
        int maxZ = centerZ + 16;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                boolean border = x == minX || x == maxX || z == minZ || z == maxZ;
                boolean lines = x == centerX + 12 || z == centerZ;
                BlockState state = border
                        ? Blocks.f_50737_.m_49966_()
                        : lines ? Blocks.f_50714_.m_49966_() : Blocks.f_50472_.m_49966_();
                set(level, pos, x, FLOOR_Y, z, state);
            }
        }

        for (int x : new int[]{minX + 2, maxX - 2}) {
            for (int z : new int[]{minZ + 2, maxZ - 2}) {
                set(level, pos, x, FLOOR_Y, z, Blocks.f_50386_.m_49966_());
            }
        }
    }

    /**
     * Repositions the shared pos before each write, so one mutable position serves the whole
     * build.
     */
    private static void set(ServerLevel level, BlockPos.MutableBlockPos pos, int x, int y, int z, BlockState state) {
        pos.m_122178_(x, y, z);
        level.m_7731_(pos, state, SET_FLAGS);
    }
}
