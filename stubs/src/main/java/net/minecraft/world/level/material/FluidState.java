// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(false, false);
    public static final FluidState WATER = new FluidState(true, true);
    public static final FluidState LAVA = new FluidState(true, false);

    private final boolean present;
    private final boolean water;

    private FluidState(boolean present, boolean water) { this.present = present; this.water = water; }

    /** isEmpty */
    public boolean m_76178_() { return !present; }

    /** isSource */
    public boolean m_76170_() { return present; }

    public boolean isWater() { return water; }
}
