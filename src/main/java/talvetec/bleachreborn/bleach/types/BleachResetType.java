/*
 * Defines the reset kinds, with ids from 0 to 5, each holding a serialized name and two chat
 * components whose translation keys are built from that name at construction. Lookups by id, by
 * name and by an id encoding that uses -1 for null resolve the constants.
 */
package talvetec.bleachreborn.bleach.types;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

public enum BleachResetType implements StringRepresentable {
    HOLLOW(0, "hollow"),
    SPIRIT(1, "spirit"),
    TYPE(2, "zanpakuto"),
    SKILL(3, "skill"),
    FULL(4, "full"),
    KIDO(5, "kido");

    public static final StringRepresentable.EnumCodec<BleachResetType> CODEC = StringRepresentable.m_216439_(BleachResetType::values);
    /**
     * Under the ZERO strategy, any id outside 0–5 resolves to HOLLOW (id 0).
     */
    private static final IntFunction<BleachResetType> BY_ID = ByIdMap.m_262839_(BleachResetType::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private static final int NOT_SET = -1;
    private final int id;
    private final String name;
    private final Component shortName;
    private final Component longName;

    private BleachResetType(int id, String name) {
        this.id = id;
        this.name = name;
        // The keys come from the serialized name, so TYPE gets "selectWorld.gameMode.zanpakuto"
        // for the short form and "gameMode.zanpakuto" for the long form.
        this.shortName = Component.m_237115_("selectWorld.gameMode." + name);
        this.longName = Component.m_237115_("gameMode." + name);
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

    public Component getLongDisplayName() {
        return this.longName;
    }

    public Component getShortDisplayName() {
        return this.shortName;
    }

    public boolean isSpirit() {
        return this == BleachResetType.SPIRIT;
    }

    public static BleachResetType byId(int i) {
        return BY_ID.apply(i);
    }

    public static BleachResetType byName(String s) {
        // Lookup goes by serialized name, so TYPE answers to "zanpakuto", not "type"; an unmatched
        // name gives HOLLOW.
        return byName(s, HOLLOW);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachResetType byName(String targetName, @Nullable BleachResetType fallback) {
        BleachResetType result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }

    /**
     * Uses -1 for null, and byNullableId turns -1 back into null; other out-of-range ids go
     * through byId and become HOLLOW.
     */
    public static int getNullableId(@Nullable BleachResetType s) {
        return s != null ? s.id : -1;
    }

    @Nullable
    public static BleachResetType byNullableId(int i) {
        return i == -1 ? null : byId(i);
    }
}
