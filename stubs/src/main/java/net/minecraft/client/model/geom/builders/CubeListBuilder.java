// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** Collects the boxes of one model part. */
public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU, texV;
    private boolean mirror;

    /** create */
    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) { texU = u; texV = v; return this; }

    /** mirror */
    public CubeListBuilder m_171480_() { return m_171555_(true); }

    /** mirror(boolean) */
    public CubeListBuilder m_171555_(boolean mirror) { this.mirror = mirror; return this; }

    /** addBox */
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_); }

    /** addBox with deformation */
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        cubes.add(new CubeDefinition(texU, texV, x, y, z, w, h, d, grow, mirror));
        return this;
    }

    /** getCubes */
    public List<CubeDefinition> m_171557_() { return List.copyOf(cubes); }
}
