// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the host: loads the mod, starts a world (--world, default run/world) with the players of
 * --players (default Dev), then runs each line of standard input until "stop" or its end.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        Path world = Paths.get("run", "world");
        Path runDir = Paths.get("run");
        List<String> players = new ArrayList<>(List.of("Dev"));
        // A trailing option without a value is ignored; the game's Main has no --players option.
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--world" -> world = Paths.get(args[i + 1]);
                case "--run" -> runDir = Paths.get(args[i + 1]);
                case "--players" -> players = Arrays.asList(args[i + 1].split(","));
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        GameHost host = GameHost.startServer(runDir, world, players, System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            if (!host.execute(line)) break;
        }
        host.stop();
        System.out.println("Stopped; world saved in " + world);
    }
}
