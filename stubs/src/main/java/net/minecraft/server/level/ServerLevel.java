// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

import javax.annotation.Nullable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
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

    /** getSeed: the stand-in's worlds are made from seed 0 */
    @Override
    public long m_7328_() { return 0L; }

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

    /** ticks the level's clock and its entities */
    public void tick() {
        tickTime();
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
    }
}
