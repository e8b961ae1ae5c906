// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/** One box of a part: its corner, size, growth, texture offset and mirroring. */
public final class CubeDefinition {
    final float minX, minY, minZ, sizeX, sizeY, sizeZ;
    final CubeDeformation grow;
    final int texU, texV;
    final boolean mirror;

    CubeDefinition(int texU, int texV, float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ, CubeDeformation grow, boolean mirror) {
        this.texU = texU; this.texV = texV;
        this.minX = minX; this.minY = minY; this.minZ = minZ;
        this.sizeX = sizeX; this.sizeY = sizeY; this.sizeZ = sizeZ;
        this.grow = grow; this.mirror = mirror;
    }

    /** bake */
    public ModelPart.Cube m_171455_(int texWidth, int texHeight) {
        return new ModelPart.Cube(texU, texV, minX, minY, minZ, sizeX, sizeY, sizeZ, grow.growX, grow.growY, grow.growZ, mirror, texWidth, texHeight);
    }
}
