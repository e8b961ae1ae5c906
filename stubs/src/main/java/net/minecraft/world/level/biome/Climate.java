// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;

import java.util.List;

/** Climate parameters (temperature, humidity, ...) and the search for the nearest biome point. */
public class Climate {
    private static final float QUANTIZATION_FACTOR = 10000.0F;

    /** quantizeCoord */
    public static long m_186779_(float coord) { return (long) (coord * QUANTIZATION_FACTOR); }

    /** A range of one climate value, kept quantized. */
    public record Parameter(long min, long max) {
        /** point */
        public static Parameter m_186820_(float value) { return m_186822_(value, value); }

        /** span */
        public static Parameter m_186822_(float min, float max) {
            if (min > max) throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new Parameter(m_186779_(min), m_186779_(max));
        }

        /** distance from a value to the range (0 inside it) */
        public long m_186825_(long target) {
            long above = target - max, below = min - target;
            return above > 0 ? above : Math.max(below, 0);
        }
    }

    /** The climate ranges a biome wants. */
    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
        /** fitness: the squared distance of a target to this point */
        long fitness(TargetPoint t) {
            long a = temperature.m_186825_(t.temperature()), b = humidity.m_186825_(t.humidity()), c = continentalness.m_186825_(t.continentalness());
            long d = erosion.m_186825_(t.erosion()), e = depth.m_186825_(t.depth()), f = weirdness.m_186825_(t.weirdness());
            return a * a + b * b + c * c + d * d + e * e + f * f + offset * offset;
        }
    }

    /** The climate at one place. */
    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {}

    /** target(...) */
    public static TargetPoint m_186781_(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness) {
        return new TargetPoint(m_186779_(temperature), m_186779_(humidity), m_186779_(continentalness), m_186779_(erosion), m_186779_(depth), m_186779_(weirdness));
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            if (values.isEmpty()) throw new IllegalArgumentException("Need at least one value to build the search tree.");
            this.values = List.copyOf(values);
        }

        /** values */
        public List<Pair<ParameterPoint, T>> m_186850_() { return values; }

        /** findValue: the value whose point lies nearest the target */
        public T m_204252_(TargetPoint target) {
            Pair<ParameterPoint, T> best = values.get(0);
            long bestFit = Long.MAX_VALUE;
            for (Pair<ParameterPoint, T> p : values) {
                long fit = p.getFirst().fitness(target);
                if (fit < bestFit) { bestFit = fit; best = p; }
            }
            return best.getSecond();
        }
    }
}
