// Stand-in for DataFixerUpper, written for Bleach Reborn: only what the mod calls, doing plain real work.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Either one field of a record (its name, codec and getter), or a whole record: its fields and
 * the constructor that takes their values in order.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    final List<RecordCodecBuilder<O, ?>> fields;
    final String name;
    final Codec<F> codec;
    final Function<O, F> getter;
    final Function<List<Object>, F> constructor;

    private RecordCodecBuilder(List<RecordCodecBuilder<O, ?>> fields, String name, Codec<F> codec, Function<O, F> getter, Function<List<Object>, F> constructor) {
        this.fields = fields;
        this.name = name;
        this.codec = codec;
        this.getter = getter;
        this.constructor = constructor;
    }

    public static <O, F> RecordCodecBuilder<O, F> field(String name, Codec<F> codec, Function<O, F> getter) {
        return new RecordCodecBuilder<>(List.of(), name, codec, getter, null);
    }

    @SuppressWarnings("unchecked")
    public static <O, R> RecordCodecBuilder<O, R> record(List<? extends App<?, ?>> fields, Function<List<Object>, R> constructor) {
        List<RecordCodecBuilder<O, ?>> list = new ArrayList<>();
        for (App<?, ?> f : fields) list.add((RecordCodecBuilder<O, ?>) f);
        return new RecordCodecBuilder<>(list, null, null, null, constructor);
    }

    /** create: a codec that writes each field by its getter and reads them back through the constructor */
    @SuppressWarnings("unchecked")
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = (RecordCodecBuilder<O, O>) builder.apply(new Instance<>());
        return Codec.of(value -> {
            // Encodes to a plain Java map in field order rather than straight into the target
            // format through DynamicOps as DataFixerUpper does; encodeStart converts the map
            // afterwards.
            Map<String, Object> data = new LinkedHashMap<>();
            for (RecordCodecBuilder<O, ?> f : record.fields) data.put(f.name, encodeField(f, value));
            return data;
        }, data -> {
            Map<String, Object> map = (Map<String, Object>) data;
            List<Object> values = new ArrayList<>();
            for (RecordCodecBuilder<O, ?> f : record.fields) {
                // Throws at the first missing key, where DataFixerUpper returns the "No key"
                // message as a DataResult error rather than an exception.
                if (!map.containsKey(f.name)) throw new IllegalArgumentException("No key " + f.name + " in " + map);
                values.add(f.codec.decode(map.get(f.name)));
            }
            return record.constructor.apply(values);
        });
    }

    private static <O, F> Object encodeField(RecordCodecBuilder<O, F> field, O value) { return field.codec.encode(field.getter.apply(value)); }

    public static final class Mu<O> implements K1 {
    }

    public static final class Instance<O> {
        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) { return new Products.P2<>(t1, t2); }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) { return new Products.P3<>(t1, t2, t3); }
    }
}
