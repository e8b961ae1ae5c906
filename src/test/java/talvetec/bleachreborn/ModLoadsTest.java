package talvetec.bleachreborn;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.GameHost;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraft.core.registries.Registries;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** J01: the host finds and constructs the mod, binds its registers and loads its configs. */
class ModLoadsTest {
    @Test
    void modLoadsWithRegistersAndConfigs() throws Exception {
        Path run = Path.of("target", "test-run");
        List<String> out = new ArrayList<>();
        GameHost host = GameHost.startServer(run, run.resolve("world-j01"), List.of("Dev"), out::add);

        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("bleachreborn", "shunpo")));
        assertNotNull(ForgeRegistry.of(Registries.f_256890_).getValue(new ResourceLocation("bleachreborn", "soul")));
        assertEquals(150.0, CommonConfig.blazeHealth);
        assertTrue(Files.exists(run.resolve("config/bleachreborn-common.toml")));
        assertTrue(Files.exists(run.resolve("config/bleachreborn-client.toml")));
        assertTrue(Files.exists(run.resolve("world-j01/serverconfig/bleachreborn-server.toml")));
        host.stop();
    }
}
