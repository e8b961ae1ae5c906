// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** The game rules of a world: every registered key with its own value. */
public class GameRules {
    private static final Map<Key<?>, Supplier<? extends Value<?>>> TYPES = new LinkedHashMap<>();

    public static final Key<BooleanValue> RULE_UNIVERSAL_ANGER = m_46189_("universalAnger", Category.MOBS, BooleanValue.m_46250_(false));
    /** RULE_MOBGRIEFING */
    public static final Key<BooleanValue> f_46132_ = m_46189_("mobGriefing", Category.MOBS, BooleanValue.m_46250_(true));
    /** RULE_DOMOBLOOT */
    public static final Key<BooleanValue> f_46135_ = m_46189_("doMobLoot", Category.DROPS, BooleanValue.m_46250_(true));
    /** RULE_RANDOMTICKING */
    public static final Key<IntegerValue> f_46143_ = m_46189_("randomTickSpeed", Category.UPDATES, IntegerValue.m_46312_(3));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {
        TYPES.forEach((key, type) -> rules.put(key, type.get()));
    }

    /** register: a new rule with its category and default value */
    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        // Keys compare by identity here, so a repeated name adds a second rule; the game compares
        // keys by name and throws on a duplicate.
        TYPES.put(key, type.factory);
        return key;
    }

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        // A rule registered after this object was built gets its default here and an unregistered
        // key throws; the game's getRule just reads its map, giving null in both cases.
        return (T) rules.computeIfAbsent(key, k -> {
            Supplier<? extends Value<?>> type = TYPES.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k);
            return type.get();
        });
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    /** getInt */
    public int m_46215_(Key<IntegerValue> key) { return m_46170_(key).m_46288_(); }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        Key(String id, Category category) { this.id = id; this.category = category; }

        @Override
        public String toString() { return id; }
    }

    public enum Category { PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC }

    public static class Type<T extends Value<T>> {
        final Supplier<T> factory;

        Type(Supplier<T> factory) { this.factory = factory; }
    }

    public abstract static class Value<T extends Value<T>> {
        /** serialize */
        public abstract String m_5831_();

        @Override
        public String toString() { return m_5831_(); }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(boolean value) { this.value = value; }

        /** create */
        public static Type<BooleanValue> m_46250_(boolean value) { return new Type<>(() -> new BooleanValue(value)); }

        /** get */
        public boolean m_46223_() { return value; }

        @Override
        public String m_5831_() { return Boolean.toString(value); }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(int value) { this.value = value; }

        /** create */
        public static Type<IntegerValue> m_46312_(int value) { return new Type<>(() -> new IntegerValue(value)); }

        /** get */
        public int m_46288_() { return value; }

        @Override
        public String m_5831_() { return Integer.toString(value); }
    }
}
