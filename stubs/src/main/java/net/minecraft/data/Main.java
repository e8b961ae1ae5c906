// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.server.GameHost;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Data generation as Forge's runData: loads the mod, fires GatherDataEvent with the output folder
 * (--output) and the existing-file helper over the --existing folders, and runs every provider.
 * --client / --server limit the run to those providers (both by default).
 */
public class Main {
    public static void main(String[] args) throws IOException {
        Path output = Paths.get("src", "generated", "resources");
        List<Path> existing = new ArrayList<>();
        boolean client = false, server = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--output" -> output = Paths.get(args[++i]);
                case "--existing" -> existing.add(Paths.get(args[++i]));
                case "--client" -> client = true;
                case "--server" -> server = true;
                case "--all" -> client = server = true;
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        // With no flag given, both sides run here. The game's data main runs neither unless
        // --client, --server or --all is given.
        if (!client && !server) client = server = true;
        run(output, existing, client, server);
    }

    /** Runs the mod's providers into the output folder; returns the files written. */
    public static List<Path> run(Path output, List<Path> existing, boolean client, boolean server) throws IOException {
        GameHost.loadMods(Paths.get("run"), System.out::println);
        DataGenerator generator = new DataGenerator(output);
        ExistingFileHelper helper = new ExistingFileHelper(existing, true);
        GatherDataEvent event = new GatherDataEvent(generator, helper, CompletableFuture.completedFuture(new RegistrySetBuilder().build()),
                client, server, false, false);
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        generator.m_123917_();
        System.out.println("Data generation wrote " + generator.writtenFiles().size() + " files to " + output);
        return generator.writtenFiles();
    }
}
