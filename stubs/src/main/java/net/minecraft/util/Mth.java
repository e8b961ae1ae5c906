// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util;

/**
 * sin and cos here call Math directly, whereas the game's Mth reads a 65536-entry lookup table, so
 * results can differ slightly.
 */
public class Mth {
    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** sin */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    /** cos */
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    /** sqrt */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    /** floor(double) */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    /** floor(float) */
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    /** ceil(double) */
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    /** ceil(float) */
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    /** lerp(float) */
    public static float m_14179_(float d, float a, float b) { return a + d * (b - a); }
    /** wrapDegrees(float) */
    public static float m_14177_(float v) {
        float f = v % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    /** atan2 */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** rotLerp */
    public static float m_14189_(float d, float a, float b) { return a + d * m_14177_(b - a); }
    /** square(double) */
    public static double m_144952_(double v) { return v * v; }
    /** frac */
    public static float m_14187_(float v) { return v - m_14143_(v); }
    /** fastInvCubeRoot */
    public static float m_144944_(int v) { return v * v * v; }
}
