// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;

/** A value, either given directly or named by a key and bound once the registry is filled. */
public interface Holder<T> {
    /** value */
    T m_203334_();

    /** isBound */
    boolean m_203633_();

    /** get (Forge: a holder hands out its value as a supplier would) */
    default T get() { return m_203334_(); }

    /** unwrapKey */
    Optional<ResourceKey<T>> m_203543_();

    /** direct */
    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public T m_203334_() { return value; }

        @Override
        public boolean m_203633_() { return true; }

        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
    }

    /** A holder named by its key; its value is bound when the key's entry is registered. */
    class Reference<T> implements Holder<T> {
        /**
         * No owner is kept. Minecraft's reference keeps one to check which registries it may be
         * used in.
         */
        private final ResourceKey<T> key;
        private T value;

        protected Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }

        /** createStandAlone */
        public static <T> Reference<T> m_255228_(Object owner, ResourceKey<T> key) { return new Reference<>(key, null); }

        /** bindValue */
        public void m_247654_(T value) { this.value = value; }

        @Override
        public T m_203334_() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return value;
        }

        @Override
        public boolean m_203633_() { return value != null; }

        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
