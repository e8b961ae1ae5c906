/*
 * Checks the mod on the test host at load time and across saves. It confirms that registry entries
 * and config files exist after start and that player bleach data survives a restart and a respawn.
 * It also checks that edited server config is reread and corrected, and that data generation
 * writes the language file, a loot table, a dimension and the sounds file.
 */
package talvetec.bleachreborn;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

import talvetec.bleachreborn.bleach.types.BleachFaction;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The mod loads, player data lives with the player, configs are read, data generation writes. */
class LoadingAndDataTest extends HostTest {
    @Test
    void modLoadsWithEveryRegisterAndItsConfigs() {
        // Each lookup needs an entry from a different registry, so every one of these registers
        // must have been attached during loading.
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("bleachreborn", "shunpo")));
        assertNotNull(ForgeRegistry.of(Registries.f_256890_).getValue(new ResourceLocation("bleachreborn", "soul")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("bleachreborn", "asauchi")));
        assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("bleachreborn", "hollow_bat")));
        assertEquals(150.0, CommonConfig.blazeHealth);
        // The common config sits under the shared run folder, which outlives each test, while the
        // server config is written inside this test's world folder.
        assertTrue(Files.exists(RUN.resolve("config/bleachreborn-common.toml")));
        assertTrue(Files.exists(world.resolve("serverconfig/bleachreborn-server.toml")));
    }

    @Test
    void playerDataIsSavedWithThePlayerAndCopiedOnRespawn() {
        run("/bleach set faction shinigami Dev", "/bleach points add spirit Dev 500");
        // The cap after 500 points is recorded so that the restart can show the same value was
        // saved and read back.
        int cap = props(dev()).getCurrentCap();
        restart();
        assertEquals(BleachFaction.SHINIGAMI, props(dev()).getFactionEnum());
        assertEquals(cap, props(dev()).getCurrentCap());

        ServerPlayer before = dev();
        // Health 0 and one tick kill Dev. The respawn yields a new player object, checked by
        // reference, and the faction must have been copied onto it.
        before.m_21153_(0.0F);
        run("tick 1");
        assertTrue(dev() != before);
        assertEquals(BleachFaction.SHINIGAMI, props(dev()).getFactionEnum());
    }

    @Test
    void serverConfigIsReadFromTheWorldAndOutOfRangeValuesCorrected() throws Exception {
        Path file = world.resolve("serverconfig/bleachreborn-server.toml");
        // The world is stopped before the edit so the file is not rewritten over the change.
        // randomDivision becomes false and the claim radius becomes 4, a value out of range.
        host.stop();
        Files.writeString(file, Files.readString(file).replace("randomDivision = true", "randomDivision = false")
                .replace("baseTerminalClaimRadius = 32", "baseTerminalClaimRadius = 4"));
        // On restart the false flag shows up as ServerConfig.randomCaptains, and the radius 4 is
        // corrected to 8, both in memory and in the file.
        host = net.minecraft.server.GameHost.startServer(RUN, world, List.of("Dev"), out::add);
        assertFalse(ServerConfig.randomCaptains);
        assertEquals(8, ServerConfig.INSTANCE.BASE_TERMINAL_CLAIM_RADIUS.get());
        assertTrue(Files.readString(file).contains("baseTerminalClaimRadius = 8"));
    }

    @Test
    void dataGenerationWritesWhatTheModsProvidersDeclare() throws Exception {
        Path out = world.resolve("generated");
        // Output goes into this test's temporary world folder, and the list of written files must
        // include the English language file.
        List<Path> files = net.minecraft.data.Main.run(out, List.of(Path.of("src/main/resources")), true, true);
        assertTrue(files.contains(out.resolve("assets/bleachreborn/lang/en_us.json")));
        String lang = Files.readString(out.resolve("assets/bleachreborn/lang/en_us.json"));
        List<String> keys = new ArrayList<>();
        ForgeRegistries.ITEMS.getValues().forEach(item -> keys.add(item.m_5524_()));
        ForgeRegistries.BLOCKS.getValues().forEach(block -> keys.add(block.m_7705_()));
        ForgeRegistries.ENTITY_TYPES.getValues().forEach(type -> keys.add(type.m_20675_()));
        // Keys outside the mod and keys found quoted in en_us.json are dropped, so any key left is
        // an item, block or entity type without a name, and the list must be empty.
        keys.removeIf(key -> !key.contains(".bleachreborn.") || lang.contains("\"" + key + "\""));
        assertEquals(List.of(), keys, "every item, block and entity of the mod is named");
        assertTrue(Files.exists(out.resolve("data/bleachreborn/loot_tables/entities/hollow_bat.json")));
        assertTrue(Files.exists(out.resolve("data/bleachreborn/dimension/soul_society.json")));
        assertTrue(Files.exists(out.resolve("assets/bleachreborn/sounds.json")));
    }
}
