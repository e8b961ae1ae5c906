package talvetec.bleachreborn.bleach.types;

import net.minecraft.util.StringRepresentable;

/**
 * The path a Human has been set on before evolving. Each sub-type shares the id and name of the
 * faction it leads to, so a Quincy arrow unlocking sub-type 2 points the Human at QUINCY.
 */
public enum BleachSubType implements StringRepresentable {
    NONE(BleachFaction.DEFAULT),
    QUINCY(BleachFaction.QUINCY),
    HOLLOW(BleachFaction.HOLLOW);

    private final int id;
    private final String name;

    /**
     * Two sub-types built from one faction would share an id, and byId would always return the
     * first.
     */
    private BleachSubType(BleachFaction faction) {
        this.id = faction.getId();
        this.name = faction.getName();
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
     * The ids are not continuous, so this searches them; an unknown id gives NONE.
     */
    public static BleachSubType byId(int id) {
        for (BleachSubType e : values()) {
            if (e.getId() == id) return e;
        }
        // NONE is also the fallback, so an unknown id can't be told apart from NONE's own id.
        return NONE;
    }
}
