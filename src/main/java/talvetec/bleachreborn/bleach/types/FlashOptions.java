package talvetec.bleachreborn.bleach.types;

import java.util.function.IntFunction;

import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

/**
 * Key actions sent from client to server as their int id: FlashMessage carries the first six,
 * ToggleMessage the movement toggles JUMP, SPEED and FLY.
 */
public enum FlashOptions implements StringRepresentable {
    FLASH(0, "flash"),
    MEDITATION(1, "meditation"),
    SPIRIT_PRESSURE(2, "spirit_pressure"),
    HOLLOW_BITE(3, "hollow_bite"),
    ZANPAKATO_DOWN(4, "zanpakato_down"),
    /**
     * Sent by the skill key, which uses the currently selected skill.
     */
    KIDO(5, "kido"),
    /**
     * The id map needs ids running from 0 without gaps or repeats and rejects any other set when
     * the class loads, so new actions take the next free id.
     */
    JUMP(6, "jump"),
    SPEED(7, "speed"),
    FLY(8, "fly");

    /**
     * An id out of range reads as FLASH (id 0).
     */
    private static final IntFunction<FlashOptions> BY_ID = ByIdMap.m_262839_(FlashOptions::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private final int id;
    private final String name;

    private FlashOptions(int id, String name) {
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
     * Every int maps to some action, so decoding a message never fails.
     */
    public static FlashOptions byId(int i) {
        return BY_ID.apply(i);
    }
}
