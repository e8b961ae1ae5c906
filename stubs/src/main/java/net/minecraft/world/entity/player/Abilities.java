// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.player;

/** What a player may do: set from the game mode. */
public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** flying */
    public boolean f_35935_;
    /** mayfly */
    public boolean f_35936_;
    /** instabuild: creative building, items are not used up */
    public boolean f_35937_;
    /** mayBuild */
    public boolean f_35938_ = true;
}
