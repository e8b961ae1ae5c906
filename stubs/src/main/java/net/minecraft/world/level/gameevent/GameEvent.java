// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.gameevent;

/** A named happening that sculk sensors could hear; listeners are not modelled. */
public class GameEvent {
    /** BLOCK_DESTROY */
    public static final GameEvent f_157792_ = new GameEvent("block_destroy", 16);
    /** ENTITY_PLACE */
    public static final GameEvent f_223707_ = new GameEvent("entity_place", 16);

    private final String name;
    private final int range;

    public GameEvent(String name, int range) { this.name = name; this.range = range; }

    @Override
    public String toString() { return "Game Event{ " + name + " , " + range + "}"; }
}
