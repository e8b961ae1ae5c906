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
    }

    /** The climate ranges a biome wants. */
    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            if (values.isEmpty()) throw new IllegalArgumentException("Need at least one value to build the search tree.");
            // Only a copy is kept, while Minecraft builds its nearest-point search tree here.
            this.values = List.copyOf(values);
        }
    }
}
