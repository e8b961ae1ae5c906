/*
 * Gives each unlock flag an int id and a lowercase word. The codec built from values() turns a
 * word such as "cap" back into its constant, and byName falls back to the given value when no
 * constant has that word.
 */
package talvetec.bleachreborn.bleach.types;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

/**
 * The two unlock flags a player carries: BANKAI for the bankai unlock and CAP for the capacity
 * unlock.
 */
public enum BleachUnlockType implements StringRepresentable {
    BANKAI(0, "bankai"),
    CAP(1, "cap");

    public static final StringRepresentable.EnumCodec<BleachUnlockType> CODEC = StringRepresentable.m_216439_(BleachUnlockType::values);
    private final int id;
    private final String name;

    private BleachUnlockType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the word CODEC matches, so changing a constant's word changes what byName accepts.
     */
    public String m_7912_() {
        return this.name;
    }

    /**
     * A non-null fallback always gives a non-null result; with a null fallback an unknown word
     * returns null, so the caller must check for it.
     */
    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachUnlockType byName(String targetName, @Nullable BleachUnlockType fallback) {
        BleachUnlockType result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }
}
