/*
 * Defines the player factions, each with an id from 0 to 19, a serialized name and optional
 * evolution thresholds: a required XP cap and a hollow-kill count. isEnvolvable combines those
 * thresholds with isPreviousEnvolveFaction, which fixes the faction a player must currently hold
 * to move into this one. updateFaction remaps seven factions onto others, and isUpdateFaction
 * reports whether a faction is one of them. getFactionName and getFactionAdvancement map a faction
 * to a display label and an advancement path.
 */
package talvetec.bleachreborn.bleach.types;

import java.util.List;
import java.util.function.IntFunction;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;

import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Contract;

public enum BleachFaction implements StringRepresentable {
    DEFAULT(0, "none"),
    SHINIGAMI(1, "shinigami", 3000, 2500),
    QUINCY(2, "quincy", 720),
    HOLLOW(3, "hollow", 750),
    ARRANCAR(4, "arrrancar", 5000, 6000),
    VIZARD(5, "vizard"),
    HUMAN(6, "human"),
    GILLIAN(7, "gillian"),
    ADJUCHAS(8, "adjuchas", 3000, 2500),
    VASTO_ARRANCAR(9, "vasto_arrancar"),
    VASTO_LORDE(10, "vasto_lorde", 3500),
    ASCENDED_SHINIGAMI(11, "ascended_shinigami"),
    ARRANCAR_RESURRECTION(12, "arrancar_resurrection"),
    FULLBRINGER(13, "fullbringer", 750),
    SUBSTITUTE_SHINIGAMI(14, "substitute_shinigami", 750),
    LEGACY_UNUSED_15(15, "legacy_unused_15"),
    CHADS_DIABLO(16, "chads_diablo"),
    ORIHIMES_REJECTION(17, "orihimes_rejection"),
    MENOS(18, "menos", 1500, 1000),
    BOUNT(19, "bount", 750);

    public static final StringRepresentable.EnumCodec<BleachFaction> CODEC = StringRepresentable.m_216439_(BleachFaction::values);
    private static final IntFunction<BleachFaction> BY_ID = ByIdMap.m_262839_(BleachFaction::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    private final int id;
    private final String name;
    private final int requireXP;
    private final int hollowKills;
    private BleachFaction previousFaction;

    /**
     * Omitted thresholds default to 0, which any non-negative cap or kill count meets.
     */
    private BleachFaction(int id, String name) {
        this(id, name, 0, 0);
    }
    
    private BleachFaction(int id, String name, int requireXP) {
    	this(id, name, requireXP, 0);
    }

    private BleachFaction(int id, String name, int requireXP, int hollowKills) {
        this.id = id;
        this.name = name;
        this.requireXP = requireXP;
        this.hollowKills = hollowKills;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans for the id and falls back to HUMAN, whereas byId falls back through BY_ID to DEFAULT
     * (id 0).
     */
    public static BleachFaction getById(int id) {
        for (BleachFaction e : values()) {
            if (e.getId() == id) return e;
        }
        return HUMAN;
    }
    
    /**
     * Matches by substring, not equality, and returns the first hit in declaration order, or null
     * when nothing matches; "hollow" gives HOLLOW (id 3) because no earlier name contains it.
     */
    public static BleachFaction getByNameNull(String name){
    	for (BleachFaction e : values()) {
    		if (e.getName().contains(name)) return e;
    	}
    	return null;
    }

    public String m_7912_() {
        return this.name;
    }

    public static BleachFaction byId(int i) {
        return BY_ID.apply(i);
    }
    
    public static BleachFaction byName(String s) {
        return byName(s, SHINIGAMI);
    }
    
    /**
     * Ids are unique, so the scan in getById stops at this same constant and returns it.
     */
    public BleachFaction convert() {
    	return getById(this.id);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachFaction byName(String targetName, @Nullable BleachFaction fallback) {
        BleachFaction result = CODEC.m_216455_(targetName);
        return result != null ? result : fallback;
    }

    public static int getNullableId(@Nullable BleachFaction s) {
        return s != null ? s.id : -1;
    }

    @Nullable
    public static BleachFaction byNullableId(int i) {
        return i == -1 ? null : byId(i);
    }

    public boolean isFaction(BleachFaction type) {
        return this.equals(type);
    }

    public String getFactionName() {
        // Ids with no case, 0 (DEFAULT) and 6 (HUMAN), take the default label "Human", and id 15
        // gets "Human" explicitly.
        return switch(this.id) {
            default -> "Human";
            case 1 -> "Shinigami";
            case 2 -> "Quincy";
            case 3 -> "Hollow";
            case 4 -> "Arrancar";
            case 5 -> "Vizard";
            case 7 -> "Gillian";
            case 8 -> "Adjuchas";
            case 9 -> "Vasto Arrancar";
            case 10 -> "Vasto Lorde";
            case 11 -> "Ascended Shinigami";
            case 12 -> "Arrancar Resurrection";
            case 13 -> "Fullbringer";
            case 14 -> "Substitute Shinigami";
            case 15 -> "Human";
            case 16 -> "Chad's Diablo";
            case 17 -> "Orihime's Rejection";
            case 18 -> "Menos";
            case 19 -> "Bount";
        };
    }
    
    /**
     * These are the factions that updateFaction remaps.
     */
    public boolean isUpdateFaction() {
    	// Lists exactly the seven constants that have their own case in updateFaction, so this is
    	// true exactly when updateFaction returns a different constant; the list and the switch
    	// must change together.
    	List<BleachFaction> updateList = List.of(new BleachFaction[] {
    			DEFAULT, CHADS_DIABLO, ORIHIMES_REJECTION, 
    			ASCENDED_SHINIGAMI, LEGACY_UNUSED_15, GILLIAN,
    			VASTO_ARRANCAR
    	});
    	return updateList.contains(this);
    }
    
    /**
     * A single-step remap, for example GILLIAN becomes MENOS and VASTO_ARRANCAR becomes ARRANCAR;
     * every other constant returns itself.
     */
    public BleachFaction updateFaction() {
    	return switch (this) {
    		default -> this;
    		case LEGACY_UNUSED_15 -> HUMAN;
    		case DEFAULT -> HUMAN;
    		case CHADS_DIABLO,ORIHIMES_REJECTION -> FULLBRINGER;
    		case ASCENDED_SHINIGAMI -> SHINIGAMI;
    		case GILLIAN -> MENOS;
    		case VASTO_ARRANCAR -> ARRANCAR;
    	};
    }
    
    public int getRequirementCap() {
        return this.requireXP;
    }
    
    public int getRequireHollowKills() {
    	return this.hollowKills;
    }

    public boolean isEnvolvable(ExtendedPlayer props) {
    	// All three conditions must hold: for ARRANCAR the player needs a current cap of at least
    	// 5000, at least 6000 hollow kills and ADJUCHAS as their current faction.
    	return props.getCurrentCap() >= this.getRequirementCap() && this.isPreviousEnvolveFaction(props.getFactionEnum()) && props.getHollowKills() >= this.hollowKills;
    }
    
    public boolean isPreviousEnvolveFaction(BleachFaction oldFac) {
    	// Constants without a case return false, so ADJUCHAS, VASTO_LORDE and every other faction
    	// absent here never pass isEnvolvable, whatever their thresholds.
    	return switch (this) {
    		default -> false;
    		case SUBSTITUTE_SHINIGAMI, FULLBRINGER, QUINCY, BOUNT -> oldFac.isFaction(HUMAN);
    		case HOLLOW -> oldFac.isFaction(HUMAN);
    		case ARRANCAR -> oldFac.isFaction(ADJUCHAS);
    		case MENOS -> oldFac.isFaction(HOLLOW);
    		case SHINIGAMI -> oldFac.isFaction(SUBSTITUTE_SHINIGAMI);
			case VIZARD -> oldFac.isFaction(SHINIGAMI) || oldFac.isFaction(SUBSTITUTE_SHINIGAMI);
    	};
    }
    
    public String getFactionAdvancement() {
    	// Constants without a case, such as SHINIGAMI and ARRANCAR, all get "root".
    	return switch (this) {
    		default -> "root";
    		case HOLLOW -> "hollow_hollow";
    		case QUINCY -> "quincy";
    		case SUBSTITUTE_SHINIGAMI -> "human_shinigami";
    		case FULLBRINGER -> "fullbringer";
    		case BOUNT -> "bount";
    		case MENOS -> "hollow_menos";
    		case VASTO_LORDE -> "hollow_vasto";
    	};
    }
}
