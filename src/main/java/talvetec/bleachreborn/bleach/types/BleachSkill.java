/*
 * Defines every skill of the mod as an enum constant carrying a numeric id, a lowercase key, an
 * optional icon item supplier, a connect flag and a SkillInfo with level cap, kido flag, cooldown,
 * point cost and equip/hidden flags. Callers resolve skills by id through BY_ID or the linear
 * getFromId, or by key through CODEC, and get DEFAULT or a chosen fallback on a miss. getIcon
 * turns the icon supplier into a stack and tags items that several skills share with "bleachid".
 * canEquip and canLevelup test an ExtendedPlayer against per-skill rules and return untyped lists
 * that pair the verdict with tooltip text.
 */
package talvetec.bleachreborn.bleach.types;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.other.ItemSkill;

import net.minecraft.network.chat.Component;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Contract;

public enum BleachSkill implements StringRepresentable {
    /**
     * Id 0 is the entry that both id lookups return on a miss. The (Item) null cast selects the
     * Item overload, which stores no icon, so getIcon yields the empty stack for this skill.
     */
    DEFAULT(0, (Item) null,"all", "Default", "test", false, SkillInfo.empty()),
    SHI_BAKUDO_1(1, "bakudo_1", "Bakudo 1: Sai", "Restrain targets movement with slowness", SkillInfo.kido().increaseCostAble()),
    SHI_HADO_4(2, "hado_4", "Hado 4: Byakurai", "Discharge bolt of lightning on target", SkillInfo.kido()),
    SHI_KAIDO_1(3, "kaido_1", "Kaido", "Healing, restore your hearts", SkillInfo.kido()),

    FBR_ORIHIME_ATTACK(4, "orihime_attack", "Orihime: Koten Zanshun", "Launch a focused spiritual projectile", new SkillInfo(10,false,30)),
    FBR_ORIHIME_DEFENSE(5, "orihime_defense", "Orihime: Santen Kesshun", "Shield yourself or your selected party member", new SkillInfo(10, false, 300)),
    FBR_ORIHIME_HEALING(6, "orihime_healing", "Orihime: Sōten Kisshun", "Heal yourself or your selected party member", new SkillInfo(10, false, 30)),
    FBR_CHAD_ATTACK(7, ModItems.DIABLO, "chad_attack", "El Directo", "Fire a concentrated medium-range spiritual beam", new SkillInfo(10, false, 160, 1)),
    FBR_CHAD_DEFENSE(8, ModItems.DIABLO, "chad_defense", "Brazo Derecho del Gigante", "Gain a powerful defensive boost", new SkillInfo(10, false, 400, 1)),
    FBR_CHAD_HEALING(9, ModItems.DIABLO, "chad_healing", "Second Wind", "Actively heal, gain regeneration, and clear Weakness and Slowness", new SkillInfo(10, false, 240)),

    QCY_HEIZEN(10, ModItems.GINTO_FULL, "quincy_heizen", "Heizen", "Project the block using currently under around you", SkillInfo.ginto()),
    QCY_SEELESCHENIER(11, ModItems.SEELE_ACTIVE, "quincy_seele", "Seeleschenier", "Passively active and use Seele as arrow", SkillInfo.passiveEquipable()),
    QCY_SPRENGER(12, ModItems.SEELE, "quincy_sprenger", "Sprenger", "5 Seeles", SkillInfo.ginto()),

    /**
     * setBaseCooldownTime replaces the 30 from basic() with 200, so Cero cools down longer than
     * Glob; Bite likewise gets 75.
     */
    HLW_CERO(13, "hollow_cero", "Cero", "Fire a powerful blast ", SkillInfo.basic().setBaseCooldownTime(200)),
    HLW_GLOB(14, Items.f_42518_, "hollow_glob", "Glob", "Fire a poisonous projectile", SkillInfo.basic()),
    HLW_BITE(15, "hollow_bite", "Bite", "Hollow Bite", SkillInfo.basic().setBaseCooldownTime(75)),

    /**
     * Passing false here marks the skill as not connected; the overloads without this argument all
     * pass true.
     */
    VZD_MASK(16, ModItems.HOLLOW_HELMET, "vizard_mask_boost", "Vizard mask", "Hollow mask released", false, SkillInfo.passiveLeveled()),
    ARC_RESURRECTION(17, ModItems.ZANPAKUTO, "arrancar_resurrection", "Arrancar Resurrection", "Arrancar zanpakuto released", false, SkillInfo.passiveLeveled()),
    QCY_MULTI_ENERGY(18, ModItems.QUINCY_WEB, "quincy_multi",  "Energy Arrow Multis", "Shoots multiple energy arrows at once", SkillInfo.passiveEquipable()),
    BNT_HEALING(19, "bount_healing", "Healing", "Drain nearby target energy to heal yourself", SkillInfo.basic()),
    BNT_DRAIN_BOOST(20, ModItems.SOUL_BOTTLE, "bount_drain_boost", "Drain Boost", "Drain the targets energy in and area and boost yourself", SkillInfo.basic()),
    BNT_DOLL(21, ModItems.BOUNT_DOLL, "bount_doll", "Doll Summon", "Summoning doll to help you attacking", SkillInfo.basic()),

    /**
     * Both Quincy releases are hidden, single-level and use cooldown 1000; canLevelup gates them
     * on the broken Sanrei glove and on Letzt Stil respectively.
     */
    QCY_LETZT_STIL(22,"quincy_letzt_stil", "Letzt Stil", "Last Style, imperfect released", new SkillInfo(1, false,1000).setHidden(true)),
    QCY_VOLLSTANDIG(23,"quincy_vollstandig", "Vollständig", "Complete, perfected released", new SkillInfo(1, false,1000).setHidden(true)),
    QCY_SKLAVEREI(24,ModItems.SANREI_BOW, "quincy_sklaverei", "Sklaverei", "Additionally boost your Vollständig power and heal yourself", SkillInfo.passiveEquipable().setHidden(true)),

    SHI_SHIKAI(25, "shinigami_shikai", "Shikai", "Shikai released", new SkillInfo(1, false, 0).setHidden(true)),
    SHI_BANKAI(26, "shinigami_bankai", "Bankai", "Bankai released", new SkillInfo(1, false, 0).setHidden(true)),
    FBR_ORIHIME_REFLECT(27, "orihime_reflect", "Orihime: Shiten Kōshun", "Reduce incoming damage and reflect part of it", new SkillInfo(10, false, 400)),

    FBR_ICHIGO(28,ModItems.SUBSTITUTE_BADGE,"ichigo_badge","Substitute badge","Substitute badge sword released", SkillInfo.passiveLeveled().setHidden(true)),
    VZD_INNER_HOLLOW(29,"vizard_inner_hollow",  "Vizard: Inner Hollow", "Transform back to previous faciton and vizard", new SkillInfo(1,false,0). setHidden(true)),
    ALL_FLASH_STEP(30,ModItems.SUBSTITUTE_BADGE,"all_flash_step", "Flashstep", "Flash step,\n Use Flash step keybind", SkillInfo.passiveLeveled()),

    QCY_BLUT_ARTERIE(31, "quincy_blut_arterie", "Blut Arterie", "Reinforce the bloodstream with Reishi for offensive power", new SkillInfo(1, false,600)),
    QCY_BLUT_VENE(32, "quincy_blut_vene", "Blut Vene", "Reinforce the bloodstream with Reishi for defensive protection", new SkillInfo(1, false,600)),
    QCY_RANSOTENGAI(33, "quincy_ransotengai", "Ransōtengai", "Control the body with Reishi threads and fight through disabling injuries", new SkillInfo(1, false, 1200, 5)),

    /**
     * The mastery entries have 500 levels, cooldown 0 and cost 1, and equipAble(false) marks them
     * as not equippable.
     */
    FBR_HEALING_MASTERY(34, "fullbring_healing_mastery", "Healing Mastery", "Gradually increase active Fullbring healing (maximum 500)", new SkillInfo(500, false).equipAble(false)),
    FBR_REGEN_AURA(35, "fullbring_regen_aura", "Restoration Aura", "Give regeneration to yourself or your selected party member", new SkillInfo(10, false, 100)),
    FBR_CLEANSE(36, "fullbring_cleanse", "Soul Cleanse", "Remove harmful effects from your selected party member", new SkillInfo(5, false, 200)),
    FBR_GROUP_RESTORE(37, "fullbring_group_restore", "Group Restoration", "Heal every nearby member of your party", new SkillInfo(10, false,160)),

    FBR_DEFENSE_MASTERY(38, "fullbring_defense_mastery", "Barrier Mastery", "Gradually increase Fullbring barrier strength and duration (maximum 500)", new SkillInfo(500, false).equipAble(false)),
    FBR_GUARD_ALLY(39, "fullbring_guard_ally", "Guard Ally", "Give Resistance and Absorption to your selected party member", new SkillInfo(10, false, 400)),
    FBR_GROUP_BARRIER(40, "fullbring_group_barrier", "Group Barrier", "Protect every nearby member of your party", new SkillInfo(10, false, 600)),
    FBR_LAST_STAND(41, "fullbring_last_stand", "Last Stand", "Emergency Resistance and Absorption without healing", new SkillInfo(5, false, 1200)),

    FBR_ATTACK_MASTERY(42, "fullbring_attack_mastery", "Fullbring Power", "Gradually scale every Fullbring weapon and attack (maximum 500)", new SkillInfo(500, false).equipAble(false)),
    FBR_POWER_STRIKE(43, "fullbring_power_strike", "Power Strike", "Temporarily gain Strength and Speed", new SkillInfo(10, false, 100)),
    FBR_SPIRIT_VOLLEY(44, "fullbring_spirit_volley", "Spirit Volley", "Launch three spiritual projectiles", new SkillInfo(10, false, 80)),
    FBR_EXECUTION(45, "fullbring_execution", "Execution", "Spend substantial Spirit to deal extra damage to weakened enemies", new SkillInfo(500, false).equipAble(false)),

    VZD_PATH(46, ModItems.HOGYOKU, "vizard_path", "Vizard Path", "Learn to survive Hollowfication and awaken Vizard power with the Hogyoku", new SkillInfo(1, false, 0, 5).equipAble(false)),
    FBR_LA_MUERTE(47, ModItems.DIABLO, "fullbring_la_muerte", "La Muerte", "Focus power into the Diablo arm for a devastating close-range strike", new SkillInfo(10, false, 600, 3));

    private int id;
    private String name;
    private Component displayName;
    private Component description;
    @Nullable
    private Supplier<? extends Item> icon;
    /**
     * True unless a constructor receives an explicit false, as DEFAULT, VZD_MASK and
     * ARC_RESURRECTION do.
     */
    private final boolean connect;
    private final SkillInfo skillInfo;
    private int maxLevel ;
    /**
     * CODEC matches the strings returned by m_7912_, which is each constant's name field such as
     * "hado_4", so those keys must stay unique.
     */
    public static final StringRepresentable.EnumCodec<BleachSkill> CODEC = StringRepresentable.m_216439_(BleachSkill::values);
    /**
     * BY_ID indexes the constants by getId, and ids outside the table resolve through the ZERO
     * strategy to the id 0 entry, DEFAULT; the ids run from 0 to 47 without gaps.
     */
    private static final IntFunction<BleachSkill> BY_ID = ByIdMap.m_262839_(BleachSkill::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);

    /**
     * Wraps a non-null Item in a constant supplier, so every constructor ends up storing a
     * Supplier; null stays null.
     */
    BleachSkill(int pId, @Nullable Item icon, String pName, String displayName, String description, boolean connect, SkillInfo skillInfo) {
        this(pId, icon == null ? null : ()->icon, pName, displayName, description, connect, skillInfo);
    }

    /**
     * Core constructor that every overload reaches. The display name and description components
     * come from keys built from pName, e.g. "hado_4" gives skill.bleachreborn.hado_4.name and
     * skill.bleachreborn.hado_4.description.
     */
    BleachSkill(int pId, @Nullable Supplier<? extends Item> icon, String pName, String displayName, String description, boolean connect, SkillInfo skillInfo) {
        this.id = pId;
        this.name = pName;
        this.displayName = Component.m_237115_(String.format("skill.bleachreborn.%s.name", pName));
        this.description = Component.m_237115_(String.format("skill.bleachreborn.%s.description", pName));
        this.icon = icon;
        this.connect = connect;
        this.skillInfo = skillInfo;
    }

    /**
     * RegistryObject is a Supplier of the item, so the cast only picks the core constructor and
     * defers the item lookup until getIcon calls get().
     */
    BleachSkill(int pId, RegistryObject<Item> icon, String pName, String displayName, String description, boolean connect, SkillInfo skillInfo) {
        this(pId, (Supplier<? extends Item>) icon, pName, displayName, description, connect, skillInfo);
    }

    /**
     * Skills without an explicit icon use ModItems.SKILL_ITEM.
     */
    BleachSkill(int pId, String pName, String displayName, String description, boolean connect,SkillInfo skillInfo) {
        this(pId, ModItems.SKILL_ITEM,  pName, displayName, description, connect, skillInfo);
    }

    BleachSkill(int pId, RegistryObject<Item> icon, String pName, String displayName, String description, SkillInfo skillInfo) {
        this(pId, (Supplier<? extends Item>) icon, pName, displayName, description, true, skillInfo);
    }

    BleachSkill(int pId, Item icon, String pName, String displayName, String description, SkillInfo skillInfo) {
        this(pId, icon, pName, displayName, description, true, skillInfo);
    }

    /**
     * Shortest common form: SKILL_ITEM icon and connect set to true.
     */
    BleachSkill(int pId, String pName, String displayName, String description, SkillInfo skillInfo) {
        this(pId, ModItems.SKILL_ITEM,pName, displayName, description, true, skillInfo);
    }

    /**
     * Overload without a description argument; it passes "test" as the description text.
     */
    BleachSkill(int pId, RegistryObject<Item> icon, String pName, String displayName, SkillInfo skillInfo) {
        this(pId, (Supplier<? extends Item>) icon, pName, displayName, "test", true, skillInfo);
    }

    /**
     * Array lookup through BY_ID, so it never returns null; an unknown id gives DEFAULT.
     */
    public static BleachSkill byId(int pId) {
        return BY_ID.apply(pId);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Builds a readable label from the key: "hado_4" becomes "hado 4", then the first letter is
     * upper-cased and the rest lower-cased, giving "Hado 4". The key must not be empty, or
     * substring throws.
     */
    public String getNameFormatted() {
        String name  = this.name;
        return name.substring(0, 1).toUpperCase() + name.replace("_", " ").substring(1).toLowerCase();
    }

    public Component getDisplayName() {
        return this.displayName;
    }

    public int getId() {
        return this.id;
    }
    /**
     * Reads the level cap from SkillInfo, e.g. 8 for the kido presets and 500 for the mastery
     * skills.
     */
    public int getLevelMax(){
        return this.skillInfo.maxLevel;
    }
    /**
     * Linear scan over all constants that returns DEFAULT when no id matches, the same result byId
     * gives for an unknown id.
     */
    public static BleachSkill getFromId(int id) {
        for(BleachSkill e : BleachSkill.values()) {
            if(e.getId() == id) return e;
        }
        return BleachSkill.DEFAULT;
    }

    public String m_7912_() {
        return this.name;
    }

    /**
     * Unknown names fall back to SHI_BAKUDO_1 here, not to DEFAULT.
     */
    public static BleachSkill byName(String pointTypeName) {
        return byName(pointTypeName, SHI_BAKUDO_1);
    }

    @Nullable
    @Contract("_,!null->!null;_,null->_")
    public static BleachSkill byName(String pTargetName, @Nullable BleachSkill pFallback) {
        // The codec lookup yields null for an unknown name, and only then is the fallback used, so
        // a null fallback can still produce null.
        BleachSkill skill = CODEC.m_216455_(pTargetName);
        return skill != null ? skill : pFallback;
    }

    /**
     * Resolves the supplier to a fresh default stack of the icon item, then swaps or tags it so
     * that skills sharing an item carry a distinguishing "bleachid" float.
     */
    public ItemStack getIcon() {
        // Stays the empty stack when no icon supplier was given, as for DEFAULT.
        ItemStack icon = ItemStack.f_41583_;
        if(this.icon!=null){
            icon = this.icon.get().m_7968_();
        }
        // Some skills share an item and are told apart by the "bleachid" tag
        if (icon.m_41720_() instanceof ItemSkill){
            // Any ItemSkill icon is replaced by a SKILL_ITEM stack whose "bleachid" is the id
            // divided by ten as a float, e.g. id 2 gives 0.2 and id 13 gives 1.3.
            icon = ModItems.SKILL_ITEM.get().m_7968_();
            icon.m_41784_().m_128350_("bleachid", (float) id /10);
        } else if (is(QCY_SPRENGER)) {
            icon = ModItems.SEELE_ACTIVE.get().m_7968_();
            icon.m_41784_().m_128350_("bleachid", 1);
        }
        else if (is(FBR_CHAD_DEFENSE)) {
            icon = ModItems.DIABLO.get().m_7968_();
            icon.m_41784_().m_128350_("bleachid", 1);
        }
        else if (is(FBR_CHAD_ATTACK)){
            icon = ModItems.DIABLO.get().m_7968_();
            icon.m_41784_().m_128350_("bleachid", 2);
        }
        return icon;
    }
    public boolean isConnect(){
        return this.connect;
    }

    public Component getDescription() {
        return this.description;
    }

    public SkillInfo getSkillInfo() {
        return this.skillInfo;
    }

    // Returns [allowed, requirement text]
    public static List canEquip(BleachSkill skill, ExtendedPlayer props) {
        // The map is built on every call, so each requirement expression, such as
        // props.getHeadEnum(), runs whatever skill is passed, and props must not be null.
        Map<BleachSkill, List> info = Map.of(
                HLW_GLOB, List.of(props.getHeadEnum().equals(HollowPart.Heads.SPITTER), "\nRequire Hollow Spitter Head")
        );
        // Only HLW_GLOB has an entry. It is allowed only with the Spitter head, and the second
        // element holds text describing that requirement.
        if (info.containsKey(skill)){
            return info.get(skill);
        }
        // Skills without a rule are allowed, with empty text.
        return List.of(true, "");
    }

    // Returns [requirements met, requirement text, has requirements]
    public static List canLevelup(BleachSkill skill, ExtendedPlayer props) {
        // As in canEquip, all seven rules are evaluated on each call, and the texts use § colour
        // codes. SHI_SHIKAI, for example, needs capacity 1500, 500 TOTAL points and enough
        // meditation checkpoints. With capacity 1600, 500 points and 3 of 4 checkpoints, the first
        // element is false and the text reads "3/4".
        Map<BleachSkill, List> info = Map.of(
                QCY_SPRENGER, List.of(props.getSkillLevel(QCY_SEELESCHENIER) >= 1, "§3\n⤠ Seeleschenier unlocked",true),
                QCY_LETZT_STIL, List.of(props.getSanreiBroken(), "§3\n⤠ Break Sanrei Glove", true),
                QCY_VOLLSTANDIG, List.of(props.getSkillLevel(QCY_LETZT_STIL) >= 1,"§3\n⤠ Letz Stil unlocked\n⤠ Interact with §bY.....",true),
                SHI_BANKAI, List.of(props.getCurrentCap() >= 2500 && props.getBankaiUnlock(), "§3\n⤠ Capacity spirit energy 2500 and above" +
                        "\n⤠ Shinigami shikai unlocked" +
                        "\n⤠ Fight Inner spirit (Meditation 1800+, Hollow kills 1000+)",true),
                SHI_SHIKAI, List.of(props.getCurrentCap() >= 1500
                        && props.getPoints(BleachPointType.TOTAL) >= 500
                        && props.getShikaiMeditationCheckpoints() >= props.getRequiredShikaiMeditationCheckpoints(),
                        "§3\n- Spirit capacity 1500 or above"
                        + "\n- Zanpakuto element points total of 500"
                        + "\n- Type meditation checkpoints "
                        + props.getShikaiMeditationCheckpoints() + "/" + props.getRequiredShikaiMeditationCheckpoints()
                        + "\n- Meditate at " + props.getShikaiMeditationRequirement(), true),
                VZD_PATH, List.of((props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || props.isFaction(BleachFaction.SHINIGAMI))
                        && props.hasShikai(),
                        "§3\n- Substitute Shinigami or Shinigami"
                        + "\n- Shikai unlocked"
                        + "\n- The Hogyoku transformation later requires " + CommonConfig.vizardRequiredSpirit
                        + " Spirit and " + CommonConfig.vizardRequiredHollowKills + " Hollow kills", true),
                FBR_ORIHIME_REFLECT, List.of(props.getCurrentCap() >= 800
                        && props.getSkillLevel(FBR_ORIHIME_DEFENSE) >= 2,
                        "§3\n⤠ Capacity spirit energy 800 and above\n⤠ Santen Kesshun level 2 unlocked", true)
        );
        // Entries that have a rule report true in the third element; FBR_ORIHIME_REFLECT, for
        // instance, needs capacity 800 and Santen Kesshun level 2.
        if (info.containsKey(skill)){
            return info.get(skill);
        }
        // Skills with no rule count as met, have no text and report no requirements.
        return List.of(true, "",false);
    }

    /**
     * Enum constants are singletons, so equals here is an identity check.
     */
    public boolean is(BleachSkill skill) {
        return this.equals(skill);
    }

    /**
     * Each of these four also has an unlock rule in canLevelup.
     */
    public boolean isLockedSkill() {
        return is(SHI_SHIKAI) || is(SHI_BANKAI) || is(QCY_LETZT_STIL) || is(QCY_VOLLSTANDIG);
    }

    /**
     * Per-skill tuning created once per constant. The presets below fix the level cap, kido flag
     * and cooldown, and chained setters that return this adjust it while the enum is initialised.
     */
    public static class SkillInfo{
        private boolean requireParent;
        int maxLevel;
        boolean requireKido;
        int cooldownTime;
        int pointCost;
        /**
         * One flag per level index, filled only by increaseCostAble; otherwise the list stays
         * empty.
         */
        List<Boolean> canIncreaseCostAtLevel  ;
        boolean equipAble;
        boolean hidden;

        public SkillInfo(int maxLevel, boolean requireKido, int cooldownTime, int pointCost) {
            this.maxLevel = maxLevel;
            this.requireKido = requireKido;
            this.cooldownTime = cooldownTime;
            this.pointCost = pointCost;
            // The capacity argument adds no elements, so the list starts empty and every level
            // reads as false in canIncreasePointCostAtLevel.
            this.canIncreaseCostAtLevel = new ArrayList<>(maxLevel);
            this.equipAble = true;
            this.hidden = false;
            this.requireParent = false;
        }

        public SkillInfo(int maxLevel, boolean requireKido, int cooldownTime) {
            this(maxLevel, requireKido, cooldownTime, 1);
        }
        public SkillInfo(int maxLevel, boolean requireKido) {
            this(maxLevel, requireKido, 0, 1);
        }

        /**
         * DEFAULT's info: one level, no kido, cooldown 0, cost 1.
         */
        public static SkillInfo empty() {
            return new SkillInfo(1, false);
        }

        /**
         * Kido preset: 8 levels, kido required, cooldown 50, cost 1. The ginto and basic presets
         * differ only in the kido flag and in a cooldown of 50 or 30.
         */
        public static SkillInfo kido() {
            return new SkillInfo(8, true, 50);
        }

        public static SkillInfo ginto() {
            return new SkillInfo(8, false, 50);
        }

        public static SkillInfo basic() {
            return new SkillInfo(8, false, 30);
        }

        public static SkillInfo passive() {
            return new SkillInfo(1, false).equipAble(false);
        }
        public static SkillInfo passiveEquipable() {
            return new SkillInfo(1, false);
        }

        /**
         * passive and passiveLeveled are not equippable and have 1 and 5 levels; passiveEquipable
         * keeps one level but can be equipped.
         */
        public static SkillInfo passiveLeveled() {
            return new SkillInfo(5, false).equipAble(false);
        }

        // Every level except the first may raise the point cost
        public SkillInfo increaseCostAble(){
            // Uses maxLevel at call time, so it must come after any setMaxLevel. For 8 levels it
            // yields [false, true, true, true, true, true, true, true].
            ArrayList<Boolean> list = new ArrayList<Boolean>(maxLevel);
            for (int i = 0; i < maxLevel; i++) {
                if (i==0) {
                    list.add(false);
                } else {
                    list.add(true);
                }
            }
            setCanIncreaseCost(list);
            return this;
        }

        public SkillInfo setHidden(boolean hidden){
            this.hidden = hidden;
            return this;
        }

        public boolean isHidden(){
            return this.hidden;
        }

        public SkillInfo equipAble(boolean equipAble){
            this.equipAble = equipAble;
            return this;
        }
        public boolean isEquipAble(){
            return this.equipAble;
        }

        /**
         * Changes only the cap; the cost-increase list keeps its old length.
         */
        public void setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
        }
        public int getCooldownTime() {
            return this.cooldownTime;
        }

        public void setCooldownTime(int cooldownTime) {
            this.cooldownTime = cooldownTime;
        }
        /**
         * Chainable form of setCooldownTime, used in the enum constants.
         */
        public SkillInfo setBaseCooldownTime(int cooldownTime) {
            this.cooldownTime = cooldownTime;
            return this;
        }
        public boolean hasCoolDown(){
            return this.cooldownTime == 0;
        }
        public boolean requireKido() {
            return requireKido;
        }
        public int getPointCost() {
            return this.pointCost;
        }

        public void setPointCost(int pointCost) {
            this.pointCost = pointCost;
        }

        public void increasePointCost(int pointCost) {

        }


        /**
         * The level is used directly as the list index. For Bakudo 1, index 0 gives false and 3
         * gives true, while 8 or any negative index falls outside the list and gives false.
         */
        public boolean canIncreasePointCostAtLevel(int level){
            try {
                boolean r = this.canIncreaseCostAtLevel.get(level);
                return r;
            } catch (IndexOutOfBoundsException e) {
                // Also covers skills whose list was never filled.
                return false;
            }
        }

        public void setCanIncreaseCost(ArrayList<Boolean> canIncreaseCost){
            this.canIncreaseCostAtLevel = canIncreaseCost;
        }

    }
}
