/*
 * Rebuilds a fixed region of the soul dimension from bundled binary resources, a bounded amount on
 * each server tick. The region's 82 by 82 chunks are walked in a fixed outward order, and each
 * chunk passes through phase 0 (clear cells), phase 1 (place blocks from four-byte records) and
 * phase 2 (load block-entity tags) before finishChunk is called. Each tick resumes from the chunk
 * index, phase and cursors stored in SeireiteiImportSavedData. The palette and the current chunk's
 * records are cached in static fields that are reset when the server stops. Until the import
 * completes, players in that dimension are kept on a small holding platform, and they are moved to
 * the real arrival point once it finishes.
 */
package talvetec.bleachreborn.world.gen;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.world.dimension.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gradually places a pre-exported Seireitei schematic into the soul dimension.
 * Clearing, block placement, and block-entity restoration happen across many server ticks.
 */
@Mod.EventBusSubscriber(modid = "bleachreborn")
public final class SeireiteiImporter {

    /**
     * Holding spot used while the import runs; the platform floor sits one block below it, and
     * players who stray are pulled back here.
     */
    public static final BlockPos HOLDING_ARRIVAL = new BlockPos(0, 306, 0);

    /**
     * Inclusive world limits of the import; the chunk range reaches from -656 to 655, so edge
     * chunks lie only partly inside and the clear phase skips their outside cells.
     */
    private static final int MIN_X = -652;
    private static final int MAX_X = 651;
    private static final int MIN_Z = -652;
    private static final int MAX_Z = 652;
    /**
     * Schematic layer 0 maps to this world Y, and HEIGHT layers reach up to 96 + 188 = 284.
     */
    private static final int BASE_Y = 96;
    private static final int HEIGHT = 189;
    /**
     * Inclusive chunk range on both axes, 82 values each, giving 6724 entries in CHUNKS.
     */
    private static final int MIN_CHUNK = -41;
    private static final int MAX_CHUNK = 40;

    /**
     * The clear phase inspects at most 32768 cells a tick and also stops after 4096 changes; the
     * place phase applies at most 4096 records a tick.
     */
    private static final int CLEAR_CHECKS_PER_TICK = 32_768;
    private static final int BLOCKS_PER_TICK = 4_096;
    private static final int SAVE_INTERVAL_CHUNKS = 16;

    /**
     * 16 x 16 x 189 = 48384 cells, so clearing one chunk takes at least two ticks: 32768 cells,
     * then 15616.
     */
    private static final int CELLS_PER_CHUNK = 16 * 16 * HEIGHT;
    private static final String RESOURCE_ROOT = "/data/bleachreborn/seireitei/";
    /**
     * The saved chunk index is a position in this list, so its order must stay the same between
     * runs.
     */
    private static final List<ChunkTarget> CHUNKS = createChunkOrder();

    /**
     * Loaded on first placement and kept until the server stops; the line number in palette.txt is
     * the palette id.
     */
    private static List<BlockState> palette;
    /**
     * Index in CHUNKS of the chunk whose record bytes are held in cachedBlocks; -1 means nothing
     * is cached.
     */
    private static int cachedChunkIndex = -1;
    private static byte[] cachedBlocks = new byte[0];

    private SeireiteiImporter() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Work happens only in the end phase, and only while the soul level exists and its import
        // data is incomplete.
        if (event.phase != TickEvent.Phase.END) return;
        ServerLevel level = event.getServer().m_129880_(ModDimensions.SOUL_LEVEL_KEY);
        if (level == null) return;

        SeireiteiImportSavedData data = SeireiteiImportSavedData.get(level);
        if (data.isComplete()) return;

        // Every 20 game ticks the platform is rebuilt and players who wandered off are returned to
        // it.
        if (level.m_46467_() % 20L == 0L) {
            ensureHoldingPlatform(level);
            keepPlayersSafe(level);
        }

        // No saved index or phase changes before a failure can occur, so the next tick retries the
        // same step.
        try {
            processNextBatch(level, data);
        } catch (Exception exception) {
            BleachMod.LOGGER.error("Seireitei schematic import stopped at chunk {} phase {}",
                    data.getChunkIndex(), data.getPhase(), exception);
        }
    }

    public static boolean isComplete(ServerLevel level) {
        return SeireiteiImportSavedData.get(level).isComplete();
    }

    /**
     * While incomplete, the platform is built before its spot is returned so the spot has a floor;
     * afterwards the Seireitei arrival is returned.
     */
    public static BlockPos getSafeArrival(ServerLevel level) {
        if (!isComplete(level)) {
            ensureHoldingPlatform(level);
            return HOLDING_ARRIVAL;
        }
        return VoidStartPlatformFeature.SEIREITEI_ARRIVAL;
    }

    /**
     * Offsets -4..4 give a 9 by 9 floor one block below HOLDING_ARRIVAL with four cells reset
     * above each floor cell. The outer-ring rim is set at the arrival's own height last, because
     * the reset loop covers that level too. Repeated calls rewrite the same blocks.
     */
    public static void ensureHoldingPlatform(ServerLevel level) {
        BlockPos floorCenter = HOLDING_ARRIVAL.m_7495_();
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                BlockPos floor = floorCenter.m_7918_(x, 0, z);
                level.m_7731_(floor, Blocks.f_50281_.m_49966_(), 2);
                for (int y = 1; y <= 4; y++) level.m_7731_(floor.m_6630_(y), Blocks.f_50016_.m_49966_(), 2);
                if (Math.abs(x) == 4 || Math.abs(z) == 4) {
                    level.m_7731_(floor.m_7494_(), Blocks.f_50058_.m_49966_(), 2);
                }
            }
        }
    }

    /**
     * Players whose distance value from the holding spot's centre exceeds 100 are moved back and
     * told why; the +0.5 offsets centre them on the block.
     */
    private static void keepPlayersSafe(ServerLevel level) {
        for (net.minecraft.server.level.ServerPlayer player : level.m_6907_()) {
            if (player.m_20275_(HOLDING_ARRIVAL.m_123341_() + 0.5, HOLDING_ARRIVAL.m_123342_(), HOLDING_ARRIVAL.m_123343_() + 0.5) > 100.0) {
                player.m_8999_(level, HOLDING_ARRIVAL.m_123341_() + 0.5, HOLDING_ARRIVAL.m_123342_(), HOLDING_ARRIVAL.m_123343_() + 0.5,
                        player.m_146908_(), player.m_146909_());
                player.m_213846_(Component.m_237113_("§bSeireitei is still forming. §7You will enter when the import finishes."));
            }
        }
    }

    /**
     * Runs one bounded step for the chunk at the saved index, chosen by the saved phase; once the
     * index passes the last chunk, the call finishes the import instead.
     */
    private static void processNextBatch(ServerLevel level, SeireiteiImportSavedData data) throws Exception {
        if (data.getChunkIndex() >= CHUNKS.size()) {
            finishImport(level, data);
            return;
        }

        ChunkTarget target = CHUNKS.get(data.getChunkIndex());
        // The target chunk is requested from the level before any block in it is read or written.
        level.m_6325_(target.x, target.z);

        if (data.getPhase() == 0) {
            clearChunk(level, data, target);
        } else if (data.getPhase() == 1) {
            placeChunkBlocks(level, data, target);
        } else {
            // Phase 2 completes a chunk in one tick, then drops the cached records so the next
            // chunk's file is read fresh.
            loadBlockEntities(level, target);
            data.finishChunk();
            cachedChunkIndex = -1;
            cachedBlocks = new byte[0];
            // Both checks use the index as it stands after finishChunk: a save call every 16
            // chunks, a log every 100, e.g. index 3400 gives 3400 * 100 / 6724 = 50 percent.
            if (data.getChunkIndex() % SAVE_INTERVAL_CHUNKS == 0) {
                level.m_7726_().m_8419_(false);
            }
            if (data.getChunkIndex() % 100 == 0) {
                int percent = data.getChunkIndex() * 100 / CHUNKS.size();
                BleachMod.LOGGER.info("Seireitei schematic import: {}% ({}/{})", percent, data.getChunkIndex(), CHUNKS.size());
            }
        }
    }

    /**
     * Drops the cached file data so a later server start reloads the palette and records.
     */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        cachedChunkIndex = -1;
        cachedBlocks = new byte[0];
        palette = null;
    }

    /**
     * The cursor numbers cells layer by layer: y = cursor / 256, then x from bits 0-3 and z from
     * bits 4-7 of the rest. Cursor 300 gives y 1, remainder 44, x 12, z 2.
     */
    private static void clearChunk(ServerLevel level, SeireiteiImportSavedData data, ChunkTarget target) {
        int cursor = data.getClearCursor();
        int end = Math.min(CELLS_PER_CHUNK, cursor + CLEAR_CHECKS_PER_TICK);
        int changed = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (; cursor < end; cursor++) {
            int y = cursor / 256;
            int inLayer = cursor & 255;
            int localX = inLayer & 15;
            int localZ = inLayer >> 4;
            int worldX = target.x * 16 + localX;
            int worldZ = target.z * 16 + localZ;
            // Out-of-bounds cells still advance the cursor but are left untouched.
            if (worldX < MIN_X || worldX > MAX_X || worldZ < MIN_Z || worldZ > MAX_Z) continue;

            pos.m_122178_(worldX, BASE_Y + y, worldZ);
            // Only cells whose current state fails this check are overwritten and counted toward
            // the 4096 limit.
            if (!level.m_8055_(pos).m_60795_()) {
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                changed++;
                if (changed >= BLOCKS_PER_TICK) {
                    // break skips the loop's own increment, so the cursor moves past this cell
                    // here to avoid rechecking it next tick.
                    cursor++;
                    break;
                }
            }
        }
        data.setClearCursor(cursor);
        // After the last cell the chunk moves to placement with its record index reset to 0.
        if (cursor >= CELLS_PER_CHUNK) {
            data.setPhase(1);
            data.setBlockRecordIndex(0);
        }
    }

    private static void placeChunkBlocks(ServerLevel level, SeireiteiImportSavedData data, ChunkTarget target)
            throws IOException {
        byte[] records = getBlockRecords(data.getChunkIndex(), target);
        // Trailing bytes beyond a multiple of 4 are ignored; an empty or absent file gives 0
        // records and moves straight to phase 2.
        int recordCount = records.length / 4;
        int record = data.getBlockRecordIndex();
        int end = Math.min(recordCount, record + BLOCKS_PER_TICK);
        List<BlockState> states = getPalette();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (; record < end; record++) {
            int offset = record * 4;
            /**
             * Byte 0 holds x in its high and z in its low four bits, byte 1 the layer, and bytes
             * 2-3 a big-endian palette id. Bytes 3A 05 01 02 place id 258 at local x 3, z 10,
             * world y 101.
             */
            int packed = records[offset] & 0xFF;
            int localY = records[offset + 1] & 0xFF;
            int paletteId = ((records[offset + 2] & 0xFF) << 8) | (records[offset + 3] & 0xFF);
            /**
             * Ids past the end of the palette are skipped without a write.
             */
            if (paletteId >= states.size()) continue;
            pos.m_122178_(target.x * 16 + (packed >> 4), BASE_Y + localY, target.z * 16 + (packed & 15));
            level.m_7731_(pos, states.get(paletteId), 2);
        }

        data.setBlockRecordIndex(record);
        if (record >= recordCount) data.setPhase(2);
    }

    /**
     * Reads be_<x>_<z>.bin as repeated four-byte big-endian lengths, each followed by that many
     * UTF-8 bytes of SNBT, until no bytes are reported available; a chunk without the file is
     * skipped.
     */
    private static void loadBlockEntities(ServerLevel level, ChunkTarget target) throws Exception {
        String name = "be_" + target.x + "_" + target.z + ".bin";
        try (InputStream raw = resource(name)) {
            if (raw == null) return;
            try (DataInputStream input = new DataInputStream(raw)) {
                while (input.available() > 0) {
                    int length = input.readInt();
                    String snbt = new String(input.readNBytes(length), StandardCharsets.UTF_8);
                    CompoundTag tag = TagParser.m_129359_(snbt);
                    int[] originalPos = tag.m_128465_("Pos");
                    // Entries without a three-value Pos are skipped; x and z shift by -652 and y
                    // by BASE_Y, so Pos 652, 10, 700 lands at 0, 106, 48.
                    if (originalPos.length != 3) continue;
                    BlockPos worldPos = new BlockPos(originalPos[0] - 652, originalPos[1] + BASE_Y, originalPos[2] - 652);
                    // Id is copied to id only when id is absent; Id and Pos are then removed and
                    // replaced by the world x, y and z.
                    if (tag.m_128441_("Id") && !tag.m_128441_("id")) tag.m_128359_("id", tag.m_128461_("Id"));
                    tag.m_128473_("Id");
                    tag.m_128473_("Pos");
                    tag.m_128405_("x", worldPos.m_123341_());
                    tag.m_128405_("y", worldPos.m_123342_());
                    tag.m_128405_("z", worldPos.m_123343_());
                    // Tags apply only where the level already has a block entity at that position;
                    // the rest are dropped.
                    BlockEntity blockEntity = level.m_7702_(worldPos);
                    if (blockEntity != null) {
                        blockEntity.m_142466_(tag);
                        blockEntity.m_6596_();
                        level.m_7260_(worldPos, level.m_8055_(worldPos), level.m_8055_(worldPos), 3);
                    }
                }
            }
        }
    }

    /**
     * Marks the import done, then moves every player in the soul level onto the centre of the
     * final arrival block with a message.
     */
    private static void finishImport(ServerLevel level, SeireiteiImportSavedData data) {
        data.finishImport();
        BlockPos arrival = VoidStartPlatformFeature.SEIREITEI_ARRIVAL;
        for (net.minecraft.server.level.ServerPlayer player : level.m_6907_()) {
            player.m_8999_(level, arrival.m_123341_() + 0.5, arrival.m_123342_(), arrival.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
            player.m_213846_(Component.m_237113_("§bSeireitei has finished forming."));
        }
        BleachMod.LOGGER.info("Seireitei schematic import complete: {} chunks", CHUNKS.size());
    }

    /**
     * Each chunk's file is read once and served from the cache on its later ticks; a missing file
     * caches an empty array.
     */
    private static byte[] getBlockRecords(int chunkIndex, ChunkTarget target) throws IOException {
        if (cachedChunkIndex != chunkIndex) {
            String name = "blocks_" + target.x + "_" + target.z + ".bin";
            try (InputStream input = resource(name)) {
                cachedBlocks = input == null ? new byte[0] : input.readAllBytes();
            }
            cachedChunkIndex = chunkIndex;
        }
        return cachedBlocks;
    }

    /**
     * A missing palette throws, which onServerTick logs before trying again next tick; each line
     * becomes one state, so list indices match record palette ids.
     */
    private static List<BlockState> getPalette() throws IOException {
        if (palette != null) return palette;
        List<BlockState> result = new ArrayList<>();
        try (InputStream input = resource("palette.txt")) {
            if (input == null) throw new IOException("Missing Seireitei palette");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) result.add(parseBlockState(line));
            }
        }
        palette = result;
        return palette;
    }

    /**
     * Parses text like namespace:name[key=value,...]; a name that gives no id or an unknown block
     * yields the default state of Blocks.f_50016_ with a warning. A lookup returning that same
     * block counts as unknown unless the text was exactly minecraft:air.
     */
    private static BlockState parseBlockState(String text) {
        int propertyStart = text.indexOf('[');
        String blockName = propertyStart < 0 ? text : text.substring(0, propertyStart);
        ResourceLocation id = ResourceLocation.m_135820_(blockName);
        Block block = id == null ? null : BuiltInRegistries.f_256975_.m_7745_(id);
        if (block == null || block == Blocks.f_50016_ && !"minecraft:air".equals(blockName)) {
            BleachMod.LOGGER.warn("Unknown block in Seireitei schematic: {}", blockName);
            return Blocks.f_50016_.m_49966_();
        }

        BlockState state = block.m_49966_();
        // Properties are read only when the text opens a bracket and ends with one; assignments
        // with no name before '=', unknown keys and rejected values are skipped.
        if (propertyStart < 0 || !text.endsWith("]")) return state;
        String properties = text.substring(propertyStart + 1, text.length() - 1);
        for (String assignment : properties.split(",")) {
            int equals = assignment.indexOf('=');
            if (equals <= 0) continue;
            Property<?> property = block.m_49965_().m_61081_(assignment.substring(0, equals));
            if (property != null) state = setProperty(state, property, assignment.substring(equals + 1));
        }
        return state;
    }

    /**
     * The type parameter ties the parsed value to its property; a value the property rejects
     * leaves the state unchanged.
     */
    private static <T extends Comparable<T>> BlockState setProperty(BlockState state, Property<T> property, String value) {
        return property.m_6215_(value).map(parsed -> state.m_61124_(property, parsed)).orElse(state);
    }

    /**
     * A resource missing under RESOURCE_ROOT comes back as null, which each caller handles.
     */
    private static InputStream resource(String name) {
        return SeireiteiImporter.class.getResourceAsStream(RESOURCE_ROOT + name);
    }

    /**
     * Sorts by ring (the larger of |x| and |z|), then squared distance, then x, then z, so work
     * spreads outward in a fixed order: 0,0 first, then the four side neighbours (distance 1)
     * before the diagonals (2).
     */
    private static List<ChunkTarget> createChunkOrder() {
        List<ChunkTarget> chunks = new ArrayList<>();
        for (int x = MIN_CHUNK; x <= MAX_CHUNK; x++) {
            for (int z = MIN_CHUNK; z <= MAX_CHUNK; z++) chunks.add(new ChunkTarget(x, z));
        }
        chunks.sort(Comparator.comparingInt((ChunkTarget chunk) -> Math.max(Math.abs(chunk.x), Math.abs(chunk.z)))
                .thenComparingInt(chunk -> chunk.x * chunk.x + chunk.z * chunk.z)
                .thenComparingInt(chunk -> chunk.x)
                .thenComparingInt(chunk -> chunk.z));
        return List.copyOf(chunks);
    }

    /**
     * Chunk coordinates; the world block x is x * 16 plus a local offset of 0 to 15, and likewise
     * for z.
     */
    private record ChunkTarget(int x, int z) {
    }
}
