/*
 * Pairs each hollow body slot with a catalogue of parts. Each nested catalogue gives every part an
 * int id and a lowercase word. byId turns a stored id back into a part, byName turns a typed word
 * back into one through the codec, and getNameCapitalized gives the display form through the
 * shared capitalize helper. The slot constants hold only their word and do not point at their
 * catalogue, so the calling code picks the catalogue that matches a slot itself.
 */
package talvetec.bleachreborn.bleach.types;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

/**
 * The five body slots a hollow player customises. The player keeps one part id per slot, and each
 * slot has its own catalogue of parts below. DEFAULT is id 0 in every catalogue, so a stored id
 * out of range reads back as the default part.
 */
public enum HollowPart {
    HEAD("head"),
    TORSO("torso"),
    TAIL("tail"),
    ARMS("arms"),
    LEGS("legs");

    private final String name;

    private HollowPart(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * "scorpion" becomes "Scorpion".
     */
    private static String capitalize(String name) {
        // Upper-cases only the first character and keeps the rest unchanged. It needs a non-empty
        // name, which every part has.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * Head parts. SPITTER is needed for the Glob skill.
     */
    public enum Heads implements StringRepresentable {
        DEFAULT(0, "default"),
        HORNED(1, "horned"),
        SPITTER(2, "spitter");

        /**
         * Finds a part by the word m_7912_ returns, so "spitter" gives SPITTER.
         */
        public static final StringRepresentable.EnumCodec<Heads> CODEC = StringRepresentable.m_216439_(Heads::values);
        /**
         * Built from values() and keyed by getId, so ids must run 0, 1, 2 with no gaps or repeats.
         * An id such as 3 or -1 gives DEFAULT, and a new part must take the next free id so stored
         * ids keep their meaning.
         */
        private static final IntFunction<Heads> BY_ID = ByIdMap.m_262839_(Heads::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        private final int id;
        private final String name;

        private Heads(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameCapitalized() {
            return capitalize(name);
        }

        /**
         * This is the word CODEC matches, so renaming it changes what byName accepts.
         */
        public String m_7912_() {
            return this.name;
        }

        public static Heads byId(int i) {
            return BY_ID.apply(i);
        }

        /**
         * The catalogues are separate, so byName("golem", DEFAULT) on Heads gives DEFAULT: golem
         * is only an arm part.
         */
        @Nullable
        @Contract("_,!null->!null;_,null->_")
        public static Heads byName(String targetName, @Nullable Heads fallback) {
            Heads result = CODEC.m_216455_(targetName);
            return result != null ? result : fallback;
        }
    }

    /**
     * Torso parts; the player data calls this slot the back. INSECT takes no fall damage, and
     * SPIKED hurts whoever hits its wearer.
     */
    public enum Torsos implements StringRepresentable {
        DEFAULT(0, "default"),
        INSECT(1, "insect"),
        SPIKED(2, "spiked");

        public static final StringRepresentable.EnumCodec<Torsos> CODEC = StringRepresentable.m_216439_(Torsos::values);
        /**
         * Same id rule as Heads, so byId(2) gives SPIKED and byId(3) gives DEFAULT.
         */
        private static final IntFunction<Torsos> BY_ID = ByIdMap.m_262839_(Torsos::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        private final int id;
        private final String name;

        private Torsos(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameCapitalized() {
            return capitalize(name);
        }

        public String m_7912_() {
            return this.name;
        }

        public static Torsos byId(int i) {
            return BY_ID.apply(i);
        }

        @Nullable
        @Contract("_,!null->!null;_,null->_")
        public static Torsos byName(String targetName, @Nullable Torsos fallback) {
            // An unknown word yields the fallback, which here is null only when the caller passes
            // null.
            Torsos result = CODEC.m_216455_(targetName);
            return result != null ? result : fallback;
        }
    }

    /**
     * Tail parts. SCORPION poisons what its wearer strikes.
     */
    public enum Tails implements StringRepresentable {
        DEFAULT(0, "default"),
        SHARK(1, "shark"),
        SCORPION(2, "scorpion");

        public static final StringRepresentable.EnumCodec<Tails> CODEC = StringRepresentable.m_216439_(Tails::values);
        /**
         * Ids 0 to 2 map to DEFAULT, SHARK and SCORPION; any other id gives DEFAULT.
         */
        private static final IntFunction<Tails> BY_ID = ByIdMap.m_262839_(Tails::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        private final int id;
        private final String name;

        private Tails(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameCapitalized() {
            return capitalize(name);
        }

        public String m_7912_() {
            return this.name;
        }

        public static Tails byId(int i) {
            return BY_ID.apply(i);
        }

        @Nullable
        @Contract("_,!null->!null;_,null->_")
        public static Tails byName(String targetName, @Nullable Tails fallback) {
            Tails result = CODEC.m_216455_(targetName);
            return result != null ? result : fallback;
        }
    }

    /**
     * Arm parts. GOLEM hits harder and knocks targets back.
     */
    public enum Arms implements StringRepresentable {
        DEFAULT(0, "default"),
        GOLEM(1, "golem");

        public static final StringRepresentable.EnumCodec<Arms> CODEC = StringRepresentable.m_216439_(Arms::values);
        /**
         * With only two parts, every id except 1 gives DEFAULT.
         */
        private static final IntFunction<Arms> BY_ID = ByIdMap.m_262839_(Arms::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        private final int id;
        private final String name;

        private Arms(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameCapitalized() {
            return capitalize(name);
        }

        public String m_7912_() {
            return this.name;
        }

        public static Arms byId(int i) {
            return BY_ID.apply(i);
        }

        @Nullable
        @Contract("_,!null->!null;_,null->_")
        public static Arms byName(String targetName, @Nullable Arms fallback) {
            // With a null fallback, a head or tail word passed here returns null.
            Arms result = CODEC.m_216455_(targetName);
            return result != null ? result : fallback;
        }
    }

    /**
     * Leg parts.
     */
    public enum Legs implements StringRepresentable {
        DEFAULT(0, "default"),
        HEAVY(1, "heavy");

        public static final StringRepresentable.EnumCodec<Legs> CODEC = StringRepresentable.m_216439_(Legs::values);
        /**
         * Any id except 1 gives DEFAULT, so byId(1) is the only way to get HEAVY.
         */
        private static final IntFunction<Legs> BY_ID = ByIdMap.m_262839_(Legs::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        private final int id;
        private final String name;

        private Legs(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameCapitalized() {
            return capitalize(name);
        }

        public String m_7912_() {
            return this.name;
        }

        public static Legs byId(int i) {
            return BY_ID.apply(i);
        }

        @Nullable
        @Contract("_,!null->!null;_,null->_")
        public static Legs byName(String targetName, @Nullable Legs fallback) {
            // The lookup depends only on the word. Passing DEFAULT as the fallback keeps the
            // result non-null.
            Legs result = CODEC.m_216455_(targetName);
            return result != null ? result : fallback;
        }
    }
}
