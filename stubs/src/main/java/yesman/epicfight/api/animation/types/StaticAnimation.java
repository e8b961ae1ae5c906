// Stand-in for Epic Fight, written for Bleach Reborn: only what the mod calls, doing plain real work.
package yesman.epicfight.api.animation.types;

import net.minecraft.resources.ResourceLocation;

/** An animation, known by its location; playing it is rendering and is not rebuilt here. */
public class StaticAnimation {
    private final ResourceLocation location;

    public StaticAnimation(ResourceLocation location) { this.location = location; }

    @Override
    public String toString() { return location.toString(); }
}
