// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model.geom.builders;

/** How far a cube grows on each axis beyond its given size. */
public class CubeDeformation {
    /** NONE */
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);
    final float growX, growY, growZ;

    public CubeDeformation(float x, float y, float z) { this.growX = x; this.growY = y; this.growZ = z; }

    public CubeDeformation(float grow) { this(grow, grow, grow); }

    /** extend */
    public CubeDeformation m_171469_(float grow) { return new CubeDeformation(growX + grow, growY + grow, growZ + grow); }
}
