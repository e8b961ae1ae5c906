// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.storage.RegionFileStorage;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.registries.ForgeRegistries;

import javax.annotation.Nullable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class ServerLevel extends Level implements net.minecraft.world.level.WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, File dataFolder) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() { return dataStorage; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public MinecraftServer getServer() { return m_7654_(); }

    /** players */
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    /** getEntity(UUID) */
    @Nullable
    public Entity m_8791_(UUID id) {
        for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    /** getLevel */
    @Override
    public ServerLevel m_6018_() { return this; }

    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    /** getChunkSource */
    public ServerChunkCache m_7726_() { return chunkSource; }

    /** getChunk(x, z) */
    public net.minecraft.world.level.chunk.LevelChunk m_6325_(int x, int z) { return chunkSource.m_62227_(x, z, true); }

    /**
     * sendParticles: particles are drawn only, so nothing is kept; answers how many players of
     * this level were near enough (32 blocks, 512 for types that override the limiter) to be sent them
     */
    public <T extends net.minecraft.core.particles.ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        double range = particle.m_6012_().m_123742_() ? 512.0 : 32.0;
        int sent = 0;
        for (ServerPlayer p : m_6907_()) {
            double ox = p.m_20185_() - x, oy = p.m_20186_() - y, oz = p.m_20189_() - z;
            if (ox * ox + oy * oy + oz * oz <= range * range) sent++;
        }
        return sent;
    }

    /** the chunks read from the region files at start: they are written back even when emptied since */
    private final Set<ChunkPos> storedChunks = new HashSet<>();

    private Path regionFolder() {
        return DimensionType.m_196975_(m_46472_(), server.m_129843_(LevelResource.f_78182_)).resolve("region");
    }

    /**
     * Saves the blocks, block entities and block ticks into the dimension's region files, each
     * chunk as the game writes it: sections of 16x16x16 blocks with a block-state palette and
     * the palette indices packed into longs (4 bits at least), its block entities' full saved data
     * under block_entities, its waiting block ticks under block_ticks.
     */
    public void saveChunks() {
        Map<ChunkPos, Map<Integer, Map<BlockPos, BlockState>>> sections = new HashMap<>();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            sections.computeIfAbsent(new ChunkPos(e.getKey()), c -> new TreeMap<>()).computeIfAbsent(e.getKey().m_123342_() >> 4, y -> new HashMap<>()).put(e.getKey(), e.getValue());
        }
        Map<ChunkPos, ListTag> entityLists = new HashMap<>(), tickLists = new HashMap<>();
        for (BlockEntity be : blockEntities.values()) entityLists.computeIfAbsent(new ChunkPos(be.m_58899_()), c -> new ListTag()).add(be.m_187480_());
        for (ScheduledTick t : scheduledTicks) {
            CompoundTag tick = new CompoundTag();
            tick.m_128359_("i", String.valueOf(ForgeRegistries.BLOCKS.getKey(t.block())));
            tick.m_128405_("x", t.pos().m_123341_());
            tick.m_128405_("y", t.pos().m_123342_());
            tick.m_128405_("z", t.pos().m_123343_());
            tick.m_128405_("t", (int) (t.triggerTick() - gameTime));
            tick.m_128405_("p", 0);
            tickLists.computeIfAbsent(new ChunkPos(t.pos()), c -> new ListTag()).add(tick);
        }
        Set<ChunkPos> chunks = new LinkedHashSet<>(storedChunks);
        chunks.addAll(sections.keySet());
        chunks.addAll(entityLists.keySet());
        chunks.addAll(tickLists.keySet());
        Map<ChunkPos, CompoundTag> tags = new HashMap<>();
        for (ChunkPos c : chunks) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("DataVersion", 3465);
            tag.m_128405_("xPos", c.f_45578_);
            tag.m_128405_("yPos", m_141937_() >> 4);
            tag.m_128405_("zPos", c.f_45579_);
            tag.m_128359_("Status", "minecraft:full");
            ListTag sectionList = new ListTag();
            for (Map.Entry<Integer, Map<BlockPos, BlockState>> s : sections.getOrDefault(c, Map.of()).entrySet()) {
                Map<BlockState, Integer> palette = new LinkedHashMap<>();
                int[] indices = new int[4096];
                for (int i = 0; i < 4096; i++) {
                    BlockPos pos = new BlockPos(c.m_45604_() + (i & 15), (s.getKey() << 4) + (i >> 8), c.m_45605_() + (i >> 4 & 15));
                    indices[i] = palette.computeIfAbsent(s.getValue().getOrDefault(pos, Blocks.f_50016_.m_49966_()), st -> palette.size());
                }
                CompoundTag states = new CompoundTag();
                ListTag paletteList = new ListTag();
                for (BlockState st : palette.keySet()) paletteList.add(NbtUtils.m_129202_(st));
                states.m_128365_("palette", paletteList);
                if (palette.size() > 1) {
                    int bits = Math.max(4, 32 - Integer.numberOfLeadingZeros(palette.size() - 1)), perLong = 64 / bits;
                    long[] data = new long[(4096 + perLong - 1) / perLong];
                    for (int i = 0; i < 4096; i++) data[i / perLong] |= (long) indices[i] << (i % perLong * bits);
                    states.m_128388_("data", data);
                }
                CompoundTag section = new CompoundTag();
                section.m_128344_("Y", (byte) (int) s.getKey());
                section.m_128365_("block_states", states);
                sectionList.add(section);
            }
            tag.m_128365_("sections", sectionList);
            tag.m_128365_("block_entities", entityLists.getOrDefault(c, new ListTag()));
            tag.m_128365_("block_ticks", tickLists.getOrDefault(c, new ListTag()));
            tags.put(c, tag);
        }
        try {
            new RegionFileStorage(regionFolder()).writeAll(tags);
        } catch (IOException e) {
            throw new IllegalStateException("Could not save the chunks of " + m_46472_().m_135782_(), e);
        }
    }

    /** Loads what saveChunks wrote: blocks are set without updates, then the block entities and block ticks are put in place. */
    public void loadChunks() {
        Map<ChunkPos, CompoundTag> chunks;
        try {
            chunks = new RegionFileStorage(regionFolder()).readAll();
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the chunks of " + m_46472_().m_135782_(), e);
        }
        var lookup = m_246945_(Registries.f_256747_);
        for (Map.Entry<ChunkPos, CompoundTag> chunk : chunks.entrySet()) {
            ChunkPos c = chunk.getKey();
            storedChunks.add(c);
            ListTag sectionList = chunk.getValue().m_128437_("sections", Tag.TAG_COMPOUND);
            for (int s = 0; s < sectionList.size(); s++) {
                CompoundTag section = sectionList.m_128728_(s);
                CompoundTag states = section.m_128469_("block_states");
                ListTag paletteList = states.m_128437_("palette", Tag.TAG_COMPOUND);
                if (paletteList.isEmpty()) continue;
                BlockState[] palette = new BlockState[paletteList.size()];
                for (int i = 0; i < palette.length; i++) palette[i] = NbtUtils.m_247651_(lookup, paletteList.m_128728_(i));
                long[] data = states.m_128467_("data");
                int bits = Math.max(4, 32 - Integer.numberOfLeadingZeros(palette.length - 1)), perLong = 64 / bits;
                for (int i = 0; i < 4096; i++) {
                    int index = data.length == 0 ? 0 : (int) (data[i / perLong] >>> (i % perLong * bits) & ((1L << bits) - 1));
                    BlockState state = palette[index];
                    if (!state.m_60795_()) blocks.put(new BlockPos(c.m_45604_() + (i & 15), (section.m_128445_("Y") << 4) + (i >> 8), c.m_45605_() + (i >> 4 & 15)), state);
                }
            }
            ListTag entityList = chunk.getValue().m_128437_("block_entities", Tag.TAG_COMPOUND);
            for (int i = 0; i < entityList.size(); i++) {
                CompoundTag saved = entityList.m_128728_(i);
                BlockPos pos = new BlockPos(saved.m_128451_("x"), saved.m_128451_("y"), saved.m_128451_("z"));
                BlockEntity be = BlockEntity.m_155241_(pos, m_8055_(pos), saved);
                if (be != null) m_151523_(be);
            }
            ListTag tickList = chunk.getValue().m_128437_("block_ticks", Tag.TAG_COMPOUND);
            for (int i = 0; i < tickList.size(); i++) {
                CompoundTag tick = tickList.m_128728_(i);
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tick.m_128461_("i")));
                if (block != null) m_186460_(new BlockPos(tick.m_128451_("x"), tick.m_128451_("y"), tick.m_128451_("z")), block, tick.m_128451_("t"));
            }
        }
    }

    /** ticks the level's clock and its entities */
    public void tick() {
        tickTime();
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
    }
}
