// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

/** The two kinds of light a position has. */
public enum LightLayer {
    SKY(15), BLOCK(0);

    /** surrounding: the light a position has when nothing is known of it */
    public final int f_75578_;

    LightLayer(int surrounding) { this.f_75578_ = surrounding; }
}
