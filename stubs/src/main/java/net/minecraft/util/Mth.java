// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util;

public class Mth {
    public static final float f_13994_ = (float) Math.PI;
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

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
    /** abs(float) */
    public static float m_14154_(float v) { return Math.abs(v); }
    /** lerp(float) */
    public static float m_14179_(float d, float a, float b) { return a + d * (b - a); }
    /** lerp(double) */
    public static double m_14139_(double d, double a, double b) { return a + d * (b - a); }
    /** wrapDegrees(float) */
    public static float m_14177_(float v) {
        float f = v % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    /** atan2 */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** nextInt(RandomSource, min, max) */
    public static int m_216271_(net.minecraft.util.RandomSource r, int min, int max) { return min >= max ? min : r.m_188503_(max - min + 1) + min; }
    /** rotLerp */
    public static float m_14189_(float d, float a, float b) { return a + d * m_14177_(b - a); }
    /** color(r,g,b) */
    public static int m_14159_(int r, int g, int b) { return (r << 16) + (g << 8) + b; }
    /** positiveModulo */
    public static int m_14100_(int a, int b) { return Math.floorMod(a, b); }
    /** square */
    public static float m_144952_(float v) { return v * v; }
    /** square(double) */
    public static double m_144952_(double v) { return v * v; }
    /** inverseLerp */
    public static double m_144914_(double v, double a, double b) { return (v - a) / (b - a); }
    /** abs(int) */
    public static int m_14040_(int v) { return Math.abs(v); }
    /** lerpInt */
    public static int m_269140_(float d, int a, int b) { return a + m_14143_(d * (b - a)); }
    /** clampedLerp */
    public static double m_144851_(double a, double b, double d) { return d < 0 ? a : d > 1 ? b : m_14139_(d, a, b); }
    /** sign */
    public static int m_14205_(double v) { return v == 0 ? 0 : v > 0 ? 1 : -1; }
    /** frac */
    public static float m_14187_(float v) { return v - m_14143_(v); }
    /** equal */
    public static boolean m_14033_(float a, float b) { return Math.abs(b - a) < 1.0E-5F; }
    /** hsvToRgb */
    public static int m_14169_(float h, float s, float v) { return java.awt.Color.HSBtoRGB(h, s, v) & 0xFFFFFF; }
    /** invSqrt */
    public static float m_14195_(float v) { return (float) (1.0 / Math.sqrt(v)); }
    /** absMax */
    public static double m_14005_(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }
    /** lengthSquared */
    public static double m_211589_(double x, double y) { return x * x + y * y; }
    /** length */
    public static double m_184645_(double x, double y) { return Math.sqrt(x * x + y * y); }
    /** fastInvCubeRoot */
    public static float m_144944_(int v) { return v * v * v; }
}
