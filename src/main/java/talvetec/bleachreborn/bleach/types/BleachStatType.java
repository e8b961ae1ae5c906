/*
 * Lists four stat categories, each with an id and a serialized name, and maps ids and names back
 * to constants. Unknown names fall back to BASIC, and out-of-range ids resolve to the id 0 entry.
 */
package talvetec.bleachreborn.bleach.types;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

public enum BleachStatType implements StringRepresentable {
    BASIC(0, "basic"),
    /**
     * SHINIGAMI serializes as "ice", so byName("shinigami") finds no match and returns BASIC.
     */
    SHINIGAMI(1, "ice"),
    POINTS(2, "points"),
    HOLLOW(3, "hollow");
    public static final StringRepresentable.EnumCodec<BleachStatType> CODEC = StringRepresentable.m_216439_(BleachStatType::values);
    private static final IntFunction<BleachStatType> BY_ID = ByIdMap.m_262839_(BleachStatType::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private final int id;
    private final String name;
    BleachStatType(int pId, String pName) {
        this.id = pId;
        this.name = pName;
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

    public static BleachStatType byId(int pId) {
        return BY_ID.apply(pId);
    }

    public static BleachStatType byName(String pointTypeName) {
        return byName(pointTypeName, BASIC);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachStatType byName(String pTargetName, @Nullable BleachStatType pFallback) {
        // The codec returns null for an unknown name, and only then is the fallback used.
        BleachStatType stat = CODEC.m_216455_(pTargetName);
        return stat != null ? stat : pFallback;
    }
    /**
     * Encodes null as -1; byNullableId reverses this, sending -1 back to null and any other id
     * through byId.
     */
    public static int getNullableId(@Nullable BleachStatType pGameType) {
        return pGameType != null ? pGameType.id : -1;
    }

    @Nullable
    public static BleachStatType byNullableId(int pId) {
        return pId == -1 ? null : byId(pId);
    }
}
