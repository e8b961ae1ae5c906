/*
 * Changes stored Bleach player values by editing a player's saved data file on disk rather than a
 * live player object. Each setter resolves the player name to a GameProfile, and edit reads the
 * file named by that profile's UUID, applies a small change to the nested BleachPlayer compound,
 * and writes the result back through a temporary file. Each returns false when the name or the
 * file cannot be found and true once the file is rewritten; read and write failures surface as
 * IOException.
 */
package talvetec.bleachreborn.commands;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Optional;

import talvetec.bleachreborn.bleach.types.BleachFaction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

final class OfflineBleachPlayerData {
    /**
     * Key of the capability compound inside ForgeCaps that holds the BleachPlayer tag.
     */
    private static final String CAPABILITY_KEY = "bleachreborn:properties";

    private OfflineBleachPlayerData() {
    }

    static boolean setFaction(MinecraftServer server, String playerName, BleachFaction faction) throws IOException {
        // Stores the id of the faction returned by updateFaction(), not necessarily that of the
        // argument itself.
        return edit(server, playerName, bleach -> bleach.m_128405_("Faction", faction.updateFaction().getId()));
    }

    static boolean setXpRate(MinecraftServer server, String playerName, float rate, long durationMillis) throws IOException {
        return edit(server, playerName, bleach -> {
            // The rate is clamped to at least 0.01, so 0 or a negative rate is stored as 0.01.
            bleach.m_128350_("xpRate", Math.max(0.01f, rate));
            // A positive duration becomes a wall-clock deadline in epoch milliseconds, e.g.
            // 3,600,000 means one hour from now; zero or less stores 0, the same value resetXpRate
            // writes.
            bleach.m_128356_("xpRateExpiresAt", durationMillis > 0 ? System.currentTimeMillis() + durationMillis : 0L);
        });
    }

    static boolean resetXpRate(MinecraftServer server, String playerName) throws IOException {
        return edit(server, playerName, bleach -> {
            bleach.m_128350_("xpRate", 1.0f);
            bleach.m_128356_("xpRateExpiresAt", 0L);
        });
    }

    private static boolean edit(MinecraftServer server, String playerName, Editor editor) throws IOException {
        Optional<GameProfile> profile = server.m_129927_().m_10996_(playerName);
        if (profile.isEmpty()) return false;

        Path dataFile = server.m_129843_(LevelResource.f_78176_)
                .resolve(profile.get().getId() + ".dat");
        if (!Files.isRegularFile(dataFile)) return false;

        CompoundTag root = NbtIo.m_128937_(dataFile.toFile());
        CompoundTag forgeCaps = root.m_128469_("ForgeCaps");
        CompoundTag capability = forgeCaps.m_128469_(CAPABILITY_KEY);
        CompoundTag bleach = capability.m_128469_("BleachPlayer");
        // Each nested level is put back into its parent after the edit, so the changed
        // BleachPlayer tag is reachable from root under the same keys when root is written.
        editor.edit(bleach);
        capability.m_128365_("BleachPlayer", bleach);
        forgeCaps.m_128365_(CAPABILITY_KEY, capability);
        root.m_128365_("ForgeCaps", forgeCaps);

        // Write to a temporary file first so a failed write cannot corrupt the player's data file.
        Path temporary = dataFile.resolveSibling(dataFile.getFileName() + ".bleachreborn.tmp");
        NbtIo.m_128944_(root, temporary.toFile());
        try {
            Files.move(temporary, dataFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException ignored) {
            // Where the file system cannot replace atomically, fall back to a plain replacing
            // move.
            Files.move(temporary, dataFile, StandardCopyOption.REPLACE_EXISTING);
        }
        return true;
    }

    /**
     * Callback that mutates the BleachPlayer compound in place; its changes are what edit saves.
     */
    @FunctionalInterface
    private interface Editor {
        void edit(CompoundTag tag);
    }
}
