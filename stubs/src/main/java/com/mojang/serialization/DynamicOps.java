// Stand-in for DataFixerUpper, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A data format: how numbers, strings, booleans, lists and maps are made in it and read back.
 * The stand-in's codecs work on plain Java data (Number, String, Boolean, List, Map), which an
 * ops turns into its format and back.
 */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(List<T> values);

    T createMap(Map<String, T> values);

    /** the plain Java data of a value of this format */
    Object toPlain(T value);

    /** a value of this format from plain Java data */
    @SuppressWarnings("unchecked")
    default T fromPlain(Object plain) {
        if (plain == null) return empty();
        if (plain instanceof Boolean b) return createBoolean(b);
        if (plain instanceof Number n) return createNumeric(n);
        if (plain instanceof String s) return createString(s);
        if (plain instanceof Enum<?> e) return createString(e.name());
        if (plain instanceof List<?> list) {
            List<T> values = new ArrayList<>();
            for (Object o : list) values.add(fromPlain(o));
            return createList(values);
        }
        if (plain instanceof Map<?, ?> map) {
            Map<String, T> values = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) values.put(String.valueOf(e.getKey()), fromPlain(e.getValue()));
            return createMap(values);
        }
        throw new IllegalArgumentException("Not plain data: " + plain.getClass().getName());
    }
}
