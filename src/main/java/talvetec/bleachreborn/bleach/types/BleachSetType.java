/*
 * Defines five set kinds, with ids from 0 to 4 and serialized names, resolved by id, by name and
 * by an id encoding that uses -1 for null, in the same way as the other type enums.
 */
package talvetec.bleachreborn.bleach.types;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

public enum BleachSetType implements StringRepresentable {
	UNLOCK_CAP(0, "unlock_cap"),
	BANKAI(1, "bankai"),
    UNLOCK(2, "unlock_hogyoku"),
    RETURN_BODY(3, "return_body"),
    SANREI_BROKEN(4, "sanrei_broken");

    public static final StringRepresentable.EnumCodec<BleachSetType> CODEC = StringRepresentable.m_216439_(BleachSetType::values);
    /**
     * Under the ZERO strategy, any id outside 0–4 resolves to UNLOCK_CAP (id 0).
     */
    private static final IntFunction<BleachSetType> BY_ID = ByIdMap.m_262839_(BleachSetType::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private static final int NOT_SET = -1;
    private final int id;
    private final String name;

    private BleachSetType(int id, String name) {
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

    /**
     * True only for UNLOCK, whose serialized name is "unlock_hogyoku".
     */
    public boolean isSpirit() {
        return this == BleachSetType.UNLOCK;
    }

    public static BleachSetType byId(int i) {
        return BY_ID.apply(i);
    }

    public static BleachSetType byName(String s) {
        // Unknown names fall back to UNLOCK; since UNLOCK serializes as "unlock_hogyoku",
        // byName("unlock") also returns UNLOCK, through the fallback.
        return byName(s, UNLOCK);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachSetType byName(String targetName, @Nullable BleachSetType fallback) {
        BleachSetType result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }

    /**
     * Uses -1 for null, and byNullableId turns -1 back into null; other out-of-range ids go
     * through byId and become UNLOCK_CAP.
     */
    public static int getNullableId(@Nullable BleachSetType s) {
        return s != null ? s.id : -1;
    }

    @Nullable
    public static BleachSetType byNullableId(int i) {
        return i == -1 ? null : byId(i);
    }
}
