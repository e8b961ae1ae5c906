// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.util;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public interface StringRepresentable {
    /** getSerializedName */
    String m_7912_();

    /** fromEnum */
    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> m_216439_(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    /** Looks an enum constant up by its serialized name. */
    class EnumCodec<E extends Enum<E> & StringRepresentable> {
        private final Map<String, E> byName;

        EnumCodec(E[] values) {
            byName = Arrays.stream(values).collect(Collectors.toMap(StringRepresentable::m_7912_, Function.identity()));
        }

        /** byName */
        public E m_216455_(String name) { return byName.get(name); }
    }
}
