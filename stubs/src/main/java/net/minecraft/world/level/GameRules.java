// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** The game rules of a world: every registered key with its own value. */
public class GameRules {
    private static final Map<Key<?>, Supplier<? extends Value<?>>> TYPES = new LinkedHashMap<>();

    /** RULE_DOFIRETICK */
    public static final Key<BooleanValue> f_46131_ = m_46189_("doFireTick", Category.UPDATES, BooleanValue.m_46250_(true));
    public static final Key<BooleanValue> RULE_UNIVERSAL_ANGER = m_46189_("universalAnger", Category.MOBS, BooleanValue.m_46250_(false));
    public static final Key<BooleanValue> RULE_FORGIVE_DEAD_PLAYERS = m_46189_("forgiveDeadPlayers", Category.MOBS, BooleanValue.m_46250_(true));
    /** RULE_MOBGRIEFING */
    public static final Key<BooleanValue> f_46132_ = m_46189_("mobGriefing", Category.MOBS, BooleanValue.m_46250_(true));
    /** RULE_KEEPINVENTORY */
    public static final Key<BooleanValue> f_46133_ = m_46189_("keepInventory", Category.PLAYER, BooleanValue.m_46250_(false));
    /** RULE_DOMOBSPAWNING */
    public static final Key<BooleanValue> f_46134_ = m_46189_("doMobSpawning", Category.SPAWNING, BooleanValue.m_46250_(true));
    /** RULE_DOMOBLOOT */
    public static final Key<BooleanValue> f_46135_ = m_46189_("doMobLoot", Category.DROPS, BooleanValue.m_46250_(true));
    /** RULE_DOBLOCKDROPS */
    public static final Key<BooleanValue> f_46136_ = m_46189_("doTileDrops", Category.DROPS, BooleanValue.m_46250_(true));
    /** RULE_RANDOMTICKING */
    public static final Key<IntegerValue> f_46143_ = m_46189_("randomTickSpeed", Category.UPDATES, IntegerValue.m_46312_(3));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {
        TYPES.forEach((key, type) -> rules.put(key, type.get()));
    }

    /** register: a new rule with its category and default value */
    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        TYPES.put(key, type.factory);
        return key;
    }

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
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

        /** getId */
        public String m_46328_() { return id; }

        /** getCategory */
        public Category m_46331_() { return category; }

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

        /** deserialize */
        protected abstract void m_7377_(String text);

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

        /** set */
        public void m_46246_(boolean value, @javax.annotation.Nullable net.minecraft.server.MinecraftServer server) { this.value = value; }

        @Override
        public String m_5831_() { return Boolean.toString(value); }

        @Override
        protected void m_7377_(String text) { value = Boolean.parseBoolean(text); }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(int value) { this.value = value; }

        /** create */
        public static Type<IntegerValue> m_46312_(int value) { return new Type<>(() -> new IntegerValue(value)); }

        /** get */
        public int m_46288_() { return value; }

        /** set */
        public void m_151489_(int value, @javax.annotation.Nullable net.minecraft.server.MinecraftServer server) { this.value = value; }

        @Override
        public String m_5831_() { return Integer.toString(value); }

        @Override
        protected void m_7377_(String text) {
            try { value = Integer.parseInt(text); } catch (NumberFormatException ignored) { }
        }
    }
}
