/*
 * Keeps an in-memory index of TileBaseTerminal instances, keyed by dimension and then by block
 * position, and uses it to find a terminal whose claim blocks a player or to test whether another
 * terminal claims a chunk. register and forget also update BaseTerminalSavedData when the level is
 * a ServerLevel; unregister, chunk unloads and server stop change only the index.
 */
package talvetec.bleachreborn.storage;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import talvetec.bleachreborn.blocks.storage.TileBaseTerminal;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bleachreborn")
public final class ReishiBaseClaims {

    /**
     * Both map levels are ConcurrentHashMap; an inner map emptied by unregister or onChunkUnload
     * is dropped from the outer map, but one emptied by the pruning in the queries is not.
     */
    private static final Map<ResourceKey<Level>, Map<BlockPos, TileBaseTerminal>> TERMINALS = new ConcurrentHashMap<>();

    private ReishiBaseClaims() {
    }

    public static void register(TileBaseTerminal terminal) {
        // Nothing is recorded when m_58904_() is null or has f_46443_ set.
        if (terminal.m_58904_() == null || terminal.m_58904_().f_46443_) {
            return;
        }

        // The inner map is created with the first terminal of a dimension; a terminal at a
        // position already in use replaces the earlier entry.
        TERMINALS.computeIfAbsent(terminal.m_58904_().m_46472_(), key -> new ConcurrentHashMap<>())
                .put(terminal.m_58899_().m_7949_(), terminal);

        if (terminal.m_58904_() instanceof ServerLevel serverLevel) {
            BaseTerminalSavedData.get(serverLevel.m_7654_()).record(serverLevel, terminal);
        }
    }

    public static void unregister(TileBaseTerminal terminal) {
        if (terminal.m_58904_() == null || terminal.m_58904_().f_46443_) {
            return;
        }

        Map<BlockPos, TileBaseTerminal> dimension = TERMINALS.get(terminal.m_58904_().m_46472_());
        if (dimension == null) {
            return;
        }

        dimension.remove(terminal.m_58899_());
        if (dimension.isEmpty()) {
            // The two-argument remove drops the dimension only while it still maps to this same
            // inner map.
            TERMINALS.remove(terminal.m_58904_().m_46472_(), dimension);
        }
    }

    /**
     * Unlike unregister, this needs no terminal instance and also removes the saved record.
     */
    public static void forget(Level level, BlockPos pos) {
        if (level.f_46443_) {
            return;
        }

        Map<BlockPos, TileBaseTerminal> dimension = TERMINALS.get(level.m_46472_());
        if (dimension != null) {
            dimension.remove(pos);
        }
        if (level instanceof ServerLevel serverLevel) {
            BaseTerminalSavedData.get(serverLevel.m_7654_()).remove(level, pos);
        }
    }

    public static Optional<TileBaseTerminal> findBlockingClaim(Level level, BlockPos pos, Player player) {
        Map<BlockPos, TileBaseTerminal> dimension = TERMINALS.get(level.m_46472_());
        if (dimension == null) {
            return Optional.empty();
        }
        // Pruning changes the shared index: terminals with m_58901_() set, or whose level is a
        // different Level object under the same key, are removed before the search.
        dimension.entrySet().removeIf(entry -> entry.getValue().m_58901_() || entry.getValue().m_58904_() != level);

        ChunkPos chunk = new ChunkPos(pos);
        // Example: a pos at x 35, z -1 lies in chunk (2, -1); the first terminal in map order that
        // has protection active, claims that chunk and does not allow the player is returned, so
        // when several match, which one comes back is not fixed.
        return dimension.values().stream()
                .filter(terminal -> !terminal.m_58901_() && terminal.isProtectionActive())
                .filter(terminal -> terminal.claimsChunk(chunk.f_45578_, chunk.f_45579_))
                .filter(terminal -> !terminal.isAllowed(player))
                .findFirst();
    }

    public static boolean isClaimedByAnother(Level level, int chunkX, int chunkZ, TileBaseTerminal source) {
        Map<BlockPos, TileBaseTerminal> dimension = TERMINALS.get(level.m_46472_());
        if (dimension == null) {
            return false;
        }
        dimension.entrySet().removeIf(entry -> entry.getValue().m_58901_() || entry.getValue().m_58904_() != level);

        return dimension.values().stream()
                .anyMatch(terminal -> terminal != source && !terminal.m_58901_() && terminal.claimsChunk(chunkX, chunkZ));
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Map<BlockPos, TileBaseTerminal> dimension = TERMINALS.get(level.m_46472_());
        if (dimension == null) {
            return;
        }

        ChunkPos unloaded = event.getChunk().m_7697_();
        // Every terminal whose position falls in the unloaded chunk leaves the index, and only a
        // later register adds it back.
        dimension.entrySet().removeIf(entry -> new ChunkPos(entry.getKey()).equals(unloaded));
        if (dimension.isEmpty()) {
            TERMINALS.remove(level.m_46472_(), dimension);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        TERMINALS.clear();
    }
}
