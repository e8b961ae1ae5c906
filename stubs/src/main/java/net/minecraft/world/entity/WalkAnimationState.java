// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

/** How fast and how far a living entity's legs have swung. */
public class WalkAnimationState {
    private float speedOld, speed, position;

    /** speed(partialTick) */
    public float m_267711_(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }

    /** position(partialTick) */
    public float m_267590_(float partialTick) { return position - speed * (1.0F - partialTick); }
}
