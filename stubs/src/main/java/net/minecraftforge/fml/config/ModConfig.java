// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

import java.nio.file.Path;

public class ModConfig {
    private final Type type;
    private final ForgeConfigSpec spec;
    /**
     * Forge also has getModId and getFileName; they are missing here.
     */
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }

    /** Reads the file (writing it first with the defaults when it is missing) into the spec. */
    public void load(Path dir) {
        spec.load(dir.resolve(fileName));
    }

    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
