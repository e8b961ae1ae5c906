package talvetec.bleachreborn.bleach.types;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

/**
 * The words of /bleachplayer toggle. THREE_DIMENSION is typed as "3d", the word the command help
 * shows.
 */
public enum BleachToggleType implements StringRepresentable {
    HOLLOW(0, "hollow"),
    HOLLOW_SKIN(1, "hollow_skin"),
    THREE_DIMENSION(2, "3d");

    /**
     * The codec looks names up by the strings m_7912_ returns, so the command words are exactly
     * these, e.g. "3d" and never "three_dimension".
     */
    public static final StringRepresentable.EnumCodec<BleachToggleType> CODEC = StringRepresentable.m_216439_(BleachToggleType::values);
    private final int id;
    private final String name;

    private BleachToggleType(int id, String name) {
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
     * The argument passes a null fallback, so an unknown word is reported instead of toggling
     * something.
     */
    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachToggleType byName(String targetName, @Nullable BleachToggleType fallback) {
        // The codec gives null for a word it does not know, and the fallback takes its place.
        BleachToggleType result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }
}
