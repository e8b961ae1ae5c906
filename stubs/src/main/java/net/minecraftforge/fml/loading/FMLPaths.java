// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

/** The game's folders, under the game directory (the working directory until the host says otherwise). */
public enum FMLPaths {
    GAMEDIR(),
    MODSDIR("mods"),
    CONFIGDIR("config"),
    FMLCONFIG(false, "config", "fml.toml");

    private static Path gameDir = Paths.get(".").toAbsolutePath().normalize();
    private final String[] relative;
    private final boolean isDirectory;

    FMLPaths(String... relative) { this(true, relative); }

    FMLPaths(boolean isDirectory, String... relative) {
        this.isDirectory = isDirectory;
        this.relative = relative;
    }

    /** sets the game directory every path resolves under */
    public static void loadAbsolutePaths(Path rootPath) { gameDir = rootPath.toAbsolutePath().normalize(); }

    public Path relative() {
        Path path = Paths.get("");
        for (String part : relative) path = path.resolve(part);
        return path;
    }

    public Path get() { return relative.length == 0 ? gameDir : gameDir.resolve(relative()); }
}
