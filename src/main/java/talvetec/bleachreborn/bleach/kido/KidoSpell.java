/*
 * Defines a fixed catalog of Kidō spells. Each spell carries an id, category, number, name and
 * description, and its gameplay requirements are derived from its number and category. Display
 * name, spirit cost, required spirit, hollow kills, point cost and mastery are all recomputed on
 * each call rather than stored. Prerequisites depend on declaration order, because byCategory
 * walks values() in that order. Id lookup scans every constant linearly.
 */
package talvetec.bleachreborn.bleach.kido;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum KidoSpell {
    /**
     * Declaration order within each category sets the prerequisite chain, so inserting or
     * reordering constants changes which spell unlocks which. Ids are grouped in blocks per
     * category: 1001 and up, 1101 and up, 1201 and up, 1301 and up.
     */
    BAKUDO_SAI(1001, Category.BAKUDO, 1, "Sai", "Restrains a target's movement."),
    BAKUDO_HAINAWA(1002, Category.BAKUDO, 4, "Hainawa", "An energy rope binds the target."),
    BAKUDO_SEKI(1003, Category.BAKUDO, 8, "Seki", "A repelling spiritual shield."),
    BAKUDO_GEKI(1004, Category.BAKUDO, 9, "Geki", "Paralyzes a target in red light."),
    BAKUDO_HORIN(1005, Category.BAKUDO, 9, "Hōrin", "A controllable binding tendril."),
    BAKUDO_TACHII(1006, Category.BAKUDO, 10, "Tachii", "Seals high-speed movement."),
    BAKUDO_NEIN(1007, Category.BAKUDO, 10, "Nein", "Seals Hollow high-speed movement."),
    BAKUDO_KYOMON(1008, Category.BAKUDO, 11, "Kyōmon", "Creates a one-way mirror barrier."),
    BAKUDO_FUSHIBI(1009, Category.BAKUDO, 12, "Fushibi", "Sets an explosive spiritual snare."),
    BAKUDO_KAGESEI(1010, Category.BAKUDO, 19, "Kagesei", "Twin stars pin a target in place."),
    BAKUDO_HAKUFUKU(1011, Category.BAKUDO, 20, "Hakufuku", "Muddles a target's consciousness."),
    BAKUDO_SEKIENTON(1012, Category.BAKUDO, 21, "Sekienton", "Creates concealing red smoke."),
    BAKUDO_KYOKKO(1013, Category.BAKUDO, 26, "Kyokkō", "Bends light to conceal the caster."),
    BAKUDO_SHITOTSU_SANSEN(1014, Category.BAKUDO, 30, "Shitotsu Sansen", "Three beams pin the target."),
    BAKUDO_WA_RAIKA(1015, Category.BAKUDO, 35, "Wa Raika", "Cuts a target off from spiritual power."),
    BAKUDO_TSURIBOSHI(1016, Category.BAKUDO, 37, "Tsuriboshi", "Creates a suspended spirit cushion."),
    BAKUDO_ENKOSEN(1017, Category.BAKUDO, 39, "Enkōsen", "Forms an arc-shaped shield."),
    BAKUDO_KAKUSHITSUIJAKU(1018, Category.BAKUDO, 58, "Kakushitsuijaku", "Reveals nearby spiritual beings."),
    BAKUDO_RIKUJOKORO(1019, Category.BAKUDO, 61, "Rikujōkōrō", "Six rods imprison the target."),
    BAKUDO_HYAPPORANKAN(1020, Category.BAKUDO, 62, "Hyapporankan", "A hundred rods immobilize the target."),
    BAKUDO_SAJO_SABAKU(1021, Category.BAKUDO, 63, "Sajō Sabaku", "Powerful chains bind the target."),
    BAKUDO_TOZANSHO(1022, Category.BAKUDO, 73, "Tōzanshō", "An inverted crystal barrier."),
    BAKUDO_GOCHUTEKKAN(1023, Category.BAKUDO, 75, "Gochūtekkan", "Five iron pillars pin the target."),
    BAKUDO_TENTEIKURA(1024, Category.BAKUDO, 77, "Tenteikūra", "Broadcasts a message through spirit."),
    BAKUDO_DANKU(1025, Category.BAKUDO, 81, "Dankū", "A wall that blocks destructive Kidō."),
    BAKUDO_SOUKATSUTEKIEN(1026, Category.BAKUDO, 90, "Sōkatsutekien", "A vast garden seals its victim."),
    BAKUDO_SHISO_KEKKAI(1027, Category.BAKUDO, 98, "Shisō Kekkai", "Four spears form a burial seal."),
    BAKUDO_KIN(1028, Category.BAKUDO, 99, "Kin", "Fabric and iron shafts fully bind a target."),
    BAKUDO_BANKIN(1029, Category.BAKUDO, 99, "Bankin", "The three-song great seal."),
    HADO_SHO(1101, Category.HADO, 1, "Shō", "A forceful spiritual thrust."),
    HADO_AOITO(1102, Category.HADO, 2, "Aoitō", "Forms a blade of Kidō energy."),
    HADO_BYAKURAI(1103, Category.HADO, 4, "Byakurai", "Fires concentrated pale lightning."),
    HADO_TSUZURI_RAIDEN(1104, Category.HADO, 11, "Tsuzuri Raiden", "Conducts lightning through a target."),
    HADO_KEIZEN_KAMA(1105, Category.HADO, 15, "Keizen Kama", "Fires a stream of radiant crosses."),
    HADO_MUSHIHAE(1106, Category.HADO, 21, "Mushihae", "Summons a devouring spiritual swarm."),
    HADO_CHO_KEIZEN_KAMA(1107, Category.HADO, 30, "Chō Keizen Kama", "Launches a giant cutting cross."),
    HADO_SHAKKAHO(1108, Category.HADO, 31, "Shakkahō", "Fires a ball of red spiritual flame."),
    HADO_SOREN_SHAKKAHO(1109, Category.HADO, 32, "Sōren Shakkahō", "Fires a barrage of red flame."),
    HADO_SOKATSUI(1110, Category.HADO, 33, "Sōkatsui", "A wide blast of blue spiritual fire."),
    HADO_KONGObAKU(1111, Category.HADO, 34, "Kongōbaku", "An adamantine sphere of destructive force."),
    HADO_RANRANHIDAN(1112, Category.HADO, 35, "Ranranhidan", "Fires five blazing triangular shots."),
    HADO_GAKI_REKKO(1113, Category.HADO, 40, "Gaki Rekkō", "A cage-like barrage of green light."),
    HADO_HAIEN(1114, Category.HADO, 54, "Haien", "Incinerating purple spiritual flame."),
    HADO_TENRAN(1115, Category.HADO, 58, "Tenran", "A widening tornado blast."),
    HADO_HYOGA_SEIRAN(1116, Category.HADO, 78, "Hyōga Seiran", "A massive freezing wave."),
    HADO_AMAHI(1117, Category.HADO, 85, "Amahi", "A weapon-fed fang of blue power."),
    HADO_HIRYUGEKIZOKUSHINTENRAIHO(1118, Category.HADO, 88, "Hiryū Gekizoku Shinten Raihō",
            "A colossal thunder cannon."),
    HADO_KUROHITSUGI(1119, Category.HADO, 90, "Kurohitsugi", "A black coffin pierced by energy spears."),
    KAIDO_FIELD_DRESSING(1201, Category.KAIDO, 10, "Field Dressing", "Closes light wounds and restores Reiatsu."),
    KAIDO_SPIRIT_MENDING(1202, Category.KAIDO, 30, "Spirit Mending", "Heals serious wounds."),
    KAIDO_REIATSU_TRANSFER(1203, Category.KAIDO, 50, "Reiatsu Transfer", "Restores an ally's spiritual energy."),
    KAIDO_GREATER_RESTORATION(1204, Category.KAIDO, 70, "Greater Restoration", "Powerful area healing."),
    KAIDO_MASTER_RESTORATION(1205, Category.KAIDO, 90, "Master Restoration", "Master-level body and spirit recovery."),
    FORBIDDEN_JIKANTEISHI(1301, Category.FORBIDDEN, 99, "Jikanteishi", "Forbidden temporal stasis."),
    FORBIDDEN_KUKANTENI(1302, Category.FORBIDDEN, 99, "Kūkanten'i", "Forbidden spatial displacement.");

    private final int id;
    private final Category category;
    /**
     * Spell number within its category, ranging from 1 to 99 among these constants. Every derived
     * cost and requirement below is computed from it.
     */
    private final int number;
    private final String name;
    private final String description;

    KidoSpell(int id, Category category, int number, String name, String description) {
        this.id = id;
        this.category = category;
        this.number = number;
        this.name = name;
        this.description = description;
    }

    public int id() {
        return this.id;
    }

    public Category category() {
        return this.category;
    }

    public int number() {
        return this.number;
    }

    public String spellName() {
        return this.name;
    }

    public String description() {
        return this.description;
    }

    /**
     * Kaidō and forbidden spells show the bare name. The others prefix the category title and
     * number, so HADO_SHAKKAHO gives "Hadō #31: Shakkahō".
     */
    public String displayName() {
        return this.category == Category.KAIDO || this.category == Category.FORBIDDEN
                ? this.name
                : this.category.title() + " #" + this.number + ": " + this.name;
    }

    /**
     * Kaidō costs 20 + number, so Spirit Mending costs 50. Every other category costs 15 + 2 ×
     * number, so Shakkahō (#31) costs 77 and a forbidden #99 costs 213.
     */
    public int spiritCost() {
        if (this.category == Category.KAIDO) {
            return 20 + this.number;
        }
        return 15 + this.number * 2;
    }

    /**
     * Forbidden spells need a flat 6000. Others need 500 + 35 × number, with a floor of 750.
     * Numbers 1–7 all need 750, since #7 would give only 745, and #31 needs 1585.
     */
    public int requiredSpirit() {
        if (this.category == Category.FORBIDDEN) {
            return 6000;
        }
        return Math.max(750, 500 + this.number * 35);
    }

    /**
     * Forbidden spells need a flat 1500 kills. Otherwise the count is 8 per number, so #1 needs 8
     * and #90 needs 720.
     */
    public int requiredHollowKills() {
        if (this.category == Category.FORBIDDEN) {
            return 1500;
        }
        return this.number * 8;
    }

    /**
     * Integer division raises the cost by one every 12 numbers, starting from 2. Shakkahō (#31)
     * costs 2 + 2 = 4. The cap of 10 is reached only from #96 up, since 95/12 = 7 gives 9.
     * Forbidden spells cost a flat 20.
     */
    public int kidoPointCost() {
        if (this.category == Category.FORBIDDEN) {
            return 20;
        }
        return Math.min(10, 2 + this.number / 12);
    }

    /**
     * Thresholds are inclusive, so Gaki Rekkō (#40) needs 7 while Enkōsen (#39) needs 5. Spells
     * numbered 75 and up need 10, and forbidden spells need 15.
     */
    public int masteryNeeded() {
        if (this.category == Category.FORBIDDEN) {
            return 15;
        }
        return this.number >= 75 ? 10 : this.number >= 40 ? 7 : 5;
    }

    /**
     * Rebuilds the category list on each call and returns the spell declared just before this one.
     * The first spell of a category gets null. Numbers play no part here: Kin and Bankin are both
     * #99, yet Kin is Bankin's prerequisite purely by order.
     */
    public KidoSpell prerequisite() {
        List<KidoSpell> spells = byCategory(this.category);
        int index = spells.indexOf(this);
        return index <= 0 ? null : spells.get(index - 1);
    }

    /**
     * Returns the first matching constant in declaration order, or null for an unknown id, so
     * callers must check the result.
     */
    public static KidoSpell byId(int id) {
        return Arrays.stream(values()).filter(spell -> spell.id == id).findFirst().orElse(null);
    }

    /**
     * Builds a new list in declaration order on every call, so callers may modify it without
     * affecting the enum. A category with no spells yields an empty list.
     */
    public static List<KidoSpell> byCategory(Category category) {
        List<KidoSpell> result = new ArrayList<>();
        for (KidoSpell spell : values()) {
            if (spell.category == category) {
                result.add(spell);
            }
        }
        return result;
    }

    /**
     * Each category pairs the title used by displayName with a colour held as an int. Only the
     * HADO and BAKUDO titles reach numbered display names, because Kaidō and forbidden names are
     * shown bare.
     */
    public enum Category {
        HADO("Hadō", 0xFFFF6B55),
        BAKUDO("Bakudō", 0xFFFFD65C),
        KAIDO("Kaidō", 0xFF70E89B),
        FORBIDDEN("Forbidden", 0xFFB78CFF);

        private final String title;
        private final int color;

        Category(String title, int color) {
            this.title = title;
            this.color = color;
        }

        public String title() {
            return this.title;
        }

        public int color() {
            return this.color;
        }
    }
}
