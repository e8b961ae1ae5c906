// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() { return new Simple(new Random()); }

    /** create(seed) */
    static RandomSource m_216335_(long seed) { return new Simple(new Random(seed)); }

    /** nextInt(bound) */
    int m_188503_(int bound);
    /** nextFloat */
    float m_188501_();
    /** nextDouble */
    double m_188500_();
    /** nextBoolean */
    boolean m_188499_();
    /** nextGaussian */
    double m_188583_();

    /** nextIntBetweenInclusive */
    default int m_216332_(int min, int max) { return m_188503_(max - min + 1) + min; }

    /** triangle */
    default double m_216328_(double mid, double spread) { return mid + spread * (m_188500_() - m_188500_()); }

    record Simple(Random random) implements RandomSource {
        public int m_188503_(int bound) { return random.nextInt(bound); }
        public float m_188501_() { return random.nextFloat(); }
        public double m_188500_() { return random.nextDouble(); }
        public boolean m_188499_() { return random.nextBoolean(); }
        public double m_188583_() { return random.nextGaussian(); }
    }
}
