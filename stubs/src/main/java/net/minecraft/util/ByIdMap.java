// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ByIdMap {
    /** continuous */
    public static <T> IntFunction<T> m_262839_(ToIntFunction<T> keyExtractor, T[] values, OutOfBoundsStrategy strategy) {
        int max = 0;
        for (T v : values) max = Math.max(max, keyExtractor.applyAsInt(v));
        // Vanilla's continuous rejects an empty array or ids with gaps; this stub accepts both,
        // and its lookup treats null slots like out-of-range ids.
        Object[] byId = new Object[max + 1];
        for (T v : values) byId[keyExtractor.applyAsInt(v)] = v;
        @SuppressWarnings("unchecked")
        T[] table = (T[]) byId;
        return id -> {
            if (id >= 0 && id < table.length && table[id] != null) return table[id];
            return switch (strategy) {
                case ZERO -> table[0];
                case WRAP -> table[Math.floorMod(id, table.length)];
                case CLAMP -> table[id < 0 ? 0 : table.length - 1];
            };
        };
    }

    public enum OutOfBoundsStrategy { ZERO, WRAP, CLAMP }
}
