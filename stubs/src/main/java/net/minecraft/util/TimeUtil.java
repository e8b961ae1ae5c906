// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

/** Time spans in game ticks (20 a second). */
public class TimeUtil {
    /** rangeOfSeconds: a uniform tick count between min and max seconds */
    public static UniformInt m_145020_(int minSeconds, int maxSeconds) { return UniformInt.m_146622_(minSeconds * 20, maxSeconds * 20); }
}
