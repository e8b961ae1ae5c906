/*
 * Turns one skill-activation request into calls on every skill handler, grouped by faction. Each
 * def_ handler builds a skill object at the player's level for one BleachSkill, works out a canUse
 * flag, and hands that flag to skill.use, which runs even when the flag is false. The flag comes
 * from the selected skill, the faction, the stored energy, the held item or the inventory
 * contents. The shown code only reads from ExtendedPlayer. The order of activation is fixed by
 * use, with two exits: a resolvable kido spell skips the older kido handlers, and a faction guard
 * can skip the fullbring group.
 */
package talvetec.bleachreborn.bleach;

import talvetec.bleachreborn.bleach.kido.KidoSpell;
import talvetec.bleachreborn.bleach.kido.KidoSystem;
import talvetec.bleachreborn.bleach.skill.BaseSkills;
import talvetec.bleachreborn.bleach.skill.BountSkills;
import talvetec.bleachreborn.bleach.skill.FullBringerAdvancedSkills;
import talvetec.bleachreborn.bleach.skill.FullBringerChadSkills;
import talvetec.bleachreborn.bleach.skill.FullBringerOrihimeSkills;
import talvetec.bleachreborn.bleach.skill.HollowTechnique;
import talvetec.bleachreborn.bleach.skill.QuincySkills;
import talvetec.bleachreborn.bleach.skill.ShinigamiSkills;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.quincy.BaseQuincyGloveBow;
import talvetec.bleachreborn.items.quincy.ItemGinto;
import talvetec.bleachreborn.items.quincy.ItemSanreiBow;
import talvetec.bleachreborn.items.quincy.qglove.BaseQuincyWear;
import talvetec.bleachreborn.items.quincy.qglove.ItemSanreiGlove;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BleachSkillUse {

    /**
     * Every group runs in this fixed order, and every handler's boolean result is thrown away. The
     * order therefore decides the sequence in which handlers whose canUse is true reach skill.use
     * within one call.
     */
    public static void use(ExtendedPlayer props, Level level, Player player) {
        useKido(props, level, player);
        useGinto(props, level, player);
        useHollow(props, level, player);
        useBount(props, level, player);
        useVizard(props, level, player);
        useQuincy(props, level, player);
        useFullbring(props, level, player);
    }

    public static void useKido(ExtendedPlayer props, Level level, Player player) {
        // If the stored kido skill id resolves to a KidoSpell, KidoSystem casts it and the three
        // Bakudo, Hado and Kaido handlers below are skipped for this call. Otherwise all three are
        // tried.
        if (KidoSpell.byId(props.getKidoSkill()) != null) {
            KidoSystem.castSelected(props, level, player);
            return;
        }
        def_Bakudou_1(props, level, player);
        def_Hado_4(props, level, player);
        def_Kaido_1(props, level, player);
    }

    public static void useGinto(ExtendedPlayer props, Level level, Player player) {
        def_Ginto_Sprenger(props, level, player);
        def_Ginto_Haizen(props, level, player);
    }

    public static void useQuincy(ExtendedPlayer props, Level level, Player player) {
        def_Ginto_LetztStil(props, level, player);
        def_Ginto_Vollstandig(props, level, player);
        def_sklaverei(props, level, player);
        def_BlutArterie(props, level, player);
        def_BlutVene(props, level, player);
        def_Ransotengai(props, level, player);
    }

    public static void useHollow(ExtendedPlayer props, Level level, Player player) {
        def_Cero(props, level, player);
        def_Glob(props, level, player);
        def_Bite(props, level, player);
    }

    public static void useBount(ExtendedPlayer props, Level level, Player player) {
        //Heal, Drain(Bite)
        def_bount_heal(props, level, player);
        def_bount_bite(props, level, player);
    }

    public static void useVizard(ExtendedPlayer props, Level level, Player player) {
        def_vizard_inner_hollow(props, level, player);
    }

    public static void useFullbring(ExtendedPlayer props, Level level, Player player) {
        // This faction guard is the only faction check for the Orihime and Chad handlers, which
        // look only at the selected skill. Without it, a non-Fullbringer with one of those skills
        // selected would pass canUse.
        if (!props.isFaction(BleachFaction.FULLBRINGER))return;
        def_orihime_heal(props, level, player);
        def_orihime_attack(props, level, player);
        def_orihime_defense(props, level, player);
        def_orihime_reflect(props, level, player);

        def_chad_defense(props, level, player);
        def_chad_attack(props, level, player);
        def_chad_heal(props, level, player);

        // The advanced fullbring skills get the same props, level and player after the seven basic
        // handlers, and only past the faction guard above.
        FullBringerAdvancedSkills.use(props, level, player);
    }

    /**
     * Not called from any group in this class. It shows the handler pattern with canUse fixed at
     * true and damage scaled from the cap: a cap of 400 gives 400/100 + 10 = 14.
     */
    public static boolean def_templateSkill(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.DEFAULT;
        float damage = props.getCurrentCap() / 100.0F + 10;
        BaseSkills.BaseSkill skill = new BaseSkills.BaseSkill(props.getSkillLevel(skillType));
        skill.setAttackSkillDamage(damage);
        boolean canUse = true;
        return skill.use(level, player, canUse);
    }

    //SHI
    public static boolean def_Bakudou_1(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.SHI_BAKUDO_1;
        BaseSkills.BaseSkill skill = new ShinigamiSkills.SHI_Bakudo1Defense(props.getSkillLevel(skillType));
        // The cost is 80 integer-divided by the Bakudo 1 level, then divided by the current cap,
        // because current energy is kept as a fraction of the cap. For example, level 2 with a cap
        // of 400 gives 80/2 = 40, and 40/400 = 0.1. A Bakudo 1 level of 0 makes the skill
        // unusable, and the integer division is then skipped.
        boolean canUse = (props.isCurrentSelectedSkill(skillType) && props.getBakudo1Level() > 0 && props.getCurrentEnergy() >= (float) (80 / props.getBakudo1Level()) / props.getCurrentCap());
        return skill.use(level, player, canUse);
    }
    public static boolean def_Hado_4(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.SHI_HADO_4;
        // Damage grows by one point per 100 of cap on top of a base of 10. For example, a cap of
        // 250 gives 2.5 + 10 = 12.5.
        float damage = props.getCurrentCap() / 100.0F + 10;
        BaseSkills.BaseSkill skill = new ShinigamiSkills.SHI_Hado4Attack(props.getSkillLevel(skillType));
        skill.setAttackSkillDamage(damage);
        // The float cast keeps the cost-to-cap ratio from integer-dividing to zero. A consume
        // energy of 20 with a cap of 200 requires a current energy fraction of at least 0.1.
        boolean canUse = (props.isCurrentSelectedSkill(skillType) && props.getSkillLevel(skillType) > 0 && props.getCurrentEnergy() >= ((float) skill.getConsumeEnergy()) / props.getCurrentCap());
        return skill.use(level, player, canUse);
    }
    public static boolean def_Kaido_1(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.SHI_KAIDO_1;
        BaseSkills.BaseSkill skill = new ShinigamiSkills.SHI_Kaido1Heal(props.getSkillLevel(skillType));
        // Kaido uses the same fractional energy rule as Hado 4 but sets no damage. It also
        // requires at least one level in SHI_KAIDO_1, not the separate Bakudo level used by Bakudo
        // 1.
        boolean canUse = (props.isCurrentSelectedSkill(skillType) && props.getSkillLevel(skillType) > 0 && props.getCurrentEnergy() >= (float) skill.getConsumeEnergy() / props.getCurrentCap());
        return skill.use(level, player, canUse);
    }

    //VIZARD
    private static boolean def_vizard_inner_hollow(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.VZD_INNER_HOLLOW;
        BaseSkills.BaseSkill skill = new ShinigamiSkills.SHI_InnerHollow(props.getSkillLevel(skillType));
        // Only the selection is checked here. Faction, energy and level limits, if any, are left
        // to SHI_InnerHollow.
        boolean canUse = (props.isCurrentSelectedSkill(skillType));
        return skill.use(level, player, canUse);
    }

    //HOLLOW
    public static boolean def_Cero(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.HLW_CERO;
        BaseSkills.BaseSkill skill = new HollowTechnique.HLW_BlastAttack(props.getSkillLevel(skillType));
        // Energy is turned back into an absolute amount by multiplying the fraction by the cap:
        // 0.2 × 300 = 60 passes, while exactly 50 fails the strict comparison. player.m_7500_()
        // skips the faction and energy test, but the trailing selection check still applies to
        // every path.
        boolean canUse = (((props.isHollowFactionsArrancar() || props.isFaction(BleachFaction.VIZARD)) && props.getCurrentEnergy() * props.getCurrentCap() > 50) || player.m_7500_()) && props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    public static boolean def_Glob(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.HLW_GLOB;
        BaseSkills.BaseSkill skill = new HollowTechnique.HLW_BlastAttack(props.getSkillLevel(skillType));
        // Glob has no player.m_7500_() path, so it needs a SPITTER head, the HOLLOW faction and
        // more than 10 absolute energy.
        boolean canUse = (props.getHeadEnum().equals(HollowPart.Heads.SPITTER)) && (props.isFaction(BleachFaction.HOLLOW)) && props.getCurrentEnergy() * props.getCurrentCap() > 10;
        // Glob reuses the Cero blast class, and type 1 picks the glob variant. Its level still
        // comes from HLW_GLOB.
        skill.setTypeInt(1);
        canUse = canUse && props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, (canUse));
    }
    /**
     * Not called by useHollow. It reads both the level and the selection from HLW_CERO, so glob
     * fires under the Cero selection when the head is SPITTER.
     */
    public static boolean def_CeroGlob(ExtendedPlayer props, Level level, Player player) {
        /*One def for both cero and glob; the head decides which one is fired*/
        BleachSkill skillType = BleachSkill.HLW_CERO;
        BaseSkills.BaseSkill skill = new HollowTechnique.HLW_BlastAttack(props.getSkillLevel(skillType));
        boolean canUse = false;
        if (!props.getHeadEnum().equals(HollowPart.Heads.SPITTER)) {
            canUse = ((props.isFaction(BleachFaction.ARRANCAR) || props.isFaction(BleachFaction.VIZARD) || props.isFaction(BleachFaction.GILLIAN) || props.isFaction(BleachFaction.ADJUCHAS)) && props.getCurrentEnergy() * props.getCurrentCap() > 50);
        } else {
            canUse = (props.isFaction(BleachFaction.HOLLOW)) && props.getCurrentEnergy() * props.getCurrentCap() > 10;
            skill.setTypeInt(1);
        }
        // Because the || is outside the selection test, player.m_7500_() here bypasses even the
        // requirement that Cero is selected, unlike def_Cero.
        canUse = (canUse && props.isCurrentSelectedSkill(skillType)) || player.m_7500_();
        return skill.use(level, player, canUse);
    }
    public static boolean def_Bite(ExtendedPlayer props, Level level, Player player) {
        // With oldKeybind false, only the selection or player.m_7500_() can make the bite usable.
        return def_Bite(props, level, player, false);
    }
    public static boolean def_Bite(ExtendedPlayer props, Level level, Player player, boolean oldKeybind) {
        BleachSkill skillType = BleachSkill.HLW_BITE;
        BaseSkills.BaseSkill skill = new HollowTechnique.HLW_Bite(props.getSkillLevel(skillType), oldKeybind);
        // A cap of at least 150 and a hollow faction are always required. Past that, any one of
        // three routes is enough: the skill is selected; the old keybind is used with the bite
        // timer at or below zero and at least one level; or player.m_7500_() is true.
        boolean canUse = props.getCurrentCap() >= 150 && props.isHollowFactions() && (props.isCurrentSelectedSkill(skillType) || (props.getBiteTimer() <= 0 && oldKeybind && props.getSkillLevel(skillType) >= 1) || player.m_7500_());
        // The hint shows only when player.m_9236_().m_5776_() is true. It does not block the call,
        // and selection or player.m_7500_() can still set canUse with zero levels.
        if (player.m_9236_().m_5776_() && oldKeybind && props.getSkillLevel(skillType) == 0) {
            player.m_5661_(Component.m_237113_("You need to assign at least 1 level to Hollow bite skill to use this."), true);
        }
        return skill.use(level, player, canUse);
    }

    //GINTO
    public static boolean def_Ginto_Haizen(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.QCY_HEIZEN;
        ItemStack inHand = player.m_21205_();
        BaseSkills.BaseSkill skill = new BaseSkills.BaseSkill(props.getSkillLevel(skillType));
        // Haizen uses the plain BaseSkill class. It needs an ItemGinto in the stack from
        // player.m_21205_() holding at least 100 stored reiatsu, with no faction check.
        boolean canUse = props.isCurrentSelectedSkill(skillType) && (inHand.m_41720_() instanceof ItemGinto && ((ItemGinto) inHand.m_41720_()).getReiatsuStored(inHand) >= 100);
        return skill.use(level, player, canUse);
    }
    private static boolean def_Ginto_Sprenger(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.QCY_SPRENGER;
        ItemStack inHand = player.m_21205_();
        BaseSkills.BaseSkill skill = new QuincySkills.QCY_GintoSprenger(props.getSkillLevel(skillType));
        int seeleCount = 0;
        // Slots are counted, not items: each slot whose stack passes m_150930_ for SEELE_ACTIVE
        // adds one, whatever its stack size. Three such slots give 3, which fails the minimum of
        // five.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(ModItems.SEELE_ACTIVE.get()))seeleCount++;
        }
        // player.m_7500_() replaces the seele requirement only. The Ginto in hand with 100 reiatsu
        // and the selection are still needed.
        boolean hasActiveSeele = (seeleCount >= 5 || player.m_7500_());
        boolean canUse = props.isCurrentSelectedSkill(skillType) && (inHand.m_41720_() instanceof ItemGinto && (((ItemGinto) inHand.m_41720_()).getReiatsuStored(inHand) >= 100 && hasActiveSeele));
        // The shortfall message is shown only when this skill is selected, and is checked
        // independently of the held item.
        if (player.m_9236_().m_5776_() && props.isCurrentSelectedSkill(skillType) && !hasActiveSeele) {
            player.m_5661_(Component.m_237113_("You do not have 5 active seeles to do this (only " + seeleCount + " in inventory)"), true);
        }
        return skill.use(level, player, canUse);
    }
    private static boolean def_Ginto_LetztStil(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.QCY_LETZT_STIL;
        ItemStack inHand = player.m_21205_();
        BaseSkills.BaseSkill skill = new QuincySkills.QCY_LetztStil(props.getSkillLevel(skillType));
        // Letzt Stil needs the held item to be a Sanrei glove or Sanrei bow. Unlike the Blut
        // skills, it does not check the Quincy faction.
        boolean canUse = props.isCurrentSelectedSkill(skillType) && (inHand.m_41720_() instanceof ItemSanreiGlove || inHand.m_41720_() instanceof ItemSanreiBow);
        return skill.use(level, player, canUse);
    }
    private static boolean def_Ginto_Vollstandig(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.QCY_VOLLSTANDIG;
        ItemStack inHand = player.m_21205_();
        BaseSkills.BaseSkill skill = new QuincySkills.QCY_Vollstandig(props.getSkillLevel(skillType));
        // Vollstandig and Sklaverei share this held-item rule: either a BaseQuincyWear or a
        // BaseQuincyGloveBow subclass.
        boolean canUse = props.isCurrentSelectedSkill(skillType) && (inHand.m_41720_() instanceof BaseQuincyWear || inHand.m_41720_() instanceof BaseQuincyGloveBow);
        return skill.use(level, player, canUse);
    }
    private static boolean def_sklaverei(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.QCY_SKLAVEREI;
        ItemStack inHand = player.m_21205_();
        BaseSkills.BaseSkill skill = new QuincySkills.QCY_Sklaverei(props.getSkillLevel(skillType));
        boolean canUse = props.isCurrentSelectedSkill(skillType) && (inHand.m_41720_() instanceof BaseQuincyWear || inHand.m_41720_() instanceof BaseQuincyGloveBow);
        return skill.use(level, player, canUse);
    }
    private static boolean def_BlutArterie(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.QCY_BLUT_ARTERIE;
        BaseSkills.BaseSkill skill = new QuincySkills.QCY_BlutArterie(props.getSkillLevel(skillType));
        // Blut Arterie, Blut Vene and Ransotengai need only the Quincy faction and the selection,
        // with no held-item check.
        boolean canUse = props.isFaction(BleachFaction.QUINCY) && props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    private static boolean def_BlutVene(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.QCY_BLUT_VENE;
        BaseSkills.BaseSkill skill = new QuincySkills.QCY_BlutVene(props.getSkillLevel(skillType));
        boolean canUse = props.isFaction(BleachFaction.QUINCY) && props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    private static boolean def_Ransotengai(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.QCY_RANSOTENGAI;
        BaseSkills.BaseSkill skill = new QuincySkills.QCY_Ransotengai(props.getSkillLevel(skillType));
        boolean canUse = props.isFaction(BleachFaction.QUINCY) && props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }

    //ORIHIME
    public static boolean def_orihime_heal(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.FBR_ORIHIME_HEALING;
        BaseSkills.BaseSkill skill = new FullBringerOrihimeSkills.FBR_OrihimeHeal(props.getSkillLevel(skillType));
        skill.getConsumeEnergy();
        boolean canUse = props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    public static boolean def_orihime_attack(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.FBR_ORIHIME_ATTACK;
        // The level is read through the same FBR_ORIHIME_ATTACK constant as skillType, so the two
        // stay in step only while both name that constant.
        FullBringerOrihimeSkills.FBR_OrihimeAttack skill = new FullBringerOrihimeSkills.FBR_OrihimeAttack(props.getSkillLevel(BleachSkill.FBR_ORIHIME_ATTACK));
        boolean canUse = props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    public static boolean def_orihime_defense(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.FBR_ORIHIME_DEFENSE;
        BaseSkills.BaseSkill skill = new FullBringerOrihimeSkills.FBR_OrihimeDefense(props.getSkillLevel(skillType));
        boolean canUse = props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    public static boolean def_orihime_reflect(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.FBR_ORIHIME_REFLECT;
        BaseSkills.BaseSkill skill = new FullBringerOrihimeSkills.FBR_OrihimeReflect(props.getSkillLevel(skillType));
        boolean canUse = props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }

    //CHAD
    public static boolean def_chad_defense(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.FBR_CHAD_DEFENSE;
        BaseSkills.BaseSkill skill = new FullBringerChadSkills.FBR_ChadDefense(props.getSkillLevel(skillType));
        boolean canUse = props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    public static boolean def_chad_attack(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.FBR_CHAD_ATTACK;
        BaseSkills.BaseSkill skill = new FullBringerChadSkills.FBR_ChadAttack(props.getSkillLevel(skillType));
        boolean canUse = props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    public static boolean def_chad_heal(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.FBR_CHAD_HEALING;
        BaseSkills.BaseSkill skill = new FullBringerChadSkills.FBR_ChadHeal(props.getSkillLevel(skillType));
        boolean canUse = props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }

    //BOUNT
    public static boolean def_bount_heal(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.BNT_HEALING;
        // The heal has no Bount faction check. Unlike the bite below, selecting BNT_HEALING is
        // enough to pass canUse.
        BaseSkills.BaseSkill skill = new BountSkills.BNT_Heal(props.getSkillLevel(skillType));
        boolean canUse = props.isCurrentSelectedSkill(skillType);
        return skill.use(level, player, canUse);
    }
    public static boolean def_bount_bite(ExtendedPlayer props, Level level, Player player) {
        BleachSkill skillType = BleachSkill.BNT_DRAIN_BOOST;
        // The bite skill takes its level from BNT_DRAIN_BOOST, so points put into the drain boost
        // are what scale this skill.
        BaseSkills.BaseSkill skill = new BountSkills.BNT_Bite(props.getSkillLevel(skillType));
        // player.m_7500_() stands in for the Bount faction, but the skill must still be selected.
        boolean canUse = props.isCurrentSelectedSkill(skillType) && (props.isFaction(BleachFaction.BOUNT) || player.m_7500_());
        return skill.use(level, player, canUse);
    }

}
