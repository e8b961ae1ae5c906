/*
 * Defines eleven colors, each with an id from 0 to 10, a lowercase serialized name and an RGB
 * java.awt.Color. Ids resolve in three ways, each with its own fallback: getFromId scans for a
 * match and falls back to CRIMSON or BLUE, byId goes through BY_ID, and getName(int) indexes
 * values() directly. Names resolve through CODEC, and the nullable id pair uses -1 for null.
 */
package talvetec.bleachreborn.bleach.types;

import java.awt.Color;
import java.util.Random;
import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

public enum BleachColorType implements StringRepresentable {
    CRIMSON(0, "crimson", new Color(220,20,0)),
    MAGENTA(1, "magenta", new Color(255,0,255)),
    INDIGO(2, "indigo", new Color(75,0,130)),
    BURNT_ORANGE(3, "burnt_orange", new Color(204,85,0)),
    GREEN(4, "green", new Color(0,128,0)),
    LIME_GREEN(5, "lime_green", new Color(50,205,50)),
    GOLDEN_YELLOW(6, "golden_yellow", new Color(255,223,0)),
    LIGHT_TEAL(7, "light_teal", new Color(0,128,128)),
    BLUE(8, "blue", new Color(0,0,255)),
    VIOLET(9, "violet", new Color(127,0,255)),
    PINK(10, "pink", new Color(255,192,203));

    public static final StringRepresentable.EnumCodec<BleachColorType> CODEC = StringRepresentable.m_216439_(BleachColorType::values);
    /**
     * Under the ZERO strategy, any id outside 0–10 resolves to the id-0 constant, CRIMSON.
     */
    private static final IntFunction<BleachColorType> BY_ID = ByIdMap.m_262839_(BleachColorType::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private final int id;
    private final String name;
    private final Color color;

    private BleachColorType(int id, String name, Color color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public static Color getColorbyId(int id) {
        return getColorTypebyId(id).getColor();
    }

    public static BleachColorType getColorTypebyId(int id) {
        return BleachColorType.getFromId(id);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Turns the name into title case: "burnt_orange" becomes "burnt orange", the letter after each
     * space is raised to give "burnt Orange", and then the first letter is raised to give "Burnt
     * Orange".
     */
    public String getDisplayName() {
        String type = getName();
        char[] phraseChars = type.replace("_", " ").toCharArray();
        // Stopping one short of the end keeps i+1 inside the array; a trailing space would have no
        // letter after it to raise.
        for (int i = 0; i < phraseChars.length - 1; i++) {
            if (phraseChars[i] == ' ')
                phraseChars[i+1] = Character.toUpperCase(phraseChars[i+1]);
        }
        phraseChars[0] = Character.toUpperCase(phraseChars[0]);
        return String.valueOf(phraseChars);
    }

    public Color getColor() {
        return color;
    }

    public static String getName(int id) {
        // Indexes by declaration order, which equals id here because the ids run 0 to 10 in order;
        // an id outside that range throws ArrayIndexOutOfBoundsException instead of falling back.
        return BleachColorType.values()[id].getDisplayName();
    }

    public static BleachColorType getFromId(int id) {
    	return BleachColorType.getFromId(id, true);
    }
    
    /**
     * Linear scan; when no constant has the id, isCero picks the fallback (true gives CRIMSON,
     * false gives BLUE), so getFromId(42, false) returns BLUE.
     */
    public static BleachColorType getFromId(int id, boolean isCero) {
        for (BleachColorType e : values()) {
            if (e.getId() == id) return e;
        }
        return isCero ? CRIMSON : BLUE;
    }

    public static BleachColorType random() {
        // The bound covers every id, PINK (id 10) included.
        return getFromId(new Random().nextInt(values().length));
    }

    /**
     * Serialized name, which CODEC matches when byName looks a constant up.
     */
    public String m_7912_() {
        return this.name;
    }

    public static BleachColorType byId(int i) {
        return BY_ID.apply(i);
    }

    public static BleachColorType byName(String s) {
        return byName(s, CRIMSON);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachColorType byName(String targetName, @Nullable BleachColorType fallback) {
        // CODEC yields null for a name no constant serializes to, and the fallback replaces that
        // null.
        BleachColorType result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }

    /**
     * Uses -1 for null, and byNullableId turns -1 back into null, so null and every constant
     * round-trip; other negative ids go through byId and become CRIMSON.
     */
    public static int getNullableId(@Nullable BleachColorType s) {
        return s != null ? s.id : -1;
    }

    @Nullable
    public static BleachColorType byNullableId(int i) {
        return i == -1 ? null : byId(i);
    }
}
