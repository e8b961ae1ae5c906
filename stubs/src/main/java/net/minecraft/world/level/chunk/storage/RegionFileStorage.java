// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.chunk.storage;

import com.mojang.logging.LogUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.ChunkPos;
import org.slf4j.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * The region files of one dimension (region/r.X.Z.mca, 32x32 chunks each): a 4 KiB table of
 * chunk locations (sector offset << 8 | sector count), a 4 KiB table of timestamps, then each
 * chunk from the start of its 4 KiB sector as its length, its compression type (2 = zlib) and
 * its NBT.
 */
public class RegionFileStorage {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int SECTOR = 4096;
    private static final Pattern NAME = Pattern.compile("r\\.(-?\\d+)\\.(-?\\d+)\\.mca");
    private final Path folder;

    public RegionFileStorage(Path folder) { this.folder = folder; }

    /** every chunk the region files hold, by position */
    public Map<ChunkPos, CompoundTag> readAll() throws IOException {
        Map<ChunkPos, CompoundTag> chunks = new LinkedHashMap<>();
        if (!Files.isDirectory(folder)) return chunks;
        List<Path> files;
        try (Stream<Path> list = Files.list(folder)) {
            files = list.sorted().toList();
        }
        for (Path path : files) {
            Matcher m = NAME.matcher(path.getFileName().toString());
            if (!m.matches()) continue;
            int rx = Integer.parseInt(m.group(1)), rz = Integer.parseInt(m.group(2));
            try (RandomAccessFile file = new RandomAccessFile(path.toFile(), "r")) {
                if (file.length() < 2 * SECTOR) continue;
                int[] locations = new int[1024];
                for (int i = 0; i < 1024; i++) locations[i] = file.readInt();
                for (int i = 0; i < 1024; i++) {
                    if (locations[i] == 0) continue;
                    ChunkPos pos = new ChunkPos(rx * 32 + (i & 31), rz * 32 + (i >> 5));
                    try {
                        file.seek((long) (locations[i] >>> 8) * SECTOR);
                        int length = file.readInt();
                        if (length <= 1 || length > (locations[i] & 255) * SECTOR) throw new IOException("Chunk length " + length + " does not fit its sectors");
                        int compression = file.readUnsignedByte();
                        byte[] payload = new byte[length - 1];
                        file.readFully(payload);
                        InputStream bytes = new ByteArrayInputStream(payload);
                        // Minecraft also uses bit 128 of this byte to mark a chunk kept in a
                        // separate .mcc file; this stub has no such case, so that chunk is logged
                        // and skipped.
                        InputStream in = switch (compression) {
                            case 1 -> new GZIPInputStream(bytes);
                            case 2 -> new InflaterInputStream(bytes);
                            case 3 -> bytes;
                            default -> throw new IOException("Unknown chunk compression " + compression + " in " + path);
                        };
                        chunks.put(pos, NbtIo.m_128928_(new DataInputStream(in)));
                    } catch (IOException | RuntimeException e) {
                        // as the game does, a chunk that cannot be read is logged and the level starts without it
                        LOGGER.error("Couldn't load chunk {},{} from {}", pos.f_45578_, pos.f_45579_, path, e);
                    }
                }
            }
        }
        return chunks;
    }

    /** writes each region file that holds one of the chunks afresh, with every chunk zlib-compressed */
    public void writeAll(Map<ChunkPos, CompoundTag> chunks) throws IOException {
        Map<ChunkPos, Map<Integer, CompoundTag>> regions = new TreeMap<>((a, b) -> a.f_45578_ != b.f_45578_ ? Integer.compare(a.f_45578_, b.f_45578_) : Integer.compare(a.f_45579_, b.f_45579_));
        for (Map.Entry<ChunkPos, CompoundTag> e : chunks.entrySet()) {
            ChunkPos c = e.getKey();
            regions.computeIfAbsent(new ChunkPos(c.f_45578_ >> 5, c.f_45579_ >> 5), r -> new TreeMap<>()).put((c.f_45578_ & 31) + (c.f_45579_ & 31) * 32, e.getValue());
        }
        if (!regions.isEmpty()) Files.createDirectories(folder);
        int now = (int) (System.currentTimeMillis() / 1000L);
        for (Map.Entry<ChunkPos, Map<Integer, CompoundTag>> region : regions.entrySet()) {
            ByteBuffer header = ByteBuffer.allocate(2 * SECTOR);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int sector = 2;
            for (Map.Entry<Integer, CompoundTag> chunk : region.getValue().entrySet()) {
                ByteArrayOutputStream compressed = new ByteArrayOutputStream();
                try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(compressed))) {
                    NbtIo.m_128941_(chunk.getValue(), out);
                } catch (IOException | RuntimeException e) {
                    // as the game does, a chunk whose data cannot be written is logged and left out
                    LOGGER.error("Failed to save chunk {},{}", region.getKey().f_45578_ * 32 + (chunk.getKey() & 31), region.getKey().f_45579_ * 32 + (chunk.getKey() >> 5), e);
                    continue;
                }
                int sectors = (5 + compressed.size() + SECTOR - 1) / SECTOR;
                DataOutputStream out = new DataOutputStream(body);
                out.writeInt(compressed.size() + 1);
                out.writeByte(2);
                compressed.writeTo(out);
                out.write(new byte[sectors * SECTOR - 5 - compressed.size()]);
                header.putInt(chunk.getKey() * 4, sector << 8 | sectors);
                header.putInt(SECTOR + chunk.getKey() * 4, now);
                sector += sectors;
            }
            ChunkPos r = region.getKey();
            // The region file is replaced whole, so any chunk it held that is not in the map is
            // gone, where Minecraft rewrites only the sectors of each chunk it saves.
            try (var file = Files.newOutputStream(folder.resolve("r." + r.f_45578_ + "." + r.f_45579_ + ".mca"))) {
                file.write(header.array());
                body.writeTo(file);
            }
        }
    }
}
