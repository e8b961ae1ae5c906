// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.storage;

/** A file or folder of a world, relative to the world folder. */
public class LevelResource {
    /** PLAYER_ADVANCEMENTS_DIR */
    public static final LevelResource f_78174_ = new LevelResource("advancements");
    /** PLAYER_DATA_DIR */
    public static final LevelResource f_78176_ = new LevelResource("playerdata");
    /** ROOT */
    public static final LevelResource f_78182_ = new LevelResource(".");
    private final String id;

    private LevelResource(String id) { this.id = id; }

    /** getId */
    public String m_78187_() { return id; }

    @Override
    public String toString() { return "/" + id; }
}
