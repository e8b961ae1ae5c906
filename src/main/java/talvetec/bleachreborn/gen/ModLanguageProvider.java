/*
 * Builds the English (en_us) language table for the bleachreborn namespace during data generation.
 * Forge calls addTranslations, which fills the table in groups. Blocks, items, effects, potions
 * and entities go through registry-backed helpers that key each entry by the game object. GUI, key
 * binding, command, argument, chat text, numbered phrase, item variant and skill entries go
 * through string-key helpers that mostly pass through add(String[], String), joining a category
 * and a name around ".bleachreborn.", so "gui" plus "faction" becomes gui.bleachreborn.faction.
 * Every helper writes into the one map held by the base class, so a key may appear only once
 * across all groups.
 */
package talvetec.bleachreborn.gen;

import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModKeymaps;
import talvetec.bleachreborn.init.ModPotions;
import talvetec.bleachreborn.items.BleachSpawnEggItem;

import net.minecraft.client.KeyMapping;
import net.minecraft.data.PackOutput;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.registries.RegistryObject;

/**
 * Subclass of Forge's LanguageProvider. The base class collects every key and text pair and writes
 * them out as one JSON language file when the data generator runs, so this class only has to
 * supply the pairs.
 */
public class ModLanguageProvider extends LanguageProvider {

    /**
     * Takes the pack output from the data generator. The namespace and locale are fixed inside the
     * constructor, so another language needs its own provider with a different locale string.
     */
    public ModLanguageProvider(PackOutput output) {
        // The mod id "bleachreborn" decides which asset folder the file lands in, and "en_us"
        // decides its file name. The same mod id is hard-coded again in the key builder
        // add(String[], String), and the two must stay equal for the keys to match the mod's own
        // lookups.
        super(output, "bleachreborn", "en_us");
    }

    /**
     * The base class invokes this once per generation run. Each add call stores into a map that
     * the base class keeps sorted by key, so the order of the calls here does not set the order of
     * the written file. It only decides which call reports a duplicate key.
     */
    @Override
    protected void addTranslations() {
        // The three registry-backed groups call get() on registry objects, so they rely on every
        // block, item and entity having been registered before data generation reaches this point.
        block();
        item();
        entity();
        // GUI labels become gui.bleachreborn.<name>. A tooltip is a separate key with a ".tooltip"
        // suffix on a similar base, so screen code must look up exactly these dotted names.
        addGui("faction", "Faction Selector");
        addGui("card", "Player Card");
        addGui("attack", "Attack");
        addGui("hollow.evolution", "Hollow Evolution");
        addGui("hollow.torso", "Torso");
        addGui("hollow.legs", "Legs");
        addGui("hollow.arms", "Arms");
        addGui("hollow.color", "Color");
        addGui("hollow.head", "Head");
        addGui("hollow.tail", "Tail");
        addGui("hollow.torso.tooltip", "Show torso options");
        addGui("hollow.leg.tooltip", "Show legs options");
        addGui("hollow.arm.tooltip", "Show arms options");
        addGui("hollow.color.tooltip", "Show color options");
        addGui("hollow.head.tooltip", "Show head options");
        addGui("hollow.tail.tooltip", "Show tail options");
        addGui("customize.color", "Color");
        addGui("customize.color.tooltip", "Randomize cero color");
        addGui("control", "Gigai Control");
        addGui("skilltree", "Skill Tree");
        addGui("skilltree.empty", "There is nothing for you here...yet.");
        addGui("skilltree.human", "Human");
        addGui("button.skill_tree", "Skill tree");
        addGui("button.tooltip.skill_tree", "Open Skill tree");
        addGui("button.customize", "Customize");
        addGui("button.tooltip.customize", "Open Customize");
        addGui("vizard.cero", "Randomize");
        addGui("vizard.mask", "Randomize");
        addGui("vizard.mask.tooltip", "Randomize vizard mask");
        // Creative tab titles are given as complete keys. The values may repeat, as with main and
        // items both reading Bleach Items, because only the keys have to be unique.
        add("itemGroup.bleachreborn.main", "Bleach Items");
        add("itemGroup.bleachreborn.items", "Bleach Items");
        add("itemGroup.bleachreborn.weapons", "Bleach Swords");
        add("itemGroup.bleachreborn.swords", "Bleach Swords");

        add("itemGroup.bleachreborn.blocks", "Bleach Blocks");
        add("itemGroup.bleachreborn.reishi_storage", "Reishi Storage Network");

        // A literal key for the key binding category. It is separate from the entry added below
        // through the array helper, which yields key.bleachreborn.categories.bleach.
        add("key.bleachreborn.category", "Bleach Mod Keys");
        // Each binding's key comes from the KeyMapping object itself through addKeybind, so these
        // lines read the ModKeymaps fields. Each label follows whatever name string that mapping
        // was built with, not a key written here.
        addKeybind(ModKeymaps.FLASH, "Flash Step");
        addKeybind(ModKeymaps.ACTIVATE, "Shikai Activate");
        addKeybind(ModKeymaps.DEACTIVATE, "Items Deactivate");
        addKeybind(ModKeymaps.HOLLOW, "Hollow Gui");
        addKeybind(ModKeymaps.CERO, "Cero / Projectile (move to Skill)");
        addKeybind(ModKeymaps.ZANPAKATO_UP, "Arrancar Resurrection Activate");
        addKeybind(ModKeymaps.ZANPAKATO_DOWN, "Arrancar Resurrection Deactivate");
        addKeybind(ModKeymaps.PLAYCARD, "Open Player Card");
        addKeybind(ModKeymaps.KIDO, "Kido (move to Skill)");
        addKeybind(ModKeymaps.UNLOCK_SUB, "Unlock Sub");
        addKeybind(ModKeymaps.HOLLOW_BITE, "Hollow bite");
        addKeybind(ModKeymaps.MEDITATION, "Meditation");
        addKeybind(ModKeymaps.SPIRIT_PRESSURE, "Spirit pressure");
        addKeybind(ModKeymaps.JUMP, "Toggle Jump");
        addKeybind(ModKeymaps.SPEED, "Toggle Speed");
        addKeybind(ModKeymaps.FLY, "Toggle Fly");
        addKeybind(ModKeymaps.SKILL_1, "Slot Skill 1");
        addKeybind(ModKeymaps.SKILL_2, "Slot Skill 2");
        addKeybind(ModKeymaps.SKILL_3, "Slot Skill 3");
        addKeybind(ModKeymaps.SKILL_4, "Slot Skill 4");
        addKeybind(ModKeymaps.SKILL_5, "Slot Skill 5");
        addKeybind(ModKeymaps.SKILL, "Active skill");
        addKeybind(ModKeymaps.MASK_ACTIVE, "Vizard Mask Activate / Deactive");
        addKeybind(ModKeymaps.PARTY_TARGET_1, "Target Party Slot 1");
        addKeybind(ModKeymaps.PARTY_TARGET_2, "Target Party Slot 2");
        addKeybind(ModKeymaps.PARTY_TARGET_3, "Target Party Slot 3");

        // Expands to key.bleachreborn.categories.bleach, because the helper inserts the namespace
        // between the two array elements.
        add(new String[]{"key", "categories.bleach"}, "Bleach Reborn");

        // Command feedback keys become commands.bleachreborn.<name>. Each %s is filled, in order,
        // from the arguments passed along with the translatable message, so the number of %s must
        // match what the command supplies. For example, points.add.success expects two.
        command("toggle.hollow.success", "Toggled Hollow %s");
        command("toggle.3d.success", "Toggled 3D %s");
        command("points.setexp.success", "Set EXP %s");
        command("points.add.success", "Add %s %s points to targets");
        command("points.remove.success", "Remove %s %s points from targets");
        command("points.set.success", "Set %s %s points for targets");
        command("reset_hollow.success", "Reset Hollow for targets");
        command("reset_spirit.success", "Reset spirit for targets");
        command("reset_type.success", "Reset Zanpakuto type for targets");
        command("reset_skills.success", "Reset all skills for targets");
        command("set.unlock_hogyoku.success", "Toggle unlock Hogyoku for targets");
        command("set.unlock_cap.success", "Toggle unlock capacity for targets");
        command("set.sanrei_broken.success", "Toggle sanrei broken for targets");
        command("set.faction.success", "Set faction for targets to %s");
        command("set.prev_faction.success", "Set previous faction for targets to %s");
        command("set.faction_player.success", "Set player faction to %s");
        command("set.bankai.success", "Unlock bankai for targets");
        command("set.spirit.success", "Set spirit for targets");
        command("set.energy.success", "Set energy for targets");
        command("set.meditation.success", "Set meditation for targets");
        command("set.hollow_kills.success", "Set Hollow kills for targets");
        command("set.zanpakuto.success", "Set Zanpakuto for targets");
        command("set.mask.success", "Set %s mask type for targets");
        // Values may carry § formatting codes, which the game applies when it draws the text, as
        // well as %s slots filled from the message arguments.
        command("display.stats_targets.success", "§a§ %s 's\n%s");
        command("display.stats.success", "%s");
        command("rename.success", "Rename your Zanpakuto to %s");
        command("speed.success", "Adjust player speed to %s");
        command("jump.success", "Adjust player jump to %s");
        command("set.return_body.success", "Toggle return body for targets");
        command("set_ztype.success", "Set targets Zanpakuto type");
        command("set.hollow_part.success", "Set Hollow %s %s for targets");
        command("toggle.model.success", "Toggle custom weapon model");
        command("set.skill.success", "Set skill %s level to %s");
        command("set.skill.default", "All skills level to %s");
        command("set.captain.success", "Set %s as division %s captain");
        command("set.captain.failed", "There is no player %s");
        command("set.captain.remove", "%s is no longer a captain of %s");
        command("set.lieutenant.success", "Set %s as division %s lieutenant");
        command("captain.success", "Your are the captain of %s division");
        command("captain.failed", "You are not captain of any division");
        command("captain.make_lieutenant.success", "Assign %s as your division lieutenant");
        command("captain.make_lieutenant.failed", "You are not a captain to make target as your division lieutenant");
        command("captain.make_lieutenant.exists", "The target %s is already a lieutenant of division %s");
        command("captain.remove_lieutenant.failed", "You are not a captain to remove lieutenant");
        command("captains.success", "Remove %s as captain(s)");
        command("captains_all.success", "Remove %s as captain(s)");
        // Validation texts share the commands prefix even without a .success or .failed suffix.
        // For example, this line gives commands.bleachreborn.player.
        command("player", "No target players");
        command("points.add.exist", "No point input specified");
        command("zanapakuto", "Please hold Zanpakuto in main hand for rename");
        command("energy.value", "You can only use value from 0 to 100");
        // Argument errors use the singular category "argument", which gives keys such as
        // argument.bleachreborn.zanpakuto_type.invalid.
        argument("zanpakuto_type.invalid", "Invalid Zanpakuto type specified");
        argument("unlock_type.invalid", "Invalid unlock type specified");
        argument("toggle_type.invalid", "Invalid toggle type specified");
        argument("set_type.invalid", "Invalid set type specified");
        argument("reset.invalid", "Invalid reset type specified");
        argument("point_type.invalid", "Invalid point type specified");
        argument("faction_type.invalid", "Invalid faction type specified");
        argument("hollow_part_legs.invalid", "Invalid Hollow leg part specified");
        argument("hollow_part_arms.invalid", "Invalid Hollow arm part specified");
        argument("hollow_part_tails.invalid", "Invalid Hollow tail part specified");
        argument("hollow_part_torsos.invalid", "Invalid Hollow torso part specified");
        argument("hollow_part_heads.invalid", "Invalid Hollow head part specified");
        argument("mask_type.invalid", "Invalid Vizard mask type specified");
        argument("cero_color_type.invalid", "Invalid Cero color type specified");


        // Chat and status messages are stored under text.bleachreborn.<name> through addText.
        addText("vizard.success", "You have successful envolve to a vizard");

        // The character after each § picks a colour for the text that follows it, and §r in later
        // strings resets the formatting.
        addText("example_key_pressed", "§a[§eDebug§a] Key pressed");
        addText("hollow_not", "You are not a hollow to do this.");
        addText("deactivate", "§a[§eDebug§a] Deactivated key pressed");
        addText("item.pill","");

        // Two states of the same action are separate keys that differ only in the trailing digit,
        // so each one can be shown on its own.
        addText("sanrei_broken1", "You are about to break your sanrei glove, if you really want to do this, shift right click again.");
        addText("sanrei_broken2", "You broke your sanrei glove.");

        addText("gigai.success", "New gigai has been created.");
        addText("gigai.already_have", "You already have a gigai.");

        // The %s is filled at runtime with the value the caller passes, here the name of the
        // reached faction.
        addText("envolve_faction", "You have evolved into a %s.");

        addText("set_back", "You have been set back to minimum spiritual energy.");
        addText("receive_vollstandig", "You received §1[Skill] Vollstandig§r from Yhwach.");
        addText("asauchi", "§5Yet imprinted soul asauchi, use it to imprint your spirit");
        addText("purify_player", "You have been converted into a human, thanks to the help of a shinigami.");

        // The §3 placed after %s re-applies the colour for the closing text that follows the
        // inserted value.
        addText("increase_skillpoint", "§3Your skill point had increased (Current have %s§3)");


        // Array position is the key. Element i becomes text.bleachreborn.shikai_phrase_ followed
        // by i padded to two digits, so inserting or removing an entry renumbers every later
        // phrase. The single-space entries still take up their own index.
        String[] shikaiPhrases = {"Bear your fangs,", "Sear,", "Incinerate,", "Ignite,", "Blaze,", "Subscribe,", "Shiver,", "Chill,", "Cut to the bone,", "Freeze,", "Snow eternally,",
                "Scream,", "Sever,", "Slither,", "Dissolve,", "Contaminate,", "Spread your toxins,", "Rip,", "Wake up,", "Protect,", "Pierce their heart,", "Restore,", "Heal,",
                "All you need is", "Grind to dust,", "Smash,", "Crush your foes,", "Demolish,", "Strike down,", "Now you're gonna get it!", "Gale,", "Split,", "Slice,", "Sharpen your blade,",
                "Reach to the heavens,", "These be","Alight,", "Shine,", "Pierce the dark,", "Intensify,", "Divine,", "Hey, listen!", "Darken the sky,", "Scythe,", "Cut to shreds,", "Ensnare,",
                "Veil in darkness,", "I will show you the greatest nightmare!", "Cut deeply,", "Awaken,", "Disperse the clouds,", "Embrace the twilight,", "Shimmer,", " ", "Gather a storm,",
                "Electrocute,", "Crackle,", "Flash,", "Streak across the sky,", " ", "Strike true,", "Rip apart,", "Go forth,", "Devastate,", "Shake the Earth,", "Draw,", "Impale,", "Rage the seas,", "Rain,", "Anchor's away,", "Swash and buckle,", "Swim,"};
        // There are 72 phrases, so the keys run from shikai_phrase_00 to shikai_phrase_71.
        addTextArray("shikai_phrase_", shikaiPhrases);
        // Gives bankai_yell_00 and bankai_yell_01, the two halves of the shout in array order.
        addTextArray("bankai_yell_", new String[]{"BANNNNNN-", "-KAIIIIIII"});
        String[] bankaiPhrases = {"Surpass your limits,"};
        // A one-element array still runs through the loop and yields only bankai_phrase_00.
        addTextArray("bankai_phrase_", bankaiPhrases);


        // Item variant names use the plural category "items", so the nine entries give
        // items.bleachreborn.shikai_dark_0 through shikai_dark_8, with no zero padding, unlike the
        // text arrays. The repeated generic names fill the low indices, and the position of each
        // distinct name fixes its number.
        addItemArray("shikai_dark_", new String[]{"Dark Shikai","Dark Shikai","Dark Shikai","Dark Shikai","Dark Shikai","Kage Kishi","Onmyo","Neko Senro","Kumori Tora Tsume"});
        addItemArray("shikai_fire_", new String[]{"Fire Shikai", "Fire Shikai", "Fire Shikai", "Fire Shikai", "Fire Shikai", "Vox pupil", "Amaterasu"});
        addItemArray("shikai_ice_", new String[]{"Ice Shikai", "Ice Shikai", "Ice Shikai", "Ice Shikai", "Ice Shikai", "Ice cream", "Mizore"});
        addItemArray("shikai_heal_", new String[]{"Heal Shikai", "Heal Shikai", "Heal Shikai", "Heal Shikai", "Heal Shikai", "Heal Shikai", "Love"});
        addItemArray("shikai_poison_", new String[]{"Poison Shikai", "Poison Shikai", "Poison Shikai", "Poison Shikai", "Poison Shikai", "Ashisogi Jizo"});
        addItemArray("shikai_earth_", new String[]{"Earth Shikai", "Earth Shikai", "Earth Shikai", "Earth Shikai", "Earth Shikai", "Earth Shikai", "Piko piko"});
        // Each element's list has its own length, so the last index differs between elements. For
        // example, wind ends at shikai_wind_8 while poison ends at shikai_poison_5.
        addItemArray("shikai_wind_", new String[]{"Wind Shikai", "Wind Shikai", "Wind Shikai", "Wind Shikai", "Wind Shikai", "Fightin words", "Undulatis", "Anduril", "Kros"});
        addItemArray("shikai_light_", new String[]{"Light Shikai", "Light Shikai", "Light Shikai", "Light Shikai", "Light Shikai", "Master sword"});
        addItemArray("shikai_lightning_", new String[]{"Lightning Shikai", "Lightning Shikai", "Lightning Shikai", "Lightning Shikai", "Lightning Shikai", "Mjolnir"});
        addItemArray("shikai_lunar_", new String[]{"Lunar Shikai", "Lunar Shikai", "Lunar Shikai", "Lunar Shikai", "Lunar Shikai", "Zangetsu","Benehime"});
        addItemArray("shikai_water_", new String[]{"Water Shikai", "Water Shikai", "Water Shikai", "Water Shikai", "Water Shikai", "Sakana","Hi-Yari"});
        addItemArray("shikai_normal_", new String[]{"Normal Shikai", "Normal Shikai", "Normal Shikai", "Normal Shikai", "Normal Shikai", "Ticonderoga","Setsuna", "Zenhansha"});


        // Each skill id yields two keys. For example, bakudo_1 gives
        // skill.bleachreborn.bakudo_1.name and skill.bleachreborn.bakudo_1.description.
        addSkill("bakudo_1", "Bakudo 1: Sai", "Restrain targets movement with slowness");
        addSkill("hado_4", "Hado 4: Byakurai", "Discharge bolt of lightning on target");
        addSkill("kaido_1", "Kaido", "Healing, restore your hearts");
        addSkill("orihime_attack", "Orihime: Koten Zanshun", "Shoots out a projecitle");
        addSkill("orihime_defense", "Orihime: Santen Kesshun", "Shield yourself, reduce the damage");
        addSkill("orihime_healing", "Orihime: Sōten Kisshun", "Heal (team) players around you");
        addSkill("chad_attack", "El Directo", "Blow a powerful attack like a canon blast");
        addSkill("chad_defense", "Brazo Derecho del Gigante", "Defensive shield form");
        addSkill("chad_healing", "Second Wind", "Actively heal, gain regeneration, and clear Weakness and Slowness");
        addSkill("quincy_heizen", "Heizen", "Project the block using currently under around you");
        addSkill("quincy_seele", "Seeleschenier", "Passively active and use Seele as arrow");
        addSkill("quincy_sprenger", "Sprenger", "5 Seeles");
        addSkill("hollow_cero", "Cero", "Fire a powerful blast ");
        addSkill("hollow_glob", "Glob", "Fire a poisonous projectile");
        addSkill("hollow_bite", "Bite", "Hollow Bite");
        addSkill("vizard_mask_boost", "Vizard: Masked", "Hollow mask released");
        addSkill("arrancar_resurrection", "Arrancar Resurrection", "Arrancar zanpakuto released");
        addSkill("quincy_multi", "Energy Arrow Multis", "Shoots multiple energy arrows at once");
        addSkill("bount_healing", "Healing", "Drain nearby target energy to heal yourself");
        addSkill("bount_drain_boost", "Drain Boost", "Drain the targets energy in and area and boost yourself");
        addSkill("bount_doll", "Doll Summon", "Summoning doll to help you attacking");
        addSkill("quincy_letzt_stil", "Letzt Stil", "Last Style, imperfect released");
        addSkill("quincy_vollstandig", "Vollständig", "Complete, perfected released");
        addSkill("quincy_sklaverei", "Sklaverei", "Additionally boost your Vollständig power and heal yourself");
        addSkill("shinigami_shikai", "Shikai", "Shikai released");
        addSkill("shinigami_bankai", "Bankai", "Bankai released");
        addSkill("orihime_reflect", "Orihime: Shiten Kōshun", "Shield with reflective attack");
        addSkill("ichigo_badge", "Substitute badge", "Substitute badge sword released");
        addSkill("vizard_inner_hollow", "Vizard: Inner Hollow", "Transform back to previous faciton and vizard");
        addSkill("vizard_path", "Vizard Path", "Learn to survive Hollowfication and awaken Vizard power with the Hogyoku");
        addSkill("all_flash_step", "Flashstep", "Flash step");
        addSkill("quincy_blut_arterie", "Blut Arterie", "Offensive Reishi reinforcement");
        addSkill("quincy_blut_vene", "Blut Vene", "Defensive Reishi reinforcement");
        addSkill("quincy_ransotengai", "Ransōtengai", "Control the body with master-level Reishi threads");
        addSkill("fullbring_healing_mastery", "Healing Mastery", "Increase all Fullbring healing");
        addSkill("fullbring_regen_aura", "Restoration Aura", "Give regeneration to your selected party member");
        addSkill("fullbring_la_muerte", "La Muerte", "Focus power into the Diablo arm for a devastating close-range strike");
        addSkill("fullbring_cleanse", "Soul Cleanse", "Remove harmful effects from your selected party member");
        addSkill("fullbring_group_restore", "Group Restoration", "Heal every nearby member of your party");
        addSkill("fullbring_defense_mastery", "Barrier Mastery", "Increase Fullbring barrier strength and duration");
        addSkill("fullbring_guard_ally", "Guard Ally", "Give Resistance and Absorption to your selected party member");
        addSkill("fullbring_group_barrier", "Group Barrier", "Protect every nearby member of your party");
        addSkill("fullbring_last_stand", "Last Stand", "Gain Resistance, Absorption, and Regeneration");
        addSkill("fullbring_attack_mastery", "Fullbring Power", "Increase all damage dealt as a Fullbringer");
        addSkill("fullbring_power_strike", "Power Strike", "Temporarily gain Strength and Speed");
        addSkill("fullbring_spirit_volley", "Spirit Volley", "Launch three spiritual projectiles");
        addSkill("fullbring_execution", "Execution", "Deal extra damage to weakened enemies");
    }

    /**
     * Names the items, followed by the effects, potions and spawn eggs. Most lines call
     * addSimpleItem, which resolves the registry object and lets the base class derive the key
     * from the item. No key text appears here, so changing an item's registry id changes its key
     * without touching this code.
     */
    private void item() {
        addSimpleItem(ModItems.REIATSU, "Reiatsu");
        addSimpleItem(ModItems.REFINED_REIATSU, "Refined reiatsu");
        addSimpleItem(ModItems.SHINAI, "Shinai");
        addSimpleItem(ModItems.ZANPAKUTO, "Zanpakuto");

        addSimpleItem(ModItems.MASKSHARD, "Mask shard");
        addSimpleItem(ModItems.SOULCLOTH, "Soul cloth");
        addSimpleItem(ModItems.SOUL_QUARTZ, "Soul quartz");
        addSimpleItem(ModItems.SOUL_STEEL, "Soul Steel");
        addSimpleItem(ModItems.REISHI_STORAGE_CELL, "Reishi Storage Cell");
        addSimpleItem(ModItems.DENSE_REISHI_STORAGE_CELL, "Dense Reishi Storage Cell");
        addSimpleItem(ModItems.ROYAL_REISHI_STORAGE_CELL, "Royal Reishi Storage Cell");
        addSimpleItem(ModItems.SOUL_BATTERY, "Soul Battery");
        addSimpleItem(ModItems.ZANPAKUTO_INSCRIPTION, "Zanpakuto Inscription");
        addSimpleItem(ModItems.CUSTOM_RELEASE, "Custom Release");
        addSimpleItem(ModItems.YHWACHS_BLOOD, "Yhwach's Blood");
        addSimpleItem(ModItems.REISHI_BOW, "Reishi Bow");
        addSimpleItem(ModItems.QUINCY_PENDANT, "Quincy pendant");
        addSimpleItem(ModItems.QUINCY_PENDANT_2, "Quincy pentacle");
        addSimpleItem(ModItems.QUINCY_WEB, "Web Quincy bow");
        addSimpleItem(ModItems.SANREI_BOW, "Sanrei bow");
        // Two registry entries may share a display name, because only their keys, which come from
        // the items themselves, have to differ.
        addSimpleItem(ModItems.SEELE, "Seele schneider");
        addSimpleItem(ModItems.SEELE_ACTIVE, "Seele schneider");

        addSimpleItem(ModItems.HOLLOW_BOOK, "Hollow tome");
        addSimpleItem(ModItems.FACTION_SELECT, "Faction selector");
        addSimpleItem(ModItems.QUINCY_BOW, "Quincy bow");
        // The display text is independent of the field name: DEBUG_ITEM is shown as Garganta.
        addSimpleItem(ModItems.DEBUG_ITEM, "Garganta");

        addSimpleItem(ModItems.SENKAIMON, "Senkaimon");
        addSimpleItem(ModItems.HEART, "Heart");
        addSimpleItem(ModItems.REIATSU_PILL, "Reiatsu pill");
        // The shown tier is one above the field suffix. The unsuffixed pill is the first tier,
        // REIATSU_PILL_1 is shown as Tier 2, and so on up to REIATSU_PILL_6 as Tier 7.
        addSimpleItem(ModItems.REIATSU_PILL_1, "Reiatsu pill(Tier 2)");
        addSimpleItem(ModItems.REIATSU_PILL_2,"Reiatsu pill(Tier 3)");
        addSimpleItem(ModItems.REIATSU_PILL_3,"Reiatsu pill(Tier 4)");
        addSimpleItem(ModItems.REIATSU_PILL_4,"Reiatsu pill(Tier 5)");
        addSimpleItem(ModItems.REIATSU_PILL_5,"Reiatsu pill(Tier 6)");
        addSimpleItem(ModItems.REIATSU_PILL_6,"Reiatsu pill(Tier 7)");
        addSimpleItem(ModItems.ARRANCAR_ESSENCE, "Arrancar essence");
        addSimpleItem(ModItems.GINTO, "Ginto");
        addSimpleItem(ModItems.GINTO_FULL,"Full Ginto");
        addSimpleItem(ModItems.SANREI, "Sanrei glove");

        addSimpleItem(ModItems.HOGYOKU_MASK, "Hogyoku mask");
        addSimpleItem(ModItems.HOGYOKU_JACKET, "Hogyoku top");
        addSimpleItem(ModItems.HOGYOKU_PANTS, "Hogyoku bottom");
        addSimpleItem(ModItems.HOGYOKU_SHOES, "Hogyoku shoes");
        addSimpleItem(ModItems.EYEPATCH, "Eyepatch");
        addSimpleItem(ModItems.DIABLO, "Diablo");
        addSimpleItem(ModItems.HAIRCLIP, "Hair clip");

        addSimpleItem(ModItems.BAT_HELMET, "Bat Hollow mask");
        addSimpleItem(ModItems.BLAZE_HELMET, "Blaze Hollow mask");
        addSimpleItem(ModItems.SPIDER_HELMET, "Spider Hollow mask");
        addSimpleItem(ModItems.GOLEM_HELMET, "Golem Hollow mask");
        addSimpleItem(ModItems.SNAKE_HELMET, "Snake Hollow mask");
        addSimpleItem(ModItems.WOLF_HELMET, "Wolf Hollow mask");
        addSimpleItem(ModItems.ORE_MASK, "Ore Hollow mask");
        addSimpleItem(ModItems.STALKER_HELMET, "Stalker Hollow mask");
        addSimpleItem(ModItems.WASP_HELMET, "Wasp Hollow mask");
        addSimpleItem(ModItems.MENO_MASK, "Menos Grande mask");
        addSimpleItem(ModItems.FISHER_MASK, "Grand Fisher mask");
        addSimpleItem(ModItems.HOLLOW_HELMET, "Hollow mask");
        addSimpleItem(ModItems.FULL_MASK, "Full Vizard Mask");


        addSimpleItem(ModItems.SHINI_ROBE, "Shihakusho top");
        addSimpleItem(ModItems.SHINI_PANTS, "Shihakusho bottom");
        addSimpleItem(ModItems.SANDALS, "Sandals");

        addSimpleItem(ModItems.QUINCY_ROBE, "Quincy tunic");
        addSimpleItem(ModItems.QUINCY_PANTS, "Quincy slacks");
        addSimpleItem(ModItems.QUINCY_SHOES, "Quincy shoes");

        addSimpleItem(ModItems.ARRANCAR_SHOES, "Arrancar shoes");
        addSimpleItem(ModItems.ARRANCAR_JACKET, "Arrancar top");
        addSimpleItem(ModItems.ARRANCAR_PANTS, "Arrancar pants");
        addSimpleItem(ModItems.MALE_ADCADEMY_TOP,"Male Academy top");
        addSimpleItem(ModItems.MALE_ADCADEMY_BOTTOM,"Male Academy bottom");

        addSimpleItem(ModItems.FEMALE_ADCADEMY_TOP,"Female Academy top");
        addSimpleItem(ModItems.FEMALE_ADCADEMY_BOTTOM,"Female Academy bottom");

        addSimpleItem(ModItems.MALE_SCHOOL_BOTTOM,"Male School bottom");
        addSimpleItem(ModItems.MALE_SCHOOL_TOP,"Male School top");

        addSimpleItem(ModItems.FEMALE_SCHOOL_BOTTOM,"Female School bottom");
        addSimpleItem(ModItems.FEMALE_SCHOOL_TOP,"Female School top");
        addSimpleItem(ModItems.FEMALE_UNI, "Female uniform");
        addSimpleItem(ModItems.MALE_UNI, "Male uniform");

        addSimpleItem(ModItems.SOUL_CHAIN, "Soul chain");
        addSimpleItem(ModItems.HOGYOKU, "Hogyoku");
        addSimpleItem(ModItems.VISORED_ESSENCE, "Vizard essence");
        addSimpleItem(ModItems.SOULCANDY, "Soul candy");
        addSimpleItem(ModItems.GIGAI, "Gigai");
        addSimpleItem(ModItems.GAUNTLET,"Soul gauntlet");
        addSimpleItem(ModItems.CONTROL, "Gigai controller");

        // Each music disc gets a name entry plus one description under
        // item.bleachreborn.<item>.desc through addDisc.
        addDisc(ModItems.RECORD_ASTERISK, "Asterisk", "by Orange Rage §e[WIP]");
        addDisc(ModItems.RECORD_NUMBER_ONE, "Number One", "§e[WIP]");
        addDisc(ModItems.RECORD_ESCALON, "Escalon", "§e[WIP]");


        addSimpleItem(ModItems.SERVER_GIFT, "Server Gift");
        addSimpleItem(ModItems.SHIKAI_DARK, "Shikai Dark");
        addSimpleItem(ModItems.SHIKAI_EARTH, "Shikai Earth");
        // Extra description lines are added per item. The suffix string, desc1 to desc4, is
        // appended after the item's string form, so whatever reads these lines must ask for the
        // same suffixes.
        itemDesc(ModItems.SHIKAI_EARTH, "desc3", "StoneHarbor21" );
        addSimpleItem(ModItems.SHIKAI_FIRE, "Shikai Fire");
        itemDesc(ModItems.SHIKAI_FIRE, "desc2", "EmberFox22" );
        itemDesc(ModItems.SHIKAI_FIRE, "desc3", "MapleKite7" );
        itemDesc(ModItems.SHIKAI_FIRE, "desc4", "RiverQuill" );
        addSimpleItem(ModItems.SHIKAI_HEAL, "Shikai Heal");
        addSimpleItem(ModItems.SHIKAI_ICE, "Shikai Ice");
        addSimpleItem(ModItems.SHIKAI_LIGHT, "Shikai Light");
        addSimpleItem(ModItems.SHIKAI_LIGHTNING, "Shikai Lightning");
        itemDesc(ModItems.SHIKAI_LIGHTNING, "desc3", "StoneHarbor21");
        addSimpleItem(ModItems.SHIKAI_LUNAR, "Shikai Lunar");
        itemDesc(ModItems.SHIKAI_LUNAR, "desc1", "RiverQuill" );
        itemDesc(ModItems.SHIKAI_LUNAR, "desc2", "RiverQuill" );
        addSimpleItem(ModItems.SHIKAI_NORMAL, "Shikai Normal");
        addSimpleItem(ModItems.SHIKAI_POISON, "Shikai Poison");
        addSimpleItem(ModItems.SHIKAI_WATER, "Shikai Water");
        itemDesc(ModItems.SHIKAI_WATER, "desc1", "RiverQuill" );
        addSimpleItem(ModItems.SHIKAI_WIND, "Shikai Wind");
        itemDesc(ModItems.SHIKAI_WIND, "desc2", "StoneHarbor21" );
        // Lines for one item may be added anywhere in this method. Each item and suffix pair may
        // be added only once, though, because a second itemDesc with the same pair repeats the
        // key.
        itemDesc(ModItems.SHIKAI_DARK, "desc4", "Dusk Lantern" );
        itemDesc(ModItems.SHIKAI_ICE, "desc3", "PineGlacier" );

        addSimpleItem(ModItems.BANKAI_DARK, "Bankai Dark");
        addSimpleItem(ModItems.BANKAI_EARTH, "Bankai Earth");
        addSimpleItem(ModItems.BANKAI_FIRE, "Bankai Fire");
        addSimpleItem(ModItems.BANKAI_HEAL, "Bankai Heal");
        addSimpleItem(ModItems.BANKAI_ICE, "Bankai Ice");
        addSimpleItem(ModItems.BANKAI_LIGHT, "Bankai Light");
        addSimpleItem(ModItems.BANKAI_LIGHTNING, "Bankai Lightning");
        addSimpleItem(ModItems.BANKAI_LUNAR, "Bankai Lunar");
        addSimpleItem(ModItems.BANKAI_NORMAL, "Bankai Normal");
        addSimpleItem(ModItems.BANKAI_POISON, "Bankai Poison");
        addSimpleItem(ModItems.BANKAI_WATER, "Bankai Water");
        addSimpleItem(ModItems.BANKAI_WIND, "Bankai Wind");
        addSimpleItem(ModItems.ASAUCHI, "Asauchi");
        addSimpleItem(ModItems.BOUNT_CREST, "Bount crest");
        addSimpleItem(ModItems.VOLLSTANDIG, "Vollstandig glove");
        addSimpleItem(ModItems.SUBSTITUTE_BADGE, "Substitute badge");
        addSimpleItem(ModItems.SUBSTITUTE_BADGE_SWORD, "Fullbring badge sword");
        addSimpleItem(ModItems.SUBSTITUTE_BADGE_BOW, "Fullbring badge bow");


        addSimpleItem(ModItems.GAME_MASTER, "§a[§eDebug§a] Gamemaster");
        // addSpawnEgg appends " Spawn Egg", so this entry shows the debug label followed by that
        // suffix.
        addSpawnEgg(ModItems.DUMMY_SPAWNEGG, "§a[§eDebug§a] Dummy player");
        addSimpleItem(ModItems.SKILL_ITEM, "Skill item");
        addSimpleItem(ModItems.BOUNT_DOLL, "Bount Golem doll");
        addSimpleItem(ModItems.SOUL_BOTTLE, "Soul bottle");
        addSimpleItem(ModItems.BAG_OF_HOLDING, "Bag of holding");
        addSimpleItem(ModItems.SPIRIT_PICKAXE, "Spirit pickaxe");
        addSimpleItem(ModItems.SPIRIT_AXE, "Spirit axe");
        addSimpleItem(ModItems.SPIRIT_SHOVEL, "Spirit shovel");
        addSimpleItem(ModItems.ZANGETSU, "Zangetsu");
        addSimpleItem(ModItems.CJK221_THERMAL_KATANA, "Thermal katana");
        addSimpleItem(ModItems.CJK221_THERMAL_ICE, "Thermal katana Ice");
        addSimpleItem(ModItems.CJK221_THERMAL_POISON, "Thermal katana Poison");
        addSimpleItem(ModItems.CJK221_THERMAL_HEAL, "Thermal katana Heal");
        addSimpleItem(ModItems.CJK221_THERMAL_EARTH, "Thermal katana Earth");
        addSimpleItem(ModItems.CJK221_THERMAL_WIND, "Thermal katana Wind");
        addSimpleItem(ModItems.CJK221_THERMAL_LIGHT, "Thermal katana Light");
        addSimpleItem(ModItems.CJK221_THERMAL_DARK, "Thermal katana Dark");
        addSimpleItem(ModItems.CJK221_THERMAL_LUNAR, "Thermal katana Lunar");
        addSimpleItem(ModItems.CJK221_THERMAL_LIGHTNING, "Thermal katana Lightning");
        addSimpleItem(ModItems.CJK221_THERMAL_NORMAL, "Thermal katana Normal");
        addSimpleItem(ModItems.CJK221_THERMAL_WATER, "Thermal katana Water");
        addSimpleItem(ModItems.ATHENA_FIRE, "Athena Fire");
        addSimpleItem(ModItems.ATHENA_ICE, "Athena Ice");
        addSimpleItem(ModItems.ATHENA_POISON, "Athena Poison");
        addSimpleItem(ModItems.ATHENA_HEAL, "Athena Heal");
        addSimpleItem(ModItems.ATHENA_EARTH, "Athena Earth");
        addSimpleItem(ModItems.ATHENA_WIND, "Athena Wind");
        addSimpleItem(ModItems.ATHENA_LIGHT, "Athena Light");
        addSimpleItem(ModItems.ATHENA_DARK, "Athena Dark");
        addSimpleItem(ModItems.ATHENA_LUNAR, "Athena Lunar");
        addSimpleItem(ModItems.ATHENA_LIGHTNING, "Athena Lightning");
        addSimpleItem(ModItems.ATHENA_NORMAL, "Athena Normal");
        addSimpleItem(ModItems.ATHENA_WATER, "Athena Water");
        addSimpleItem(ModItems.COPPER_COIN, "Copper coin");
        addSimpleItem(ModItems.SILVER_COIN, "Silver coin");
        addSimpleItem(ModItems.GOLD_COIN, "Gold coin");
        addSimpleItem(ModItems.MONEY_NOTE, "Money note");
        addSimpleItem(ModItems.SPXP_TOKEN, "SPXP Token");
        // addEffect builds an effect.bleachreborn.<id> key from the registry id string rather than
        // from the effect object, so no get() call is needed for effects.
        addEffect(ModEffects.BLEEDING, "Bleeding");
        addEffect(ModEffects.SOUL_DISCONNECT, "Soul disconnect");
        addEffect(ModEffects.DEFENSE_REJECT, "Defense reject");
        addEffect(ModEffects.SPIRIT_PRESSURE, "Spirit pressure");
        addEffect(ModEffects.CAPTAIN_BOOST, "Captain boost");
        addEffect(ModEffects.LIEUTENANT_BOOST, "Lieutenant boost");
        // The three potion registrations share one display name. Each one gets five keys built
        // from its own id, so none of the keys collide.
        addPotionEffect(ModPotions.HOLLOWFICATION, "Hollowfication");
        addPotionEffect(ModPotions.STRONG_HOLLOWFICATION, "Hollowfication");
        addPotionEffect(ModPotions.STRONGER_HOLLOWFICATION, "Hollowfication");

        // Spawn eggs are typed as RegistryObject of BleachSpawnEggItem, which Java generics do not
        // accept as a RegistryObject of Item. That is why they go through addSpawnEgg instead of
        // addSimpleItem.
        addSpawnEgg(ModItems.AIZEN_SPAWNEGG, "Aizen");
        addSpawnEgg(ModItems.ASHIDO_SPAWNEGG, "Ashido");
        addSpawnEgg(ModItems.SHINIGAMI_SPAWNEGG, "Shinigami");
        addSpawnEgg(ModItems.CHAD_SPAWNEGG, "Chad");
        addSpawnEgg(ModItems.GRIMMJOW_SPAWNEGG, "Grimjow");

        addSpawnEgg(ModItems.SPIRIT_SPAWNEGG, "Inner spirit");
        addSpawnEgg(ModItems.BAT_SPAWNEGG, "Hollow Bat");
        addSpawnEgg(ModItems.BLAZE_SPAWNEGG, "Hollow Blaze");
        addSpawnEgg(ModItems.ORE_SPAWNEGG, "Hollow Ore");
        addSpawnEgg(ModItems.GOLEM_SPAWNEGG, "Hollow Golem");
        addSpawnEgg(ModItems.SPIDER_SPAWNEGG, "Hollow Spider");
        addSpawnEgg(ModItems.STALKER_SPAWNEGG, "Hollow Stalker");
        addSpawnEgg(ModItems.SNAKE_SPAWNEGG, "Hollow Snake");
        addSpawnEgg(ModItems.WASP_SPAWNEGG, "Hollow Wasp");
        addSpawnEgg(ModItems.WOLF_SPAWNEGG, "Hollow Wolf");
        addSpawnEgg(ModItems.HOUND_SPAWNEGG, "Hollow Hound");
        addSpawnEgg(ModItems.HUMAN_GRUNT_SPAWNEGG, "Human Hollow Grunt");
        addSpawnEgg(ModItems.WINGED_DEMON_SPAWNEGG, "Winged Hollow Demon");
        addSpawnEgg(ModItems.MENOS_SPAWNEGG, "Hollow Menos");

        addSpawnEgg(ModItems.ORIHIME_SPAWNEGG, "Orihime");

        addSpawnEgg(ModItems.FISHER_SPAWNEGG, "Hollow Fisher");
        addSpawnEgg(ModItems.WHOLE_SPAWNEGG, "Hollow Whole");
        addSpawnEgg(ModItems.LIZARD_SPAWNEGG, "Hollow Lizard");

        addSpawnEgg(ModItems.DECOY_SPAWNEGG, "Decoy");

    }

    /**
     * Names blocks through addBlock, which passes the resolved Block to the base class, so each
     * key is the block's description id. Container titles for block screens are separate literal
     * keys written next to their block.
     */
    private void block() {

        addBlock(ModBlocks.REIATSU_BLOCK, "Reiatsu block");
        addBlock(ModBlocks.ADMIN_BAIT, "Admin bait");
        addBlock(ModBlocks.HOLLOW_BAIT, "Hollow bait");
        addBlock(ModBlocks.MASK_ORE, "Mask ore");
        addBlock(ModBlocks.MASK_ORE_2, "Mask ore (Variant 2)");
        addBlock(ModBlocks.PURPLE_GOO, "Precipice plasma");
        addBlock(ModBlocks.REIATSU_ORE, "Reiatsu ore");
        addBlock(ModBlocks.SEKKI_SEKI,"Sekkiseki");
        addBlock(ModBlocks.SOUL_QUARTZ_ORE, "Soul quartz ore");
        addBlock(ModBlocks.SOUL_QUARTZ_BLOCK, "Soul quartz block");
        addBlock(ModBlocks.SOUL_QUARTZ_LAMP, "Soul quartz lamp");
        addBlock(ModBlocks.SOUL_QUARTZ_2, "Soul quartz leaves");
        addBlock(ModBlocks.WHITE_SAND,"White sand");
        addBlock(ModBlocks.PAPER_WALL, "Paper wall");
        addBlock(ModBlocks.PAPER_LAMP, "Paper lamp");
        addBlock(ModBlocks.SPHERE_LAMP, "Reiatsu Lamp");
        addBlock(ModBlocks.GRAVESTONE, "Gravestone");
        addBlock(ModBlocks.HOLLOW_EMERALD,"Emerald Hollow block");
        addBlock(ModBlocks.HOLLOW_DIAMOND,"Diamond Hollow block");
        addBlock(ModBlocks.HOLLOW_GOLD,"Gold Hollow block");
        addBlock(ModBlocks.HOLLOW_GOLD_DEEPSLATE,"Gold Hollow deepslate block");
        addBlock(ModBlocks.HOLLOW_EMERALD_DEEPSLATE,"Emerald Hollow deepslate block");
        addBlock(ModBlocks.HOLLOW_DIAMOND_DEEPSLATE,"Diamond Hollow deepslate block");
        addBlock(ModBlocks.HOLLOW_BAIT_2, "Hollow bait (Tier 2)");
        addBlock(ModBlocks.REGEN_BLOCK, "Reiatsu regeneration block");
        addBlock(ModBlocks.REISHI_STORAGE_CORE, "Reishi Storage Core");
        // This container title is a separate key from the block name above, so the two entries
        // must be kept in step if the text changes.
        add("container.bleachreborn.reishi_storage_core", "Reishi Storage Core");
        addBlock(ModBlocks.REISHI_CABLE, "Reishi Cable");
        addBlock(ModBlocks.REISHI_CRAFTING_TERMINAL, "Reishi Crafting Terminal");
        addBlock(ModBlocks.REISHI_IMPORT_BUS, "Reishi Import Bus");
        addBlock(ModBlocks.REISHI_EXPORT_BUS, "Reishi Export Bus");
        addBlock(ModBlocks.REISHI_POWER_CORE, "Reishi Power Core");
        addBlock(ModBlocks.BASE_TERMINAL, "Base Terminal");
        add("container.bleachreborn.base_terminal", "Base Terminal");
        add("container.bleachreborn.reishi_crafting_terminal", "Reishi Crafting Terminal");
        addBlock(ModBlocks.ARRANCAR_ESSENCE, "Arrancar essence ore");
        addBlock(ModBlocks.ARRANCAR_ESSENCE_DEEPSLATE, "Arrancar essence deepslate ore");
        addBlock(ModBlocks.POISON_SHROOM, "Poison shroom");
        addBlock(ModBlocks.SOUL_QUARTZ_BUSH, "Soul quartz bush");
        addBlock(ModBlocks.SHIKAI_ICE_BLOCK, "Temporary ice block");
        addBlock(ModBlocks.SOUL_SOCIETY_PORTAL, "Soul Society portal");
        addBlock(ModBlocks.SENKAIMON_FRAME, "Senkaimon frame");
        addBlock(ModBlocks.GARGANTA_FRAME, "Garganta frame");
        addBlock(ModBlocks.SEELESCHNEIDER_BLOCK, "Seele block (Decoration)");
        // Adds one emblem name per block in DIVISION_EMBLEM_BLOCKS. The loop counts from 1 so the
        // number in the text starts at 1, and it reads list index division - 1. An empty list adds
        // nothing.
        for (int division = 1; division <= ModBlocks.DIVISION_EMBLEM_BLOCKS.size(); division++){
            // Example: with three blocks in the list, index 0 becomes Division 1 Squad Emblem and
            // index 2 becomes Division 3 Squad Emblem.
            addBlock(ModBlocks.DIVISION_EMBLEM_BLOCKS.get(division - 1), "Division " + division + " Squad Emblem");
        }
    }


    /**
     * Entity names go through addEntity with the resolved EntityType, and the base class keys each
     * one by the type's description id.
     */
    private void entity() {
        // get() resolves each registry object at generation time, so an entity type that was never
        // registered makes the call fail and stops the run.
        addEntity(ModEntities.HOLLOW_BAT.get(), "Hollow Bat ");
        addEntity(ModEntities.HOLLOW_BLAZE.get(), "Hollow Blaze ");
        addEntity(ModEntities.HOLLOW_FISHER.get(), "Hollow Fisher ");
        addEntity(ModEntities.HOLLOW_GOLEM.get(), "Hollow Golem");
        addEntity(ModEntities.HOLLOW_MENOS.get(), "Hollow Menos");
        addEntity(ModEntities.HOLLOW_ORE.get(), "Hollow Ore");
        addEntity(ModEntities.HOLLOW_STALKER.get(), "Hollow Stalker");
        addEntity(ModEntities.HOLLOW_SNAKE.get(), "Hollow Snake");
        addEntity(ModEntities.HOLLOW_SPIDER.get(), "Hollow Spider");
        addEntity(ModEntities.HOLLOW_WASP.get(), "Hollow Wasp");
        addEntity(ModEntities.HOLLOW_WOLF.get(), "Hollow Wolf");
        addEntity(ModEntities.HOLLOW_HOUND.get(), "Hollow Hound");
        addEntity(ModEntities.HOLLOW_HUMAN_GRUNT.get(), "Human Hollow Grunt");
        addEntity(ModEntities.HOLLOW_WINGED_DEMON.get(), "Winged Hollow Demon");
        addEntity(ModEntities.HOLLOW_SMALL_LIZARD.get(), "Hollow small lizard");

        addEntity(ModEntities.AIZEN.get(), "Aizen");
        addEntity(ModEntities.ASHIDO.get(), "Ashido");
        addEntity(ModEntities.SHINIGAMI.get(), "Shinigami");
        addEntity(ModEntities.CHAD.get(), "Chad");

        addEntity(ModEntities.ORIHIME.get(), "Orihime");
        addEntity(ModEntities.INNER_SPIRIT.get(), "Inner spirit");
        addEntity(ModEntities.DECOY.get(), "Decoy");

        addEntity(ModEntities.PLAYER_DUMMY.get(), "Player Dummy");
        addEntity(ModEntities.GRIMJOW.get(), "Grimjow");
        addEntity(ModEntities.WHOLE.get(), "Whole");
        addEntity(ModEntities.YHWACH.get(), "Yhwach");
        addEntity(ModEntities.DOLL_GOLEM.get(), "Bount doll");
        addEntity(ModEntities.DOLL_BITTO.get(), "Bitto doll");
        // Non-living types such as arrows and projectiles are named the same way, since addEntity
        // accepts any EntityType.
        addEntity(ModEntities.ENERGY_ARROW.get(), "Energy arrow");
        addEntity(ModEntities.SEELE_ARROW.get(), "Seele arrow");
        addEntity(ModEntities.SANREI_ARROW.get(), "Sanrei arrow");
        addEntity(ModEntities.HC_ARROW.get(), "HC arrow");
        addEntity(ModEntities.GETSUGA.get(), "Getsuga");
        addEntity(ModEntities.SHOT_BLOCK.get(), "Shot block");
        addEntity(ModEntities.BLOCK.get(), "Block");
        addEntity(ModEntities.CERO.get(), "Cero");
        addEntity(ModEntities.GLOB.get(), "Glob");
        addEntity(ModEntities.GIGAI.get(), "Gigai");
        addEntity(ModEntities.GIGAI_WEAK.get(), "Weaken Gigai");
        addEntity(ModEntities.HOLLOW_BAIT.get(), "Hollow Bait");
        addEntity(ModEntities.SEELE_PLACED.get(), "Placed Seele");
        addEntity(ModEntities.SEELE_SPRENGER.get(), "Seele Sprenger");
    }

    /**
     * Builds effect.bleachreborn.<s>, where s is the string taken from the registry object's id.
     * Only the id is read, so the effect itself is never resolved here.
     */
    private void addEffect(RegistryObject<MobEffect> effect, String name) {
        add(new String[]{"effect", effect.getId().m_135815_()}, name);
    }

    /**
     * Delegates to the base class addItem, which accepts any supplier of an Item. This
     * two-argument call cannot bind to the three-argument private addItem below. For example,
     * "Hollow Bat" is stored as "Hollow Bat Spawn Egg".
     */
    private void addSpawnEgg(RegistryObject<BleachSpawnEggItem> spawnEgg, String name) {
        addItem(spawnEgg, name + " Spawn Egg");
    }
    /**
     * Builds a tooltip.bleachreborn.<x> key. The branch tests the registry object's own string
     * form for "Block": when it is present, x is the registry key's string; otherwise x is the
     * string of the resolved object, which requires that object to be registered.
     */
    private void addDesc(RegistryObject object, String desc) {
        if (object.toString().contains("Block")) {
            add(new String[]{"tooltip", object.getKey().toString()}, desc);
        } else {
            add(new String[]{"tooltip", object.get().toString()}, desc);
        }
    }

    /**
     * Resolves the block and hands it to the base add(Block, String), which keys the text by the
     * block's description id.
     */
    private void addBlock(RegistryObject<Block> block,String name) {
        add(block.get(), name);
    }

    /**
     * Adds the item's name and then a tooltip through addDesc, and both steps rely on the registry
     * object resolving.
     */
    private void addItem(RegistryObject<Item> item, String name, String tooltip) {
        addSimpleItem(item, name);
        addDesc(item, tooltip);
    }
    /**
     * Resolves the item and uses the base add(Item, String), keyed by the item's description id.
     * The parameter is exactly RegistryObject of Item, so registry objects typed as a subclass
     * need another route, such as addSpawnEgg.
     */
    private void addSimpleItem(RegistryObject<Item> item, String name) {
        add(item.get(), name);
    }

    /**
     * Writes five entries for one potion from a single string taken from its registry id. One is
     * effect.bleachreborn.<s>; the other four are minecraft-namespace keys of the form
     * item.minecraft.<kind>.effect.<s>, which the game uses to name potion items that hold that
     * potion.
     */
    private void addPotionEffect(RegistryObject<Potion> item, String name) {
        // Uses the same effect.bleachreborn. key pattern as addEffect, so a potion whose id string
        // equals that of an effect named there would repeat this key.
        add(new String[]{"effect", item.getId().m_135815_()}, name);
        // Example: an id string abc and the name Hollow give item.minecraft.potion.effect.abc
        // mapped to "Potion of Hollow".
        add("item.minecraft.potion.effect." + item.getId().m_135815_(), "Potion of " + name);
        add("item.minecraft.splash_potion.effect." + item.getId().m_135815_(), "Splash potion of " + name);
        add("item.minecraft.lingering_potion.effect." + item.getId().m_135815_(), "Lingering potion of " + name);
        add("item.minecraft.tipped_arrow.effect." + item.getId().m_135815_(), "Lingering potion of " + name);
    }

    /**
     * A disc gets its name and exactly one description under the fixed suffix "desc".
     */
    private void addDisc(RegistryObject<Item> item, String name, String desc) {
        addSimpleItem(item, name);
        // Produces item.bleachreborn.<item string>.desc, the same form that itemDesc builds for
        // the numbered suffixes.
        itemDesc(item, "desc", desc);
    }


    /**
     * The key is item.bleachreborn. followed by the resolved item's toString() and a dot-separated
     * suffix. For example, suffix desc3 on an item whose string is x gives
     * item.bleachreborn.x.desc3.
     */
    private void itemDesc(RegistryObject<Item> item, String desc, String value) {
        add(new String[]{"item", item.get().toString() + "." + desc}, value);
    }
    /**
     * Key form commands.bleachreborn.<desc>, where desc may contain further dots.
     */
    private void command(String desc, String value){
        add(new String[]{"commands", desc}, value);
    }
    /**
     * Key form argument.bleachreborn.<desc>.
     */
    private void argument(String desc, String value){
        add(new String[]{"argument", desc}, value);
    }
    /**
     * Passes the string the KeyMapping returns straight to add(String, String), with no namespace
     * inserted, so the entry matches the mapping's own name.
     */
    private void addKeybind(KeyMapping key, String desc) {
        add(key.m_90860_(), desc);
    }

    /**
     * Key form gui.bleachreborn.<gui>. The gui part may contain dots itself, as in
     * hollow.torso.tooltip.
     */
    private void addGui(String gui, String name) {add(new String[]{"gui", gui}, name);
    }

    /**
     * Central key builder. Only the first two elements are read and joined as name[0] +
     * ".bleachreborn." + name[1]. A shorter array throws ArrayIndexOutOfBoundsException, and any
     * extra elements are ignored. The result goes to the base add(String, String), which rejects a
     * key that is already present.
     */
    private void add(String[] name, String text) {
        add(name[0] + ".bleachreborn." + name[1], text);
    }

    /**
     * The raw EntityType parameter accepts any entity type, and the base add(EntityType, String)
     * keys it by its description id.
     */
    private void addEntity(EntityType entity, String name) {
        add(entity, name);
    }

    /**
     * Key form death.attack.<death>, with no mod namespace inserted between the parts.
     */
    private void addDeath(String death, String message) {add("death.attack." + death, message);
    }

    /**
     * Key form text.bleachreborn.<text>, built through the shared array helper.
     */
    private void addText(String text, String value) {add(new String[]{"text", text}, value);
    }
    /**
     * Numbers each element by its position. %02d pads the index to at least two digits, so index 3
     * under prefix p_ gives text.bleachreborn.p_03, while indices of 100 or more print three
     * digits.
     */
    private void addTextArray(String prefixString, String[] arrayString) {
        for (int i = 0; i < arrayString.length; i++) {
            addText(String.format("%s%02d",prefixString,i), arrayString[i]);
        }
    }
    /**
     * Uses the same position numbering as addTextArray, but with plain concatenation and the
     * "items" category. For example, index 3 under prefix p_ gives items.bleachreborn.p_3.
     */
    private void addItemArray(String prefixString, String[] arrayString) {
        for (int i = 0; i < arrayString.length; i++) {
            add(new String[]{"items", prefixString + i}, arrayString[i]);
        }
    }

    /**
     * One skill id yields two keys, one for the name and one for the description. For example, id
     * x gives skill.bleachreborn.x.name and skill.bleachreborn.x.description.
     */
    private void addSkill(String name, String displayName, String description) {
        add(new String[]{"skill", name + ".name"}, displayName);
        add(new String[]{"skill", name + ".description"}, description);
    }
}
