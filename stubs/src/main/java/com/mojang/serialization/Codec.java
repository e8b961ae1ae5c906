// Stand-in for DataFixerUpper, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Turns a value into plain data (numbers, strings, booleans, maps of them) and back. The
 * stand-in works on Java objects rather than on a chosen data format.
 */
public interface Codec<A> {
    /** the value as plain data */
    Object encode(A value);

    /** the value read back from plain data */
    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(Object data) { return decoder.apply(data); }
        };
    }

    /** unit: a codec for a value with no data */
    static <A> Codec<A> unit(Supplier<A> value) { return of(v -> java.util.Map.of(), d -> value.get()); }

    /** intRange: ints checked to lie within [min, max] */
    static Codec<Integer> intRange(int min, int max) {
        return of(v -> v, d -> {
            int v = ((Number) d).intValue();
            if (v < min || v > max) throw new IllegalArgumentException("Value " + v + " outside of range [" + min + ":" + max + "]");
            return v;
        });
    }

    /** encodeStart: the value in the given data format */
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        try {
            return DataResult.success(ops.fromPlain(encode(input)));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Could not encode " + input + ": " + e.getMessage());
        }
    }

    /** parse: the value read from the given data format */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(decode(ops.toPlain(input)));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Could not decode " + input + ": " + e.getMessage());
        }
    }

    /** fieldOf */
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
