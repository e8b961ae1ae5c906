// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer;

/** Packs block and sky light into the one int the vertex format carries. */
public class LightTexture {
    /** FULL_BRIGHT */
    public static final int f_173040_ = 15728880;

    /** pack */
    public static int m_109885_(int blockLight, int skyLight) { return blockLight << 4 | skyLight << 20; }

    /** block */
    public static int m_109883_(int packed) { return (packed & 0xFFFF) >> 4; }

    /** sky */
    public static int m_109894_(int packed) { return packed >> 20 & 0xFFFF; }
}
