/*
 * Finds base terminal block entities in chunks already saved to disk and records them in
 * BaseTerminalSavedData, once per world. On a server tick end while BaseClaimScanSavedData is not
 * complete, startScan lists the region files of each loaded dimension and hands them to a
 * background task. That task reads chunk NBT directly from the files and pushes each hit onto the
 * FOUND queue. The server thread drains at most 100 hits per tick into the saved data. Once the
 * worker has finished and the queue is empty, it marks the scan complete and messages the players.
 * RUN_GENERATION lets a server stop or a new scan make an older worker quit between region files.
 */
package talvetec.bleachreborn.storage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import talvetec.bleachreborn.BleachMod;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public final class BaseClaimFullScanner {
    /**
     * Compared against the block entity's id tag, or its Id tag when id is absent.
     */
    private static final String TERMINAL_ID = "bleachreborn:base_terminal_tile";
    /**
     * Limits saved-data writes per tick; 250 hits are drained over 3 ticks.
     */
    private static final int MAX_RESULTS_PER_TICK = 100;

    /**
     * Filled by the worker thread and drained only on the server thread.
     */
    private static final ConcurrentLinkedQueue<FoundTerminal> FOUND = new ConcurrentLinkedQueue<>();
    /**
     * A worker keeps the value current at its start and stops once the counter has moved on.
     */
    private static final AtomicInteger RUN_GENERATION = new AtomicInteger();

    /**
     * Volatile because the worker writes these and the server thread reads them.
     */
    private static volatile boolean running;
    private static volatile boolean workerFinished;
    private static volatile int scannedChunks;
    private static volatile int totalRegionFiles;
    /**
     * Reset on server stop, so the start message repeats on the next start while the scan is still
     * incomplete.
     */
    private static boolean announced;

    private BaseClaimFullScanner() {}

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Acts once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = event.getServer();
        BaseClaimScanSavedData state = BaseClaimScanSavedData.get(server);
        // Once complete is saved, later server starts do nothing here.
        if (state.isComplete()) {
            return;
        }
        if (!running) {
            startScan(server);
        }
        if (!announced) {
            announced = true;
            broadcast(server, "§bOne-time base claim scan started. §7Region files are being checked safely in the background.");
        }

        BaseTerminalSavedData terminalData = BaseTerminalSavedData.get(server);
        for (int applied = 0; applied < MAX_RESULTS_PER_TICK; applied++) {
            FoundTerminal found = FOUND.poll();
            if (found == null) {
                break;
            }
            terminalData.record(found.dimension(), found.pos(), found.owner(), found.ownerName());
        }

        // Both conditions are needed, so hits still waiting in the queue are recorded before the
        // scan is marked complete.
        if (workerFinished && FOUND.isEmpty()) {
            state.markComplete();
            int bases = terminalData.getEntries().size();
            broadcast(server, "§bBase claim scan complete. §f" + bases + " §7Base Terminal(s) indexed. Use §f/bleach base locate§7.");
            BleachMod.LOGGER.info("Safe Base Terminal scan complete: {} chunks inspected, {} terminals indexed", scannedChunks, bases);
            running = false;
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Static fields outlive a server in the same JVM. Bumping the generation also keeps a
        // running worker from setting workerFinished for the next session.
        RUN_GENERATION.incrementAndGet();
        FOUND.clear();
        running = false;
        workerFinished = false;
        scannedChunks = 0;
        totalRegionFiles = 0;
        announced = false;
    }

    private static void startScan(MinecraftServer server) {
        List<RegionTarget> regions = discoverRegionFiles(server);
        int generation = RUN_GENERATION.incrementAndGet();
        FOUND.clear();
        running = true;
        workerFinished = false;
        scannedChunks = 0;
        totalRegionFiles = regions.size();
        BleachMod.LOGGER.info("Safe one-time Base Terminal scan queued {} region files", totalRegionFiles);

        // A newer generation (restart or server stop) makes an old worker quit early.
        CompletableFuture.runAsync(() -> {
            // The check runs only between files, so a cancelled worker still finishes the region
            // it is reading.
            for (RegionTarget region : regions) {
                if (RUN_GENERATION.get() != generation) {
                    return;
                }
                scanRegion(region);
            }
            if (RUN_GENERATION.get() == generation) {
                workerFinished = true;
            }
        });
    }

    private static List<RegionTarget> discoverRegionFiles(MinecraftServer server) {
        List<RegionTarget> result = new ArrayList<>();
        // The region folder of each dimension is resolved from the world root through
        // DimensionType, then its region subfolder is used.
        Path worldRoot = server.m_129843_(LevelResource.f_78182_);
        for (ServerLevel level : server.m_129785_()) {
            Path regionDirectory = DimensionType.m_196975_(level.m_46472_(), worldRoot).resolve("region");
            // Dimensions with no region folder, for example never-saved ones, are skipped.
            if (!Files.isDirectory(regionDirectory)) {
                continue;
            }
            try (Stream<Path> files = Files.list(regionDirectory)) {
                // Accepts names such as r.-1.2.mca. Sorting gives a fixed scan order.
                files.filter(path -> path.getFileName().toString().matches("r\\.-?\\d+\\.-?\\d+\\.mca"))
                        .sorted()
                        .forEach(path -> result.add(new RegionTarget(level.m_46472_().m_135782_(), path)));
            } catch (IOException exception) {
                BleachMod.LOGGER.warn("Could not list region directory {}", regionDirectory, exception);
            }
        }
        return List.copyOf(result);
    }

    private static void scanRegion(RegionTarget target) {
        try (RandomAccessFile file = new RandomAccessFile(target.path().toFile(), "r")) {
            // Files shorter than the header sector are skipped.
            if (file.length() < 4096L) {
                return;
            }

            // The first 4 KiB sector holds 1024 chunk locations: sector offset in the upper 24 bits.
            int[] locations = new int[1024];
            for (int index = 0; index < locations.length; index++) {
                locations[index] = file.readInt();
            }

            for (int location : locations) {
                if (location == 0) {
                    continue;
                }
                // A location of 0x00000201 gives sector 2, at byte 8192. The low 8 bits are not
                // used here.
                int sectorOffset = location >>> 8;
                // Needs room for the 4-byte length and the compression byte inside the file.
                if (sectorOffset <= 0 || sectorOffset * 4096L + 5L > file.length()) {
                    continue;
                }

                file.seek(sectorOffset * 4096L);
                int length = file.readInt();
                // The length includes the compression byte. It must be over 1, at most 255
                // sectors, and end inside the file.
                if (length <= 1 || length > 255 * 4096 || file.getFilePointer() + length > file.length()) {
                    continue;
                }

                int compression = file.readUnsignedByte();
                // With the high bit set, the chunk data is not in this file, so the chunk is
                // skipped.
                boolean external = (compression & 0x80) != 0;
                compression &= 0x7F;
                if (external) {
                    continue;
                }

                // The compression byte has already been read, so the payload is length - 1 bytes.
                byte[] payload = new byte[length - 1];
                file.readFully(payload);
                readChunkNbt(target.dimension(), payload, compression);
                // Counts every chunk passed to the parser, including ones it later skips.
                scannedChunks++;
            }
        } catch (IOException exception) {
            BleachMod.LOGGER.warn("Could not safely scan region file {}", target.path(), exception);
        }
    }

    private static void readChunkNbt(ResourceLocation dimension, byte[] payload, int compression) {
        // 1 is gzip, 2 is zlib and 3 is uncompressed. Any other value gives a null resource, which
        // try-with-resources does not close.
        try (InputStream bytes = new ByteArrayInputStream(payload); InputStream stream = switch (compression) {
            case 1 -> new GZIPInputStream(bytes);
            case 2 -> new InflaterInputStream(bytes);
            case 3 -> bytes;
            default -> null;
        }) {
            if (stream == null) {
                return;
            }
            CompoundTag root = NbtIo.m_128928_(new DataInputStream(stream));
            if (root == null) {
                return;
            }

            // Older chunk formats keep block entities under Level/TileEntities.
            ListTag blockEntities = root.m_128437_("block_entities", 10);
            // Falls back only when the newer list is empty and a Level compound exists.
            if (blockEntities.isEmpty() && root.m_128425_("Level", 10)) {
                blockEntities = root.m_128469_("Level").m_128437_("TileEntities", 10);
            }

            for (int index = 0; index < blockEntities.size(); index++) {
                CompoundTag blockEntity = blockEntities.m_128728_(index);
                String id = blockEntity.m_128441_("id") ? blockEntity.m_128461_("id") : blockEntity.m_128461_("Id");
                if (!TERMINAL_ID.equals(id)) {
                    continue;
                }

                // Missing coordinate tags read as 0.
                BlockPos pos = new BlockPos(blockEntity.m_128451_("x"), blockEntity.m_128451_("y"), blockEntity.m_128451_("z"));
                UUID owner = blockEntity.m_128403_("Owner") ? blockEntity.m_128342_("Owner") : null;
                FOUND.add(new FoundTerminal(dimension, pos, owner, blockEntity.m_128461_("OwnerName")));
            }
        } catch (IOException | RuntimeException exception) {
            BleachMod.LOGGER.debug("Skipped unreadable chunk while scanning base claims", exception);
        }
    }

    private static void broadcast(MinecraftServer server, String message) {
        Component component = Component.m_237113_(message);
        // Sends to each player online at the moment of the call.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            player.m_213846_(component);
        }
    }

    private record RegionTarget(ResourceLocation dimension, Path path) {}
    private record FoundTerminal(ResourceLocation dimension, BlockPos pos, UUID owner, String ownerName) {}
}
