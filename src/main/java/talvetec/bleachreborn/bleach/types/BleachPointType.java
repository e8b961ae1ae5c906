/*
 * Lists the kinds of points, with ids from 0 to 13 and serialized names, and resolves them from
 * ids, names and an id encoding that uses -1 for null.
 */
package talvetec.bleachreborn.bleach.types;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

public enum BleachPointType implements StringRepresentable {
    TOTAL(0, "total"),
    FLAME(1, "flame"),
    ICE(2, "ice"),
    POISON(3, "poison"),
    HEAL(4, "heal"),
    EARTH(5, "earth"),
    WIND(6, "wind"),
    LIGHT(7, "light"),
    DARK(8, "dark"),
    KIDO(9, "kido"),
    SPIRIT(10, "spirit"),
    SUBPOINT(11, "sub"),
    SKILL(12, "skill"),
    HOLLOW(13, "hollow");

    public static final StringRepresentable.EnumCodec<BleachPointType> CODEC = StringRepresentable.m_216439_(BleachPointType::values);
    /**
     * Under the ZERO strategy, any id outside 0–13 resolves to TOTAL (id 0).
     */
    private static final IntFunction<BleachPointType> BY_ID = ByIdMap.m_262839_(BleachPointType::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private final int id;
    private final String name;

    private BleachPointType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String m_7912_() {
        return this.name;
    }

    public boolean isKido() {
        return this == BleachPointType.KIDO;
    }

    public boolean isSpirit() {
        return this == BleachPointType.SPIRIT;
    }

    public static BleachPointType byId(int i) {
        return BY_ID.apply(i);
    }

    public static BleachPointType byName(String s) {
        // Unknown names fall back to KIDO; SUBPOINT serializes as "sub", so byName("subpoint")
        // also returns KIDO.
        return byName(s, KIDO);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachPointType byName(String targetName, @Nullable BleachPointType fallback) {
        // CODEC yields null for a name no constant serializes to, and the fallback replaces that
        // null.
        BleachPointType result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }

    /**
     * Uses -1 for null, and byNullableId turns -1 back into null; other out-of-range ids go
     * through byId and become TOTAL.
     */
    public static int getNullableId(@Nullable BleachPointType s) {
        return s != null ? s.id : -1;
    }

    @Nullable
    public static BleachPointType byNullableId(int i) {
        return i == -1 ? null : byId(i);
    }
}
