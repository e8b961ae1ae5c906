// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** The client's copy of the level it is in. */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    @Override
    public MinecraftServer m_7654_() { return null; }

    private net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biome;

    /** getBiome: the level's biome; plains until the host sets another */
    public net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> m_204166_(net.minecraft.core.BlockPos pos) {
        // Ignores pos: one biome everywhere, unlike the game, which gives each position its own
        // biome.
        if (biome == null) {
            biome = net.minecraft.core.Holder.m_205709_(new net.minecraft.world.level.biome.Biome.BiomeBuilder()
                    .m_47609_(0.8F).m_47611_(0.4F)
                    .m_47603_(new net.minecraft.world.level.biome.BiomeSpecialEffects.Builder().m_48019_(12638463).m_48034_(4159204).m_48037_(329011).m_48040_(7907327).m_48018_())
                    .m_47605_(net.minecraft.world.level.biome.MobSpawnSettings.f_48327_)
                    .m_47601_(new net.minecraft.world.level.biome.BiomeGenerationSettings.PlainBuilder().m_255380_())
                    .m_47592_());
        }
        return biome;
    }

    /** getPlayerByUUID: the client's own player counts as in this level */
    @Override
    public net.minecraft.world.entity.player.Player m_46003_(java.util.UUID id) {
        for (net.minecraft.client.player.AbstractClientPlayer p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** players: the client players in this level, the client's own player among them */
    public java.util.List<net.minecraft.client.player.AbstractClientPlayer> m_6907_() {
        // A fresh list on each call; the game returns the level's own player list.
        java.util.List<net.minecraft.client.player.AbstractClientPlayer> found = new java.util.ArrayList<>();
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (mc != null && mc.f_91074_ != null && mc.f_91074_.m_9236_() == this) found.add(mc.f_91074_);
        for (net.minecraft.world.entity.Entity e : getAllEntities()) if (e instanceof net.minecraft.client.player.AbstractClientPlayer p && !found.contains(p)) found.add(p);
        return found;
    }
}
