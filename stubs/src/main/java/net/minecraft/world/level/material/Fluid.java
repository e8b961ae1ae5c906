// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.material;

/** A kind of fluid: empty, water or lava. */
public class Fluid {
    private final String name;

    public Fluid(String name) { this.name = name; }

    @Override
    public String toString() { return "Fluid{" + name + "}"; }
}
