// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/** A set of holders: listed directly or named by a tag. */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    /** stream */
    Stream<Holder<T>> m_203614_();

    @Override
    default Iterator<Holder<T>> iterator() { return m_203614_().iterator(); }

    /** direct */
    @SafeVarargs
    static <T> Direct<T> m_205809_(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

    /** direct(list) */
    static <T> Direct<T> m_205800_(List<? extends Holder<T>> holders) { return new Direct<>(new ArrayList<>(holders)); }

    class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) { this.contents = contents; }

        @Override
        public Stream<Holder<T>> m_203614_() { return contents.stream(); }

        @Override
        public String toString() { return "DirectSet" + contents; }
    }

    /** The holders of a tag; filled when the tag is bound. */
    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private List<Holder<T>> contents = List.of();

        /**
         * The owner is ignored here. Minecraft keeps it to check which registries the set may be
         * used in.
         */
        public Named(Object owner, TagKey<T> key) { this.key = key; }

        /** key */
        public TagKey<T> m_205839_() { return key; }

        /** bind */
        public void m_205835_(List<Holder<T>> contents) { this.contents = List.copyOf(contents); }

        @Override
        public Stream<Holder<T>> m_203614_() { return contents.stream(); }

        @Override
        public String toString() { return "NamedSet(" + key + ")" + contents; }
    }
}
