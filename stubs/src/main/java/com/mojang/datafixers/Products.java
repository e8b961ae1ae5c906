// Stand-in for DataFixerUpper, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiFunction;

/** Groups of record fields, finished by a constructor taking their values. */
public interface Products {
    record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        /**
         * Ignores instance; DataFixerUpper combines the fields through it.
         */
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, BiFunction<T1, T2, R> fn) {
            return (App<F, R>) (Object) RecordCodecBuilder.record(List.of(t1, t2), v -> fn.apply((T1) v.get(0), (T2) v.get(1)));
        }
    }

    record P3<F extends K1, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function3<T1, T2, T3, R> fn) {
            return (App<F, R>) (Object) RecordCodecBuilder.record(List.of(t1, t2, t3), v -> fn.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2)));
        }
    }
}
