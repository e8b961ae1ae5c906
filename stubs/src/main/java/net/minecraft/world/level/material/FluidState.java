// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.material;

public class FluidState {
    /**
     * Only instance; the game also has water and lava states.
     */
    public static final FluidState EMPTY = new FluidState(false, false);

    private final boolean present;
    private final boolean water;

    private FluidState(boolean present, boolean water) { this.present = present; this.water = water; }

    /** isEmpty */
    public boolean m_76178_() { return !present; }

    /** getType */
    public Fluid m_76152_() { return !present ? Fluids.f_76191_ : water ? Fluids.f_76193_ : Fluids.f_76195_; }

    /** is(TagKey): the vanilla water and lava tags hold their own fluid; other tags answer from the data files */
    public boolean m_205070_(net.minecraft.tags.TagKey<Fluid> tag) {
        if (!present) return false;
        String path = tag.f_203868_().m_135815_();
        if ("minecraft".equals(tag.f_203868_().m_135827_()) && (path.equals("water") || path.equals("lava"))) return path.equals("water") == water;
        return net.minecraft.tags.TagManager.isIn(tag, m_76152_());
    }
}
