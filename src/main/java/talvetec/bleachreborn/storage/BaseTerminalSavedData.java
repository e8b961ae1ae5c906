/*
 * Keeps a lasting index of base terminals, one entry per dimension and block position. record adds
 * an entry or replaces the one at the same place, remove deletes one for server levels, and
 * getEntries returns an unmodifiable snapshot. The data is saved as a Terminals list of compounds
 * holding the dimension id, the position packed into a long, an optional owner UUID and the owner
 * name, and the loading constructor reads that list back.
 */
package talvetec.bleachreborn.storage;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import talvetec.bleachreborn.blocks.storage.TileBaseTerminal;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public final class BaseTerminalSavedData extends SavedData {
    private static final String FILE_NAME = "bleachreborn_base_terminals";

    /**
     * Keyed by key(dimension, pos). LinkedHashMap keeps the first insertion order even when an
     * entry at the same place is replaced.
     */
    private final Map<String, Entry> terminals = new LinkedHashMap<>();

    public BaseTerminalSavedData() {
    }

    public BaseTerminalSavedData(CompoundTag tag) {
        ListTag entries = tag.m_128437_("Terminals", 10);
        for (int i = 0; i < entries.size(); i++) {
            CompoundTag entryTag = entries.m_128728_(i);
            ResourceLocation dimension = ResourceLocation.m_135820_(entryTag.m_128461_("Dimension"));
            // Entries whose dimension string parses to null are skipped.
            if (dimension == null) {
                continue;
            }

            // The position is stored as a single packed long.
            BlockPos pos = BlockPos.m_122022_(entryTag.m_128454_("Position"));
            UUID owner = entryTag.m_128403_("Owner") ? entryTag.m_128342_("Owner") : null;
            Entry entry = new Entry(dimension, pos, owner, entryTag.m_128461_("OwnerName"));
            terminals.put(key(dimension, pos), entry);
        }
    }

    public static BaseTerminalSavedData get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(BaseTerminalSavedData::new, BaseTerminalSavedData::new, FILE_NAME);
    }

    public void record(ServerLevel level, TileBaseTerminal terminal) {
        // Takes the dimension, position, owner id and owner name from the tile.
        record(level.m_46472_().m_135782_(), terminal.m_58899_(), terminal.getOwnerId(), terminal.getOwnerName());
    }

    public void record(ResourceLocation dimension, BlockPos position, UUID owner, String ownerName) {
        BlockPos pos = position.m_7949_();
        // A null owner name is stored as an empty string, so displayOwner shows it as Unclaimed.
        Entry entry = new Entry(dimension, pos, owner, ownerName == null ? "" : ownerName);
        // A second record at the same dimension and position replaces the first, so duplicates
        // from the scan collapse into one entry.
        terminals.put(key(dimension, pos), entry);
        m_77762_();
    }

    public void remove(Level level, BlockPos pos) {
        // Non-server levels are ignored, and the data is marked changed only when an entry was
        // actually removed.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (terminals.remove(key(serverLevel.m_46472_().m_135782_(), pos)) != null) {
            m_77762_();
        }
    }

    public Collection<Entry> getEntries() {
        // An unmodifiable copy, so callers cannot change the map and later calls to record do not
        // affect their view.
        return List.copyOf(terminals.values());
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag entries = new ListTag();
        for (Entry entry : terminals.values()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128359_("Dimension", entry.dimension().toString());
            entryTag.m_128356_("Position", entry.pos().m_121878_());
            // The owner is written only when present, matching the check on load.
            if (entry.owner() != null) {
                entryTag.m_128362_("Owner", entry.owner());
            }
            entryTag.m_128359_("OwnerName", entry.ownerName());
            entries.add(entryTag);
        }
        tag.m_128365_("Terminals", entries);
        return tag;
    }

    private static String key(ResourceLocation dimension, BlockPos pos) {
        // For example, the overworld id, a pipe and the packed position as a number.
        return dimension + "|" + pos.m_121878_();
    }

    public record Entry(ResourceLocation dimension, BlockPos pos, UUID owner, String ownerName) {
        public String displayOwner() {
            return ownerName == null || ownerName.isBlank() ? "Unclaimed" : ownerName;
        }
    }
}
