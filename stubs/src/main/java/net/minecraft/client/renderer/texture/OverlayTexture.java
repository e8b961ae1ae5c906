// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 655360;

    /** pack */
    public static int m_118093_(int u, int v) { return u | v << 16; }

    /** u: the white flash amount as 0 to 15 */
    public static int m_118088_(float amount) { return (int) (amount * 15.0F); }

    /** v: 3 when hurt (red tint), 10 otherwise */
    public static int m_118096_(boolean hurt) { return hurt ? 3 : 10; }
}
