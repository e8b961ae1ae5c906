/*
 * Keeps every Bleach value for one player and the rules that change them, reached through get(),
 * which expects the capability to be attached. tick() counts timers down, drains spirit while the
 * Vizard mask is worn and refills the energy bar once a second. saveNBTData and loadNBTData write
 * and read all fields in one nested compound; copyFrom reuses that round trip to move data onto a
 * new player object. Because energy is a fraction, consumeEnergy and replenishEnergy divide
 * absolute spirit by the current cap, and any cap change also changes the absolute spirit held.
 * Sword and stat points are stored as totals earned; what is still free is worked out as earned
 * minus spent.
 */
package talvetec.bleachreborn.bleach;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.bleach.kido.KidoSpell;
import talvetec.bleachreborn.bleach.types.BleachColorType;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachPointType;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.bleach.types.BleachSubType;
import talvetec.bleachreborn.bleach.types.BleachZanpakutoType;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.bleach.types.VizardMaskType;
import talvetec.bleachreborn.entities.other.EntitySeelePlaced;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.BleachShinigamiItem;
import talvetec.bleachreborn.items.shinigami.ItemZanpakuto;
import talvetec.bleachreborn.items.shinigami.bankai.ItemBankai;
import talvetec.bleachreborn.items.shinigami.shikai.ItemShikai;
import talvetec.bleachreborn.util.ServerUtilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The player capability: faction, spirit cap and energy, spirit XP, point pools, zanpakuto, kido,
 * hollow body, quincy, vizard, gigai and movement state. Energy is kept as a fraction of the cap,
 * so 1.0 is a full bar and absolute spirit is energy * cap.
 */
public class ExtendedPlayer extends SkilledPlayer {
	/**
	 * Key of the inner compound holding all fields; saveNBTData writes it and loadNBTData reads
	 * it, so changing it leaves existing saves unread.
	 */
	public static final String TAG = "BleachPlayer";
	/**
	 * Cap of a new or reset player, and the floor that setMaxCap enforces.
	 */
	public static final int START_CAP = 50;
	/** Cap ceiling while the cap is not unlocked. */
	public static final int CAP_LIMIT = 10000;
	/** Cap gained on every spirit level. */
	public static final int CAP_PER_LEVEL = 10;
	/** Base spirit XP for one level; CommonConfig.spiritXpGrowthPer1000Spirit raises it with the cap. */
	public static final float BASE_SPIRIT_XP = 100.0F;
	/**
	 * Ceiling on earnedSwordPoints, enforced by addSwordPoints; at 4 per level it is reached after
	 * 125 levels.
	 */
	public static final int MAX_SWORD_POINTS = 500;
	/**
	 * Per-stat ceiling checked in addZanpakutoStatLevel.
	 */
	public static final int MAX_ZANPAKUTO_STAT_LEVEL = 100;
	/**
	 * Skill points spent by unlockZanpakutoTechnique for flash step or air walking.
	 */
	public static final int TECHNIQUE_COST = 200;
	public static final int VIZARD_PATH_COST = 5;
	/**
	 * Ticks on the hollow timer, 30 minutes at 20 ticks a second; tick counts it down only for
	 * Menos and Adjuchas.
	 */
	public static final int HOLLOW_TIMER = 36000;
	/**
	 * 600 ticks is 30 seconds of meditation per checkpoint, so the three Shikai checkpoints take
	 * 1800 ticks, which getShikaiMeditationRequirement shows as 90 s.
	 */
	public static final int MEDITATION_PER_CHECKPOINT = 600;
	public static final int SHIKAI_MEDITATION_CHECKPOINTS = 3;
	/**
	 * Also the exclusive bound of randomTexture, so a rolled texture is 0 to 4 and 5 means none
	 * has been rolled.
	 */
	public static final int TEXTURE_UNSET = 5;
	public static final int SEE_SPIRIT_CAP = 500;
	/**
	 * 200 ticks is the 10 second mask time of a first wearer; 6000 ticks is the 5 minute ceiling.
	 */
	public static final int VIZARD_MASK_BASE_TICKS = 200;
	public static final int VIZARD_MASK_MAX_TICKS = 6000;
	/**
	 * RGB defaults for the four hollow colours, in the order primary, secondary, mask, eyes, as
	 * hollowColors holds them.
	 */
	public static final int DEFAULT_PRIMARY_COLOR = 0xF2F2F2;
	public static final int DEFAULT_SECONDARY_COLOR = 0x1A1A1A;
	public static final int DEFAULT_MASK_COLOR = 0xFFFFFF;
	public static final int DEFAULT_EYE_COLOR = 0xFFD000;

	/** Well-known zanpakuto names and the element they release into. */
	private static final Map<String, BleachZanpakutoType> NAMED_SHIKAI = new LinkedHashMap<>();
	static {
		// Keys must be lower case and without outer spaces, because getNamedShikaiType trims and
		// lower-cases the name before the lookup.
		NAMED_SHIKAI.put("zangetsu", BleachZanpakutoType.LUNAR);
		NAMED_SHIKAI.put("ryujin jakka", BleachZanpakutoType.FIRE);
		NAMED_SHIKAI.put("tobiume", BleachZanpakutoType.FIRE);
		NAMED_SHIKAI.put("hyorinmaru", BleachZanpakutoType.ICE);
		NAMED_SHIKAI.put("sode no shirayuki", BleachZanpakutoType.ICE);
		NAMED_SHIKAI.put("ashisogi jizo", BleachZanpakutoType.POISON);
		NAMED_SHIKAI.put("suzumebachi", BleachZanpakutoType.POISON);
		NAMED_SHIKAI.put("minazuki", BleachZanpakutoType.HEAL);
		NAMED_SHIKAI.put("gonryomaru", BleachZanpakutoType.EARTH);
		NAMED_SHIKAI.put("senbonzakura", BleachZanpakutoType.WIND);
		NAMED_SHIKAI.put("haineko", BleachZanpakutoType.WIND);
		NAMED_SHIKAI.put("kyoka suigetsu", BleachZanpakutoType.LIGHT);
		NAMED_SHIKAI.put("katen kyokotsu", BleachZanpakutoType.DARK);
		NAMED_SHIKAI.put("raiju", BleachZanpakutoType.LIGHTNING);
		NAMED_SHIKAI.put("nejibana", BleachZanpakutoType.WATER);
		NAMED_SHIKAI.put("sogyo no kotowari", BleachZanpakutoType.WATER);
	}

	/**
	 * The owning player; used for the tick count, creative check, inventory, level and effects.
	 */
	private final Player player;
	/**
	 * Used only by randomTexture.
	 */
	private final Random rand = new Random();

	/**
	 * Stays true until setFirstJoin runs once; loadNBTData also treats a missing key as true.
	 */
	private boolean firstJoin;
	private boolean gift;
	private boolean deathPotion;
	private BleachFaction faction;
	private BleachFaction previousFaction;
	private int subType;
	private boolean subUnlocked;
	private int subPoints;
	private boolean unlock;
	private boolean plusDmg;
	private int hollowKills;
	private int killCounter;
	private int skillCounter;
	private int hollowTimer;
	private int chainCount;
	private int maxCap;
	private boolean capUnlocked;
	/**
	 * Fraction of maxCap from 0 to 1, not an absolute amount of spirit.
	 */
	private float currentEnergy;
	/**
	 * Absolute XP toward the next level; addSXP keeps it below getSpiritXpRequirement except when
	 * it is held at the cap limit.
	 */
	private float soulXP;
	private int level;
	/**
	 * Multiplier applied to every addSXP gain; setters and loading keep it at 0.01 or more.
	 */
	private float xpRate;
	/**
	 * Wall-clock milliseconds at which xpRate resets; 0 means no expiry.
	 */
	private long xpRateExpiresAt;
	private int pressTimer;
	private boolean meditation;
	private int mediCount;
	/**
	 * Nine slots indexed by point id: 1 to 8 hold element points, and slot 0 stays unused because
	 * TOTAL is summed on demand.
	 */
	private int[] elementPoints;
	private int kidoPoints;
	private int hollowPoints;
	private int biteTimer;
	private String nameZanpakuto;
	private int typeZanpakuto;
	private int textureZanpakuto;
	private boolean bankaiUnlock;
	private String customShikaiPhrase;
	private String customBankaiPhrase;
	/**
	 * Four stat levels: 0 HP, 1 defense, 2 strength, 3 sword control.
	 */
	private int[] zanpakutoStats;
	/**
	 * Total stat points ever earned or granted; the free amount is this minus the sum of
	 * zanpakutoStats.
	 */
	private int zanpakutoStatPoints;
	/**
	 * Total sword points earned; element points are spent from it without lowering it.
	 */
	private int earnedSwordPoints;
	private boolean flashStepUnlocked;
	private boolean airWalkingUnlocked;
	private boolean is3D;
	private boolean isModel;
	/**
	 * Spell id to mastery from 0 to 100, in the order learned.
	 */
	private Map<Integer, Integer> learnedKido;
	private int kidoSkill;
	private int head;
	private int back;
	private int tail;
	private int arms;
	private int legs;
	/**
	 * Current hollow skin colours: primary, secondary, mask, eyes.
	 */
	private int[] hollowColors;
	/**
	 * Three saved colour presets, four colours each.
	 */
	private int[][] hollowPresets;
	private boolean renderHollow;
	private boolean useHollowSkin;
	private int quincySeeleCount;
	/**
	 * UUID of the placed Seele entity, or null; it is saved only when set.
	 */
	private UUID placedSeele;
	private boolean sanreiBroken;
	private int sanreiCount;
	private int bleachColor;
	private boolean freezing;
	private boolean hasBlock;
	private boolean dollSummoned;
	private boolean vizardMasked;
	/**
	 * Ticks left on the current mask; set to the full getVizardMaskMaxTicks when the mask goes on.
	 */
	private int vizardMaskTicks;
	/**
	 * Ticks worn across all uses; it lengthens the mask time and lowers the spirit drain.
	 */
	private int vizardMaskTotalUse;
	private boolean vizardFullForm;
	private VizardMaskType mask;
	private boolean returnBody;
	/**
	 * UUID string of the gigai entity, or empty when there is none.
	 */
	private String bodyID;
	private int stay;
	private boolean femaleBody;
	private boolean toggleJump;
	private boolean toggleSpeed;
	private boolean toggleFly;
	private float jumpFactor;
	private float speedFactor;

	public ExtendedPlayer(Player player) {
		super();
		this.player = player;
		// Every field is filled before any load, so keys absent from saved data can fall back to
		// these values.
		this.setDefaults();
	}

	/**
	 * Shared by the constructor and resetAllBleachData, so a reset and a new player start the
	 * same.
	 */
	private void setDefaults() {
		this.firstJoin = true;
		this.gift = false;
		this.deathPotion = false;
		this.faction = BleachFaction.DEFAULT;
		this.previousFaction = BleachFaction.DEFAULT;
		this.subType = 0;
		this.subUnlocked = false;
		this.subPoints = 0;
		this.unlock = false;
		this.plusDmg = false;
		this.hollowKills = 0;
		this.killCounter = 0;
		this.skillCounter = 0;
		this.hollowTimer = HOLLOW_TIMER;
		this.chainCount = 0;
		this.maxCap = START_CAP;
		this.capUnlocked = false;
		this.currentEnergy = 1.0F;
		this.soulXP = 0.0F;
		this.level = 0;
		this.xpRate = 1.0F;
		this.xpRateExpiresAt = 0L;
		this.pressTimer = 0;
		this.meditation = false;
		this.mediCount = 0;
		this.elementPoints = new int[9];
		this.kidoPoints = 0;
		this.hollowPoints = 0;
		this.biteTimer = 0;
		this.nameZanpakuto = "";
		this.typeZanpakuto = 0;
		this.textureZanpakuto = TEXTURE_UNSET;
		this.bankaiUnlock = false;
		this.customShikaiPhrase = "";
		this.customBankaiPhrase = "";
		this.zanpakutoStats = new int[4];
		this.zanpakutoStatPoints = 0;
		this.earnedSwordPoints = 0;
		this.flashStepUnlocked = false;
		this.airWalkingUnlocked = false;
		this.is3D = false;
		this.isModel = false;
		this.learnedKido = new LinkedHashMap<>();
		this.kidoSkill = 0;
		this.head = 0;
		this.back = 0;
		this.tail = 0;
		this.arms = 0;
		this.legs = 0;
		this.hollowColors = new int[] {DEFAULT_PRIMARY_COLOR, DEFAULT_SECONDARY_COLOR, DEFAULT_MASK_COLOR, DEFAULT_EYE_COLOR};
		this.hollowPresets = new int[3][];
		// Each preset gets its own copy: loadNBTData writes into these arrays in place, and shared
		// arrays would make the slots, or the current colours, overwrite one another.
		for (int i = 0; i < 3; i++) {
			this.hollowPresets[i] = this.hollowColors.clone();
		}
		this.renderHollow = true;
		this.useHollowSkin = false;
		this.quincySeeleCount = 0;
		this.placedSeele = null;
		this.sanreiBroken = false;
		this.sanreiCount = 0;
		this.bleachColor = 0;
		this.freezing = false;
		this.hasBlock = false;
		this.dollSummoned = false;
		this.vizardMasked = false;
		this.vizardMaskTicks = 0;
		this.vizardMaskTotalUse = 0;
		this.vizardFullForm = false;
		this.mask = VizardMaskType.HOLLOW;
		this.returnBody = true;
		this.bodyID = "";
		this.stay = 0;
		this.femaleBody = false;
		this.toggleJump = false;
		this.toggleSpeed = false;
		this.toggleFly = false;
		this.jumpFactor = 1.0F;
		this.speedFactor = 1.0F;
	}

	public static ExtendedPlayer get(Player player) {
		// Optional.get throws when the capability is not attached, so call this only for players
		// that carry it.
		return player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve().get();
	}

	public Player getPlayer() {
		return this.player;
	}

	/**
	 * Counts down every timer once a tick: skill cooldowns, hollow, bite, spirit pressure and the
	 * Vizard mask. Meditation is counted up, and energy refills by 1% of the cap a second (5%
	 * while meditating).
	 */
	public void tick() {
		// Superclass skill timers are advanced first, before the timers below.
		this.skillTick();
		// Only Menos and Adjuchas lose hollow time, and the timer stops at 0 instead of going
		// negative.
		if (this.hollowTimer > 0 && (this.isFaction(BleachFaction.MENOS) || this.isFaction(BleachFaction.ADJUCHAS))) {
			this.hollowTimer--;
		}
		if (this.biteTimer > 0) {
			this.biteTimer--;
		}
		if (this.pressTimer > 0) {
			this.pressTimer--;
		}
		// Grows without bound; getShikaiMeditationCheckpoints caps what is read from it at 3.
		if (this.meditation) {
			this.mediCount++;
		}
		if (this.vizardMasked) {
			// Total use grows before the drain is read, so the drain slowly falls while the mask
			// is worn.
			this.vizardMaskTicks--;
			this.vizardMaskTotalUse++;
			// The mask comes off when its ticks run out, or on a once-a-second check that fails to
			// pay the drain cast to int; for example, 19.5 becomes 19. A failed payment spends
			// nothing.
			if (this.vizardMaskTicks <= 0 || (this.player.f_19797_ % 20 == 0 && !this.consumeEnergy((int) this.getVizardMaskSpiritDrainPerSecond()))) {
				this.setVizardMasked(false);
			}
		}
		// Once a second, and only when the bar is not full: cap 50 gives 50/100 = 0, raised to 1
		// spirit (2%); cap 3000 gives 30, or 150 while meditating. setCurrentEnergy clamps the
		// result at 1.0.
		if (this.player.f_19797_ % 20 == 0 && this.currentEnergy < 1.0F) {
			this.replenishEnergy(Math.max(1, this.getCurrentCap() / (this.meditation ? 20 : 100)));
		}
	}

	/**
	 * Takes over the old player's data on respawn or on the return from the End. After a death the
	 * next join puts the soul out of its body for a moment.
	 */
	public void copyFrom(ExtendedPlayer old, boolean wasDeath) {
		// The old data passes through a fresh tag, so every field is copied the same way it is
		// saved to and read from disk.
		CompoundTag tag = new CompoundTag();
		old.saveNBTData(tag);
		this.loadNBTData(tag);
		this.skillCopyFrom(old);
		// Set after the load so the value copied from the old player cannot overwrite it.
		if (wasDeath) {
			this.deathPotion = true;
		}
	}

	public void saveNBTData(CompoundTag compound) {
		CompoundTag tag = new CompoundTag();
		// Superclass skill data goes into the same inner tag before the fields of this class.
		this.saveSkillProperties(tag);
		// Slots 3 and up are written under selected_skill_ keys, the same range that loadNBTData
		// reads back.
		for (int i = 3; i < MAX_SKILL_SLOTS; i++) {
			tag.m_128405_("selected_skill_" + i, this.skillSlots[i]);
		}
		tag.m_128405_("currentSkill", this.currentSkill);
		// One key per item index; loading walks the same list size, so the list length must not
		// change between save and load.
		for (int i = 0; i < this.items.size(); i++) {
			tag.m_128365_("item_" + i, this.items.get(i).m_41739_(new CompoundTag()));
		}
		tag.m_128379_("firstJoin", this.firstJoin);
		tag.m_128379_("gift", this.gift);
		tag.m_128379_("deathPotion", this.deathPotion);
		tag.m_128405_("Faction", this.faction.getId());
		tag.m_128405_("previousFaction", this.previousFaction.getId());
		tag.m_128405_("subType", this.subType);
		tag.m_128379_("subUnlocked", this.subUnlocked);
		tag.m_128405_("subPoints", this.subPoints);
		tag.m_128379_("unlock", this.unlock);
		tag.m_128379_("plusDmg", this.plusDmg);
		tag.m_128405_("hollowKills", this.hollowKills);
		tag.m_128405_("killCounter", this.killCounter);
		tag.m_128405_("skillCounter", this.skillCounter);
		tag.m_128405_("hollowTimer", this.hollowTimer);
		tag.m_128405_("chainCount", this.chainCount);
		tag.m_128405_("maxCap", this.maxCap);
		tag.m_128379_("capUnlocked", this.capUnlocked);
		tag.m_128350_("currentEnergy", this.currentEnergy);
		tag.m_128350_("soulXP", this.soulXP);
		tag.m_128405_("level", this.level);
		tag.m_128350_("xpRate", this.xpRate);
		tag.m_128356_("xpRateExpiresAt", this.xpRateExpiresAt);
		tag.m_128405_("pressTimer", this.pressTimer);
		tag.m_128379_("meditation", this.meditation);
		tag.m_128405_("mediCount", this.mediCount);
		// Starts at 1 because slot 0 of the element array is unused.
		for (int i = 1; i < this.elementPoints.length; i++) {
			tag.m_128405_("points_" + i, this.elementPoints[i]);
		}
		tag.m_128405_("kidoPoints", this.kidoPoints);
		tag.m_128405_("hollowPoints", this.hollowPoints);
		tag.m_128405_("biteTimer", this.biteTimer);
		tag.m_128359_("nameZanpakuto", this.nameZanpakuto);
		tag.m_128405_("typeZanpakuto", this.typeZanpakuto);
		tag.m_128405_("textureZanpakuto", this.textureZanpakuto);
		tag.m_128379_("bankaiUnlock", this.bankaiUnlock);
		tag.m_128359_("customShikaiPhrase", this.customShikaiPhrase);
		tag.m_128359_("customBankaiPhrase", this.customBankaiPhrase);
		for (int i = 0; i < this.zanpakutoStats.length; i++) {
			tag.m_128405_("zanpakutoStat_" + i, this.zanpakutoStats[i]);
		}
		tag.m_128405_("zanpakutoStatPoints", this.zanpakutoStatPoints);
		tag.m_128405_("earnedSwordPoints", this.earnedSwordPoints);
		tag.m_128379_("flashStepUnlocked", this.flashStepUnlocked);
		tag.m_128379_("airWalkingUnlocked", this.airWalkingUnlocked);
		tag.m_128379_("is3D", this.is3D);
		tag.m_128379_("isModel", this.isModel);
		CompoundTag kido = new CompoundTag();
		for (Map.Entry<Integer, Integer> entry : this.learnedKido.entrySet()) {
			// Spell ids become string keys; loading reads back only ids found in KidoSpell.
			kido.m_128405_(String.valueOf(entry.getKey()), entry.getValue());
		}
		tag.m_128365_("learnedKido", kido);
		tag.m_128405_("kidoSkill", this.kidoSkill);
		tag.m_128405_("head", this.head);
		tag.m_128405_("back", this.back);
		tag.m_128405_("tail", this.tail);
		tag.m_128405_("arms", this.arms);
		tag.m_128405_("legs", this.legs);
		// Writes 4 current colours and 3 presets of 4 colours each, as hollowColor_i and
		// hollowPreset_slot_i.
		for (int i = 0; i < 4; i++) {
			tag.m_128405_("hollowColor_" + i, this.hollowColors[i]);
			for (int slot = 0; slot < 3; slot++) {
				tag.m_128405_("hollowPreset_" + slot + "_" + i, this.hollowPresets[slot][i]);
			}
		}
		tag.m_128379_("renderHollow", this.renderHollow);
		tag.m_128379_("useHollowSkin", this.useHollowSkin);
		tag.m_128405_("quincySeeleCount", this.quincySeeleCount);
		// Nothing is written when no Seele is placed, and loading turns the missing key back into
		// null.
		if (this.placedSeele != null) {
			tag.m_128362_("placedSeele", this.placedSeele);
		}
		tag.m_128379_("sanreiBroken", this.sanreiBroken);
		tag.m_128405_("sanreiCount", this.sanreiCount);
		tag.m_128405_("bleachColor", this.bleachColor);
		tag.m_128379_("freezing", this.freezing);
		tag.m_128379_("hasBlock", this.hasBlock);
		tag.m_128379_("dollSummoned", this.dollSummoned);
		tag.m_128379_("vizardMasked", this.vizardMasked);
		tag.m_128405_("vizardMaskTicks", this.vizardMaskTicks);
		tag.m_128405_("vizardMaskTotalUse", this.vizardMaskTotalUse);
		tag.m_128379_("vizardFullForm", this.vizardFullForm);
		// Saved by name; loadNBTData maps an unknown or missing name to HOLLOW.
		tag.m_128359_("mask", this.mask.getName());
		tag.m_128379_("returnBody", this.returnBody);
		tag.m_128359_("bodyID", this.bodyID);
		tag.m_128405_("stay", this.stay);
		tag.m_128379_("femaleBody", this.femaleBody);
		tag.m_128379_("toggleJump", this.toggleJump);
		tag.m_128379_("toggleSpeed", this.toggleSpeed);
		tag.m_128379_("toggleFly", this.toggleFly);
		tag.m_128350_("jumpFactor", this.jumpFactor);
		tag.m_128350_("speedFactor", this.speedFactor);
		compound.m_128365_(TAG, tag);
	}

	/**
	 * Reads a whole snapshot. Keys that are absent keep their defaults, so data written before a
	 * key existed (or by the offline editor) loads cleanly.
	 */
	public void loadNBTData(CompoundTag compound) {
		// Unguarded reads below give zero, false or an empty string for missing keys; only reads
		// behind a presence check get the constructor defaults.
		CompoundTag tag = compound.m_128469_(TAG);
		this.loadSkillProperties(tag);
		for (int i = 3; i < MAX_SKILL_SLOTS; i++) {
			this.skillSlots[i] = tag.m_128451_("selected_skill_" + i);
		}
		this.currentSkill = tag.m_128451_("currentSkill");
		for (int i = 0; i < this.items.size(); i++) {
			this.items.set(i, ItemStack.m_41712_(tag.m_128469_("item_" + i)));
		}
		// A missing key counts as true, so a record without it is treated as never joined;
		// renderHollow and returnBody follow the same rule.
		this.firstJoin = !tag.m_128441_("firstJoin") || tag.m_128471_("firstJoin");
		this.gift = tag.m_128471_("gift");
		this.deathPotion = tag.m_128471_("deathPotion");
		this.faction = BleachFaction.getById(tag.m_128451_("Faction"));
		this.previousFaction = BleachFaction.getById(tag.m_128451_("previousFaction"));
		this.subType = tag.m_128451_("subType");
		this.subUnlocked = tag.m_128471_("subUnlocked");
		this.subPoints = tag.m_128451_("subPoints");
		this.unlock = tag.m_128471_("unlock");
		this.plusDmg = tag.m_128471_("plusDmg");
		this.hollowKills = tag.m_128451_("hollowKills");
		this.killCounter = tag.m_128451_("killCounter");
		this.skillCounter = tag.m_128451_("skillCounter");
		// Guarded so that data without the key gets the full timer, the START_CAP cap and a full
		// bar, instead of zeros.
		this.hollowTimer = tag.m_128441_("hollowTimer") ? tag.m_128451_("hollowTimer") : HOLLOW_TIMER;
		this.chainCount = tag.m_128451_("chainCount");
		this.maxCap = tag.m_128441_("maxCap") ? tag.m_128451_("maxCap") : START_CAP;
		this.capUnlocked = tag.m_128471_("capUnlocked");
		this.currentEnergy = tag.m_128441_("currentEnergy") ? tag.m_128457_("currentEnergy") : 1.0F;
		this.soulXP = tag.m_128457_("soulXP");
		this.level = tag.m_128451_("level");
		// The same 0.01 floor as setXpRate.
		this.xpRate = tag.m_128441_("xpRate") ? Math.max(0.01F, tag.m_128457_("xpRate")) : 1.0F;
		this.xpRateExpiresAt = tag.m_128454_("xpRateExpiresAt");
		this.pressTimer = tag.m_128451_("pressTimer");
		this.meditation = tag.m_128471_("meditation");
		this.mediCount = tag.m_128451_("mediCount");
		for (int i = 1; i < this.elementPoints.length; i++) {
			this.elementPoints[i] = tag.m_128451_("points_" + i);
		}
		this.kidoPoints = tag.m_128451_("kidoPoints");
		this.hollowPoints = tag.m_128451_("hollowPoints");
		this.biteTimer = tag.m_128451_("biteTimer");
		this.nameZanpakuto = tag.m_128461_("nameZanpakuto");
		this.typeZanpakuto = tag.m_128451_("typeZanpakuto");
		this.textureZanpakuto = tag.m_128441_("textureZanpakuto") ? tag.m_128451_("textureZanpakuto") : TEXTURE_UNSET;
		this.bankaiUnlock = tag.m_128471_("bankaiUnlock");
		this.customShikaiPhrase = tag.m_128461_("customShikaiPhrase");
		this.customBankaiPhrase = tag.m_128461_("customBankaiPhrase");
		for (int i = 0; i < this.zanpakutoStats.length; i++) {
			this.zanpakutoStats[i] = tag.m_128451_("zanpakutoStat_" + i);
		}
		this.zanpakutoStatPoints = tag.m_128451_("zanpakutoStatPoints");
		this.earnedSwordPoints = tag.m_128451_("earnedSwordPoints");
		this.flashStepUnlocked = tag.m_128471_("flashStepUnlocked");
		this.airWalkingUnlocked = tag.m_128471_("airWalkingUnlocked");
		this.is3D = tag.m_128471_("is3D");
		this.isModel = tag.m_128471_("isModel");
		// A new map is built, and only ids of the current KidoSpell values are restored, so stored
		// entries for other ids are dropped.
		this.learnedKido = new LinkedHashMap<>();
		CompoundTag kido = tag.m_128469_("learnedKido");
		for (KidoSpell spell : KidoSpell.values()) {
			if (kido.m_128441_(String.valueOf(spell.id()))) {
				this.learnedKido.put(spell.id(), kido.m_128451_(String.valueOf(spell.id())));
			}
		}
		this.kidoSkill = tag.m_128451_("kidoSkill");
		this.head = tag.m_128451_("head");
		this.back = tag.m_128451_("back");
		this.tail = tag.m_128451_("tail");
		this.arms = tag.m_128451_("arms");
		this.legs = tag.m_128451_("legs");
		// Colours are read only when the first colour key exists; otherwise the defaults stay.
		// Writing in place relies on the separate preset arrays made in setDefaults.
		if (tag.m_128441_("hollowColor_0")) {
			for (int i = 0; i < 4; i++) {
				this.hollowColors[i] = tag.m_128451_("hollowColor_" + i);
				for (int slot = 0; slot < 3; slot++) {
					this.hollowPresets[slot][i] = tag.m_128451_("hollowPreset_" + slot + "_" + i);
				}
			}
		}
		this.renderHollow = !tag.m_128441_("renderHollow") || tag.m_128471_("renderHollow");
		this.useHollowSkin = tag.m_128471_("useHollowSkin");
		this.quincySeeleCount = tag.m_128451_("quincySeeleCount");
		// Null unless the tag holds a UUID under placedSeele.
		this.placedSeele = tag.m_128403_("placedSeele") ? tag.m_128342_("placedSeele") : null;
		this.sanreiBroken = tag.m_128471_("sanreiBroken");
		this.sanreiCount = tag.m_128451_("sanreiCount");
		this.bleachColor = tag.m_128451_("bleachColor");
		this.freezing = tag.m_128471_("freezing");
		this.hasBlock = tag.m_128471_("hasBlock");
		this.dollSummoned = tag.m_128471_("dollSummoned");
		this.vizardMasked = tag.m_128471_("vizardMasked");
		this.vizardMaskTicks = tag.m_128451_("vizardMaskTicks");
		this.vizardMaskTotalUse = tag.m_128451_("vizardMaskTotalUse");
		this.vizardFullForm = tag.m_128471_("vizardFullForm");
		this.mask = VizardMaskType.byName(tag.m_128461_("mask"), VizardMaskType.HOLLOW);
		this.returnBody = !tag.m_128441_("returnBody") || tag.m_128471_("returnBody");
		this.bodyID = tag.m_128461_("bodyID");
		this.stay = tag.m_128451_("stay");
		this.femaleBody = tag.m_128471_("femaleBody");
		this.toggleJump = tag.m_128471_("toggleJump");
		this.toggleSpeed = tag.m_128471_("toggleSpeed");
		this.toggleFly = tag.m_128471_("toggleFly");
		this.jumpFactor = tag.m_128441_("jumpFactor") ? tag.m_128457_("jumpFactor") : 1.0F;
		this.speedFactor = tag.m_128441_("speedFactor") ? tag.m_128457_("speedFactor") : 1.0F;
	}

	/**
	 * Runs on every join; only the first one fills the energy bar.
	 */
	public void setFirstJoin() {
		// The energy bar is filled only on the first call; later joins leave the saved energy as
		// it is.
		if (this.firstJoin) {
			this.currentEnergy = 1.0F;
			this.firstJoin = false;
		}
	}

	public boolean getGift() {
		return this.gift;
	}

	public void setGift(boolean gift) {
		this.gift = gift;
	}

	public boolean getDeathPotion() {
		return this.deathPotion;
	}

	public void setDeathPotion(boolean deathPotion) {
		this.deathPotion = deathPotion;
	}

	public String getStats() {
		// Absolute spirit is energy times cap, rounded: 0.5 of a 300 cap shows "150 / 300".
		return "\nFaction: " + this.getFactionEnum().getFactionName()
				+ "\nSpirit: " + Math.round(this.currentEnergy * this.getCurrentCap()) + " / " + this.getCurrentCap()
				+ "\nLevel: " + this.level
				+ "\nSpirit XP: " + String.format(Locale.ROOT, "%.1f / %.0f", this.soulXP, this.getSpiritXpRequirement())
				+ "\nSPXP rate: x" + this.xpRate
				+ "\nHollow kills: " + this.hollowKills;
	}

	public String getStatsShinigami() {
		return "\nZanpakuto: " + this.nameZanpakuto
				+ "\nType: " + BleachZanpakutoType.getName(this.typeZanpakuto)
				+ "\nTexture: " + this.textureZanpakuto
				+ "\nShikai: " + this.hasShikai() + "  Bankai: " + this.bankaiUnlock
				+ "\nHP " + this.getZanpakutoHpLevel() + " / Defense " + this.getZanpakutoDefenseLevel()
				+ " / Strength " + this.getZanpakutoStrengthLevel() + " / Sword control " + this.getZanpakutoSwordControlLevel()
				+ "\nSword points: " + this.getAvailableSwordPoints() + " (earned " + this.earnedSwordPoints + ")"
				+ "\nKido learned: " + this.learnedKido.size() + "  Equipped: " + this.kidoSkill;
	}

	public String getStatsPoints() {
		StringBuilder text = new StringBuilder();
		// Element ids 1 to 8 are listed, then their sum as TOTAL.
		for (int i = 1; i <= 8; i++) {
			text.append("\n").append(BleachPointType.byId(i).getName()).append(": ").append(this.elementPoints[i]);
		}
		return text.append("\nTotal: ").append(this.getPoints(BleachPointType.TOTAL))
				.append("\nSkill points: ").append(this.skillPoints)
				.append("\nKido points: ").append(this.kidoPoints)
				.append("\nHollow points: ").append(this.hollowPoints)
				.append("\nSub points: ").append(this.subPoints).toString();
	}

	public String getStatsHollow() {
		return "\nHollow kills: " + this.hollowKills
				+ "\nHollow points: " + this.hollowPoints
				+ "\nHead: " + this.getHeadEnum().getName() + "  Torso: " + this.getBackEnum().getName()
				+ "  Tail: " + this.getTailEnum().getName() + "  Arms: " + this.getArmsEnum().getName()
				+ "  Legs: " + HollowPart.Legs.byId(this.legs).getName()
				+ "\nHollow timer: " + this.hollowTimer;
	}

	/**
	 * Wipes all progression. The server gift stays given, so a reset does not hand it out again.
	 */
	public void resetAllBleachData() {
		// The gift flag is read before setDefaults clears it.
		boolean hadGift = this.gift;
		this.setDefaults();
		// Kept false so the reset player is not treated as joining for the first time.
		this.firstJoin = false;
		this.gift = hadGift;
		// Superclass skill state is cleared here as well, since setDefaults touches only this
		// class's fields.
		this.skillPoints = 0;
		this.currentLevels = new int[NUM_SKILLS];
		this.skillSlots = new int[MAX_SKILL_SLOTS];
		this.currentCooldowns = new int[NUM_SKILLS];
		this.currentSkill = 0;
		for (int i = 0; i < this.items.size(); i++) {
			this.items.set(i, ItemStack.f_41583_);
		}
	}

	/**
	 * Legacy factions (DEFAULT, Gillian, Ascended Shinigami, Chad's and Orihime's forms, Vasto
	 * Arrancar) count as the faction they were merged into.
	 */
	public boolean isFaction(BleachFaction faction) {
		return this.isFaction(faction, true);
	}

	/**
	 * With update false the stored faction must match exactly, without the legacy mapping.
	 */
	public boolean isFaction(BleachFaction faction, boolean update) {
		if (update) {
			// Both sides go through updateFaction, so a stored legacy faction matches the faction
			// it was merged into.
			return this.faction.updateFaction().isFaction(faction.updateFaction());
		}
		return this.faction.isFaction(faction);
	}

	public int getFaction() {
		return this.faction.getId();
	}

	public int getFactionInt() {
		return this.faction.getId();
	}

	public BleachFaction getFactionEnum() {
		return this.faction;
	}

	/**
	 * Legacy factions are stored as the one they merged into, so the setFaction on every join
	 * turns an old DEFAULT player into a HUMAN.
	 */
	public void setFaction(BleachFaction faction) {
		this.setFaction(faction, true, true);
	}

	public void setFaction(int id) {
		this.setFaction(BleachFaction.getById(id));
	}

	public void setPreviousFaction(BleachFaction faction) {
		this.previousFaction = faction;
	}

	/**
	 * Sets the faction and returns the one applied: with update the legacy factions are replaced by
	 * the one they merged into (as the offline editor stores them). With notify the advancement
	 * criterion fires and the faction's advancement is granted.
	 */
	public BleachFaction setFaction(BleachFaction faction, boolean update, boolean notify) {
		// Applied even when the faction is unchanged.
		BleachFaction applied = update ? faction.updateFaction() : faction;
		// previousFaction moves only on a real change, so setting the same faction again keeps the
		// earlier one.
		if (this.faction != applied) {
			this.previousFaction = this.faction;
			this.faction = applied;
		}
		// With notify, the trigger and the advancement grant run on every call on the server, even
		// when the faction did not change.
		if (notify && this.player instanceof ServerPlayer serverPlayer) {
			BleachMod.FACTION_CHANGE.trigger(serverPlayer, applied);
			ServerUtilities.grantAdvancement(serverPlayer, applied.getFactionAdvancement());
		}
		return applied;
	}

	public boolean envolveFaction(BleachFaction faction) {
		return this.envolveFaction(faction, false);
	}

	/**
	 * Evolves into the faction when BleachFaction.isEnvolvable allows it, or when force is set (the
	 * caller already checked, or a chance roll already decided). A Human whose sub path is unlocked
	 * for this faction needs only the predecessor faction. Returns whether the faction changed.
	 */
	public boolean envolveFaction(BleachFaction faction, boolean force) {
		// The sub path needs all three: unlocked, chosen for this faction's id, and the current
		// faction being its predecessor.
		boolean subPath = this.subUnlocked && this.subType == faction.getId() && faction.isPreviousEnvolveFaction(this.faction);
		if (!force && !subPath && !faction.isEnvolvable(this)) {
			return false;
		}
		// Checked after eligibility, so even a forced call reports false when already in that
		// faction.
		if (this.faction == faction) {
			return false;
		}
		this.setFaction(faction);
		return true;
	}

	/**
	 * A Vizard loses the hollow power and returns to the faction held before.
	 */
	public void deEnvolveFaction() {
		// A previous faction of DEFAULT falls back to SHINIGAMI.
		BleachFaction back = this.previousFaction.isFaction(BleachFaction.DEFAULT) ? BleachFaction.SHINIGAMI : this.previousFaction;
		// Mask fields are cleared directly, so the mask time and drain computed from total use
		// stay as they were.
		this.vizardMasked = false;
		this.vizardMaskTicks = 0;
		this.vizardFullForm = false;
		this.setFaction(back);
	}

	/**
	 * Releases or seals the Resurreccion.
	 */
	public void arrancarResurrect() {
		if (this.isFaction(BleachFaction.ARRANCAR_RESURRECTION)) {
			this.setFaction(BleachFaction.ARRANCAR);
		} else if (this.isFaction(BleachFaction.ARRANCAR) && this.currentEnergy > 0.0F) {
			this.setFaction(BleachFaction.ARRANCAR_RESURRECTION);
		}
	}

	public boolean isShinigamiFactions() {
		return this.isFaction(BleachFaction.SHINIGAMI) || this.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI)
				|| this.isFaction(BleachFaction.VIZARD);
	}

	public boolean isHollowFactions() {
		return this.isFaction(BleachFaction.HOLLOW) || this.isFaction(BleachFaction.MENOS)
				|| this.isFaction(BleachFaction.ADJUCHAS) || this.isFaction(BleachFaction.VASTO_LORDE);
	}

	public boolean isArrancarFactions() {
		return this.isFaction(BleachFaction.ARRANCAR) || this.isFaction(BleachFaction.ARRANCAR_RESURRECTION);
	}

	public boolean isHollowFactionsArrancar() {
		return this.isHollowFactions() || this.isArrancarFactions();
	}

	public boolean isHumanTypeFactions() {
		return this.isFaction(BleachFaction.HUMAN) || this.isFaction(BleachFaction.FULLBRINGER)
				|| this.isFaction(BleachFaction.BOUNT) || this.isFaction(BleachFaction.QUINCY);
	}

	public boolean isPureShinigami() {
		return this.isFaction(BleachFaction.SHINIGAMI);
	}

	public boolean isQuincyFactions() {
		return this.isFaction(BleachFaction.QUINCY);
	}

	public boolean isZanpakutoUseFaction() {
		return this.isShinigamiFactions() || this.isArrancarFactions();
	}

	public boolean isZanpakutoSkillFaction() {
		// The same faction set as isZanpakutoUseFaction.
		return this.isShinigamiFactions() || this.isArrancarFactions();
	}

	public boolean isSubType(BleachSubType type) {
		return this.subType == type.getId();
	}

	public boolean getSubUnlocked() {
		return this.subUnlocked;
	}

	public void setSubUnlocked(boolean subUnlocked, int subType) {
		this.subUnlocked = subUnlocked;
		this.subType = subType;
	}

	public int getSubPoints() {
		return this.subPoints;
	}

	public void setSubPoints(int subPoints) {
		this.subPoints = subPoints;
	}

	public boolean getUnlock() {
		return this.unlock;
	}

	public void setUnlock(boolean unlock) {
		this.unlock = unlock;
	}

	public void setPlusDmg(boolean plusDmg) {
		this.plusDmg = plusDmg;
	}

	public int getHollowKills() {
		return this.hollowKills;
	}

	public void setHollowKills(int hollowKills) {
		this.hollowKills = hollowKills;
	}

	public int getKillCounter() {
		return this.killCounter;
	}

	public void setKillCounter(int killCounter) {
		this.killCounter = killCounter;
	}

	public int getSkillCounter() {
		return this.skillCounter;
	}

	public void setSkillCounter(int skillCounter) {
		this.skillCounter = skillCounter;
	}

	public int getHollowTimer() {
		return this.hollowTimer;
	}

	public void setHollowTimer(int hollowTimer) {
		this.hollowTimer = hollowTimer;
	}

	public int getChainCount() {
		return this.chainCount;
	}

	public int getCurrentCap() {
		return this.maxCap;
	}

	public void setMaxCap(int maxCap) {
		// Only the START_CAP floor is applied here; CAP_LIMIT is enforced only by addSXP. Energy
		// is a fraction, so doubling a 100 cap at 0.5 energy raises spirit from 50 to 100.
		this.maxCap = Math.max(START_CAP, maxCap);
	}

	public boolean getCapUnlocked() {
		return this.capUnlocked;
	}

	public void setCapUnlocked(boolean capUnlocked) {
		this.capUnlocked = capUnlocked;
	}

	public float getCurrentEnergy() {
		return this.currentEnergy;
	}

	public void setCurrentEnergy(float currentEnergy) {
		// Clamped to the 0 to 1 fraction range.
		this.currentEnergy = Math.max(0.0F, Math.min(1.0F, currentEnergy));
	}

	/**
	 * Spends absolute spirit; false, with nothing spent, when the bar holds less. Creative players
	 * spend nothing unless CommonConfig.consumeCreative is set.
	 */
	public boolean consumeEnergy(int spirit) {
		// Creative players report success without paying unless the config says otherwise.
		if (this.player.m_7500_() && !CommonConfig.consumeCreative) {
			return true;
		}
		// Cost as a fraction of the cap: 30 spirit at a 200 cap is 0.15, which fails and spends
		// nothing when the bar holds 0.1.
		float cost = (float) spirit / this.getCurrentCap();
		if (cost > this.currentEnergy) {
			return false;
		}
		this.currentEnergy -= cost;
		return true;
	}

	public void replenishEnergy(int spirit) {
		// Converted to a fraction the same way and clamped, so an overfill stops at a full bar.
		this.setCurrentEnergy(this.currentEnergy + (float) spirit / this.getCurrentCap());
	}

	public void addSXP(float add, float multiplier) {
		this.addSXP(add + multiplier);
	}

	/**
	 * Adds spirit XP at the player's rate. Each full requirement is one level: the cap grows by
	 * CAP_PER_LEVEL (up to CAP_LIMIT unless unlocked) and a skill point is given, plus sword and
	 * stat points for zanpakuto wielders.
	 */
	public void addSXP(float add) {
		// For example, with growth 0.2 and cap 50 the requirement is 101. Adding 250 at rate 1
		// gives two levels: 250 becomes 149 at cap 60, then 47.8 at cap 70 against a requirement
		// of 101.4.
		this.soulXP += add * this.xpRate;
		float requirement = this.getSpiritXpRequirement();
		while (this.soulXP >= requirement) {
			// Checked before each level, so the step from 9990 to 10000 still happens. After that,
			// XP is held at a full bar and no more levels come until the cap is unlocked.
			if (!this.capUnlocked && this.maxCap >= CAP_LIMIT) {
				this.soulXP = Math.min(this.soulXP, requirement);
				return;
			}
			this.soulXP -= requirement;
			this.level++;
			this.maxCap = this.capUnlocked ? this.maxCap + CAP_PER_LEVEL : Math.min(CAP_LIMIT, this.maxCap + CAP_PER_LEVEL);
			this.addSkillPoints();
			if (this.isZanpakutoUseFaction()) {
				this.addSwordPoints(4);
				this.zanpakutoStatPoints++;
			}
			// The cap has just grown, so the requirement is worked out again for the next pass.
			requirement = this.getSpiritXpRequirement();
		}
	}

	/**
	 * Progress to the next level, 0..1.
	 */
	public float getCurrentSXP() {
		return this.soulXP / this.getSpiritXpRequirement();
	}

	/**
	 * Progress to the next level, 0..1, as /bleach set exp gives it (the same scale as getCurrentSXP).
	 */
	public void setSoulXP(float progress) {
		// 0.5 at a requirement of 101 stores 50.5 XP. Values above 1 are not clamped, and the
		// levels are taken on the next addSXP.
		this.soulXP = Math.max(0.0F, progress) * this.getSpiritXpRequirement();
	}

	/**
	 * CommonConfig.spiritXpGrowthPer1000Spirit of 0.20 at 3000 spirit makes a level cost 60% more.
	 */
	public float getSpiritXpRequirement() {
		// Rises with the cap: at a 50 cap and growth 0.2 it is 100 × 1.01 = 101.
		return BASE_SPIRIT_XP * (1.0F + (float) CommonConfig.spiritXpGrowthPer1000Spirit * this.getCurrentCap() / 1000.0F);
	}

	public int getCurrentLevel() {
		return this.level;
	}

	public void setXpRate(float rate) {
		this.xpRate = Math.max(0.01F, rate);
		// A fixed rate clears any expiry left by a timed rate.
		this.xpRateExpiresAt = 0L;
	}

	/**
	 * The expiry is wall-clock milliseconds, as the offline editor writes it; a duration of 0 or
	 * less never expires.
	 */
	public void setTimedXpRate(float rate, long durationMillis) {
		this.xpRate = Math.max(0.01F, rate);
		this.xpRateExpiresAt = durationMillis > 0 ? System.currentTimeMillis() + durationMillis : 0L;
	}

	public void resetXpRate() {
		this.xpRate = 1.0F;
		this.xpRateExpiresAt = 0L;
	}

	public boolean expireXpRateIfNeeded() {
		// Expiry takes effect only when this is called; tick does not check it. It returns true
		// only on the call that resets the rate.
		if (this.xpRateExpiresAt > 0L && System.currentTimeMillis() >= this.xpRateExpiresAt) {
			this.resetXpRate();
			return true;
		}
		return false;
	}

	public void resetSpirit() {
		// Only spirit state is reset; skill, sword and stat points earned stay.
		this.maxCap = START_CAP;
		this.currentEnergy = 1.0F;
		this.soulXP = 0.0F;
		this.level = 0;
		this.capUnlocked = false;
		this.pressTimer = 0;
		this.meditation = false;
		this.mediCount = 0;
	}

	/**
	 * Humans see spirits once their cap reaches SEE_SPIRIT_CAP; every other faction always does.
	 */
	public boolean isSeeSpirit() {
		// Goes through isFaction, so a legacy faction merged into HUMAN also needs the cap.
		return !this.isFaction(BleachFaction.HUMAN) || this.getCurrentCap() >= SEE_SPIRIT_CAP;
	}

	public boolean getPressure() {
		return this.pressTimer > 0;
	}

	public void setPressTimer(int pressTimer) {
		this.pressTimer = pressTimer;
	}

	public boolean getMeditation() {
		return this.meditation;
	}

	public void setMeditation(boolean meditation) {
		this.meditation = meditation;
	}

	public void setMediCount(int mediCount) {
		this.mediCount = mediCount;
	}

	/**
	 * Element points for ids 1..8 (TOTAL, id 0, is their sum); the other point types map to their
	 * own pools. Ids without a pool hold 0.
	 */
	public int getPoints(int id) {
		// Ids follow BleachPointType; id 10 reads the spirit cap.
		return switch (id) {
			case 0 -> {
				int total = 0;
				for (int i = 1; i <= 8; i++) {
					total += this.elementPoints[i];
				}
				yield total;
			}
			case 1, 2, 3, 4, 5, 6, 7, 8 -> this.elementPoints[id];
			case 9 -> this.kidoPoints;
			case 10 -> this.getCurrentCap();
			case 11 -> this.subPoints;
			case 12 -> this.skillPoints;
			case 13 -> this.hollowPoints;
			default -> 0;
		};
	}

	public int getPoints(BleachPointType type) {
		return this.getPoints(type.getId());
	}

	public void setPoints(int id, int value) {
		switch (id) {
			case 1, 2, 3, 4, 5, 6, 7, 8 -> this.elementPoints[id] = value;
			case 9 -> this.kidoPoints = value;
			// Writing the cap goes through setMaxCap and its START_CAP floor.
			case 10 -> this.setMaxCap(value);
			case 11 -> this.subPoints = value;
			case 12 -> this.skillPoints = value;
			case 13 -> this.hollowPoints = value;
			default -> {
			}
		}
	}

	public String getDisplayedPoints(BleachPointType type) {
		return String.valueOf(this.getPoints(type));
	}

	public int getKidoPoints() {
		return this.kidoPoints;
	}

	public void setKidoPoints(int kidoPoints) {
		this.kidoPoints = kidoPoints;
	}

	public void addKidoPoints(int amount) {
		this.kidoPoints += amount;
	}

	/**
	 * Spends kido points when the skill needs them; a skill that does not always succeeds.
	 */
	public boolean subtractKidoPoints(int amount, boolean required) {
		// When the skill does not need points, nothing is checked or spent.
		if (!required) {
			return true;
		}
		if (this.kidoPoints < amount) {
			return false;
		}
		this.kidoPoints -= amount;
		return true;
	}

	public int getHollowPoints() {
		return this.hollowPoints;
	}

	public void setHollowPoints(int hollowPoints) {
		this.hollowPoints = hollowPoints;
	}

	public void addHollowPoint(int amount) {
		this.hollowPoints += amount;
	}

	public int getBiteTimer() {
		return this.biteTimer;
	}

	public void setBiteTimer(int biteTimer) {
		this.biteTimer = biteTimer;
	}

	public int getBakudo1Level() {
		return this.getSkillLevel(BleachSkill.SHI_BAKUDO_1);
	}

	public String getNameZanpakuto() {
		return this.nameZanpakuto;
	}

	public void setNameZanpakuto(String name) {
		this.nameZanpakuto = name;
	}

	/**
	 * The zanpakuto's name, the same one the naming screen sets.
	 */
	public String getName() {
		return this.nameZanpakuto;
	}

	public void setName(String name) {
		this.nameZanpakuto = name;
	}

	public int getTypeZanpakuto() {
		return this.typeZanpakuto;
	}

	public void setTypeZanpakuto(int type) {
		this.typeZanpakuto = type;
	}

	public void setTypeZanpakuto(BleachZanpakutoType type) {
		this.typeZanpakuto = type.getId();
	}

	public int getTextureZanpakuto() {
		return this.textureZanpakuto;
	}

	public void setTexture(int texture) {
		this.textureZanpakuto = texture;
	}

	public void randomTexture() {
		this.textureZanpakuto = this.rand.nextInt(TEXTURE_UNSET);
	}

	/**
	 * The element of a well-known zanpakuto name, or 0 when the name is not one of them.
	 */
	public static int getNamedShikaiType(String name) {
		// Matches regardless of case and outer spaces, so "  Zangetsu " finds LUNAR; a null name
		// throws.
		BleachZanpakutoType type = NAMED_SHIKAI.get(name.trim().toLowerCase(Locale.ROOT));
		return type != null ? type.getId() : 0;
	}

	/**
	 * Clears the element and the element points, which go back to the sword point pool.
	 */
	public void resetType() {
		this.typeZanpakuto = 0;
		// Available sword points go back to the earned total, since that count subtracts the
		// element sum.
		this.elementPoints = new int[9];
	}

	public boolean hasShikai() {
		return this.getSkillLevel(BleachSkill.SHI_SHIKAI) >= 1;
	}

	public boolean getBankaiUnlock() {
		return this.bankaiUnlock;
	}

	public void setBankaiUnlock(boolean bankaiUnlock) {
		this.bankaiUnlock = bankaiUnlock;
	}

	public int getShikaiMeditationCheckpoints() {
		// 1500 ticks of meditation gives 1500 / 600 = 2 checkpoints.
		return Math.min(SHIKAI_MEDITATION_CHECKPOINTS, this.mediCount / MEDITATION_PER_CHECKPOINT);
	}

	public int getRequiredShikaiMeditationCheckpoints() {
		return SHIKAI_MEDITATION_CHECKPOINTS;
	}

	public String getShikaiMeditationRequirement() {
		return "least " + (SHIKAI_MEDITATION_CHECKPOINTS * MEDITATION_PER_CHECKPOINT / 20) + "s (" + (this.mediCount / 20) + "s done)";
	}

	/**
	 * Spirit drained each second while a release is held: 10 plus 1 per 200 cap, less 0.75% per
	 * sword control level.
	 */
	public int getShikaiSpiritDrainPerSecond() {
		// Cap 2000 with sword control 40 gives (10 + 10) × 0.7 = 14 a second, never below 1.
		float drain = (10.0F + this.getCurrentCap() / 200.0F) * (1.0F - 0.0075F * this.getZanpakutoSwordControlLevel());
		return Math.max(1, Math.round(drain));
	}

	/**
	 * Spirit spent per point of damage the shihakusho absorbs: 10, less 0.5% per defense level.
	 */
	public float getZanpakutoSpiritDrainMultiplier() {
		// At defense 100 the multiplier is halved to 5.
		return 10.0F * (1.0F - 0.005F * this.getZanpakutoDefenseLevel());
	}

	/**
	 * Seals a released weapon back to its base item in the slot that holds it.
	 */
	public void deactivate(ItemStack stack) {
		ItemStack sealed;
		if (stack.m_41720_() instanceof ItemShikai || stack.m_41720_() instanceof ItemBankai) {
			// A sealed Shikai or Bankai is rebuilt from the stored name and type; without a name,
			// "Unnamed" is passed and no custom name is set.
			String name = this.nameZanpakuto.isEmpty() ? "Unnamed" : this.nameZanpakuto;
			sealed = ItemZanpakuto.getZanapakuto(name, this.typeZanpakuto);
			if (!this.nameZanpakuto.isEmpty()) {
				sealed.m_41714_(Component.m_237113_(this.nameZanpakuto));
				sealed.m_41784_().m_128359_("name", this.nameZanpakuto);
			}
			sealed.m_41784_().m_128359_("ztype", BleachZanpakutoType.getName(this.typeZanpakuto));
		} else if (stack.m_150930_(ModItems.SUBSTITUTE_BADGE_SWORD.get()) || stack.m_150930_(ModItems.SUBSTITUTE_BADGE_BOW.get())) {
			sealed = new ItemStack(ModItems.SUBSTITUTE_BADGE.get());
		} else if (stack.m_150930_(ModItems.QUINCY_BOW.get())) {
			sealed = new ItemStack(ModItems.QUINCY_PENDANT.get());
		} else if (stack.m_150930_(ModItems.QUINCY_WEB.get())) {
			sealed = new ItemStack(ModItems.QUINCY_PENDANT_2.get());
		} else if (stack.m_150930_(ModItems.SANREI_BOW.get())) {
			sealed = new ItemStack(ModItems.SANREI.get());
			// The Sanrei id is carried over only when the bow has a tag.
			if (stack.m_41783_() != null) {
				sealed.m_41784_().m_128405_("bleachid", stack.m_41783_().m_128451_("bleachid"));
			}
		} else {
			return;
		}
		Inventory inventory = this.player.m_150109_();
		for (int i = 0; i < inventory.m_6643_(); i++) {
			// Compared by reference, so the stack passed must be the instance in the inventory; a
			// copy matches no slot and nothing changes.
			if (inventory.m_8020_(i) == stack) {
				inventory.m_6836_(i, sealed);
				inventory.m_6596_();
				return;
			}
		}
	}

	public void setCustomShikaiPhrase(String phrase) {
		this.customShikaiPhrase = phrase;
	}

	public void setCustomBankaiPhrase(String phrase) {
		this.customBankaiPhrase = phrase;
	}

	public int getZanpakutoHpLevel() {
		return this.zanpakutoStats[0];
	}

	public int getZanpakutoDefenseLevel() {
		return this.zanpakutoStats[1];
	}

	public int getZanpakutoStrengthLevel() {
		return this.zanpakutoStats[2];
	}

	public int getZanpakutoSwordControlLevel() {
		return this.zanpakutoStats[3];
	}

	/**
	 * Stat points earned by levels and granted by operators, less those spent on the four stats.
	 */
	public int getAvailableZanpakutoStatPoints() {
		int spent = 0;
		for (int statLevel : this.zanpakutoStats) {
			spent += statLevel;
		}
		// Ten earned with stats 3, 2, 0, 1 leaves 4 free.
		return this.zanpakutoStatPoints - spent;
	}

	public void addBonusZanpakutoStatPoints(int amount) {
		this.zanpakutoStatPoints += amount;
	}

	/**
	 * Spends one stat point on stat 0 (HP), 1 (defense), 2 (strength) or 3 (sword control).
	 */
	public boolean addZanpakutoStatLevel(int statId) {
		// Rejects ids outside 0 to 3, a stat already at the cap and an empty point pool.
		if (statId < 0 || statId >= this.zanpakutoStats.length || this.zanpakutoStats[statId] >= MAX_ZANPAKUTO_STAT_LEVEL
				|| this.getAvailableZanpakutoStatPoints() <= 0) {
			return false;
		}
		this.zanpakutoStats[statId]++;
		return true;
	}

	public int getAvailableSwordPoints() {
		// Forty earned with 25 element points placed leaves 15.
		return this.earnedSwordPoints - this.getPoints(BleachPointType.TOTAL);
	}

	public int getEarnedSwordPoints() {
		return this.earnedSwordPoints;
	}

	/**
	 * Grants sword points up to MAX_SWORD_POINTS earned in all, and returns how many were granted.
	 */
	public int addSwordPoints(int amount) {
		// At 498 earned, asking for 4 grants 2; negative requests grant 0.
		int granted = Math.max(0, Math.min(amount, MAX_SWORD_POINTS - this.earnedSwordPoints));
		this.earnedSwordPoints += granted;
		return granted;
	}

	private static boolean isElement(BleachPointType type) {
		// Relies on the element ids running without gaps from FLAME to DARK.
		return type.getId() >= BleachPointType.FLAME.getId() && type.getId() <= BleachPointType.DARK.getId();
	}

	public boolean canAddZanpakutoElementPoint(BleachPointType type) {
		return isElement(type) && this.getAvailableSwordPoints() > 0;
	}

	public boolean canRemoveZanpakutoElementPoint(BleachPointType type) {
		return isElement(type) && this.elementPoints[type.getId()] > 0;
	}

	public boolean addZanpakutoElementPoint(BleachPointType type) {
		if (!this.canAddZanpakutoElementPoint(type)) {
			return false;
		}
		this.elementPoints[type.getId()]++;
		return true;
	}

	public boolean removeZanpakutoElementPoint(BleachPointType type) {
		if (!this.canRemoveZanpakutoElementPoint(type)) {
			return false;
		}
		this.elementPoints[type.getId()]--;
		return true;
	}

	public boolean isZanpakutoFlashStepUnlocked() {
		return this.flashStepUnlocked;
	}

	public boolean isZanpakutoAirWalkingUnlocked() {
		return this.airWalkingUnlocked;
	}

	/**
	 * Flips air walking on or off for a Shinigami who has unlocked it.
	 */
	public boolean toggleZanpakutoAirWalking() {
		if (!this.airWalkingUnlocked || !this.isShinigamiFactions()) {
			return false;
		}
		// Flips the same flag as toggleFly.
		this.toggleFly = !this.toggleFly;
		return true;
	}

	/**
	 * Technique 0 flash step and 1 air walking cost TECHNIQUE_COST skill points; 2 the Vizard path
	 * costs VIZARD_PATH_COST and needs a (Substitute) Shinigami with Shikai.
	 */
	public boolean unlockZanpakutoTechnique(int technique) {
		switch (technique) {
			case 0 -> {
				// The skill point charge is last in the condition, so points are spent only after
				// the other checks pass; the same holds in case 2.
				if (this.flashStepUnlocked || !this.subtractSkillPoint(TECHNIQUE_COST)) {
					return false;
				}
				this.flashStepUnlocked = true;
				return true;
			}
			case 1 -> {
				if (this.airWalkingUnlocked || !this.subtractSkillPoint(TECHNIQUE_COST)) {
					return false;
				}
				this.airWalkingUnlocked = true;
				return true;
			}
			case 2 -> {
				boolean eligible = this.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || this.isFaction(BleachFaction.SHINIGAMI);
				if (this.getSkillLevel(BleachSkill.VZD_PATH) >= 1 || !eligible || !this.hasShikai()
						|| !this.subtractSkillPoint(VIZARD_PATH_COST)) {
					return false;
				}
				this.setSkillLevel(BleachSkill.VZD_PATH, 1);
				return true;
			}
			default -> {
				return false;
			}
		}
	}

	public boolean getIs3D() {
		return this.is3D;
	}

	public void set3D(boolean is3D) {
		this.is3D = is3D;
	}

	public void setIsModel(boolean isModel) {
		this.isModel = isModel;
	}

	public boolean hasLearnedKido(KidoSpell spell) {
		return this.learnedKido.containsKey(spell.id());
	}

	/**
	 * Learns the spell for its kido point cost when getKidoLearningProblem finds nothing against it.
	 */
	public boolean learnKido(KidoSpell spell) {
		// Every rule is checked there, including the cost, before points are deducted.
		if (!this.getKidoLearningProblem(spell).isEmpty()) {
			return false;
		}
		this.kidoPoints -= spell.kidoPointCost();
		// Mastery starts at 0.
		this.learnedKido.put(spell.id(), 0);
		return true;
	}

	public boolean selectKido(KidoSpell spell) {
		// Selecting the spell already equipped returns false.
		if (!this.hasLearnedKido(spell) || this.kidoSkill == spell.id()) {
			return false;
		}
		this.kidoSkill = spell.id();
		return true;
	}

	public int getKidoSkill() {
		return this.kidoSkill;
	}

	public int getKidoMastery(KidoSpell spell) {
		return this.learnedKido.getOrDefault(spell.id(), 0);
	}

	public void addKidoMastery(KidoSpell spell) {
		if (this.hasLearnedKido(spell)) {
			// Capped at 100; spells not learned are ignored.
			this.learnedKido.put(spell.id(), Math.min(100, this.getKidoMastery(spell) + 1));
		}
	}

	/**
	 * "" when the spell may be learned now, else the first rule it breaks: Shinigami only, the
	 * spell's spirit and hollow kill requirements, the previous spell of its category learned to
	 * the needed mastery, and its kido point cost.
	 */
	public String getKidoLearningProblem(KidoSpell spell) {
		if (this.hasLearnedKido(spell)) {
			return "You already know " + spell.displayName() + ".";
		}
		if (!this.isPureShinigami()) {
			return "Only Shinigami can learn Kidō.";
		}
		if (this.getCurrentCap() < spell.requiredSpirit()) {
			return "Requires " + spell.requiredSpirit() + " Spirit.";
		}
		if (this.hollowKills < spell.requiredHollowKills()) {
			return "Requires " + spell.requiredHollowKills() + " Hollow kills.";
		}
		KidoSpell prerequisite = spell.prerequisite();
		// A spell with no prerequisite skips this check.
		if (prerequisite != null && (!this.hasLearnedKido(prerequisite) || this.getKidoMastery(prerequisite) < spell.masteryNeeded())) {
			return "Requires " + prerequisite.displayName() + " at mastery " + spell.masteryNeeded() + ".";
		}
		if (this.kidoPoints < spell.kidoPointCost()) {
			return "Requires " + spell.kidoPointCost() + " Kido Points.";
		}
		return "";
	}

	public void resetKidoProgress() {
		this.learnedKido = new LinkedHashMap<>();
		this.kidoSkill = 0;
		this.kidoPoints = 0;
	}

	public void setPart(HollowPart part, int id) {
		switch (part) {
			case HEAD -> this.head = id;
			// TORSO is stored in the back field.
			case TORSO -> this.back = id;
			case TAIL -> this.tail = id;
			case ARMS -> this.arms = id;
			case LEGS -> this.legs = id;
		}
	}

	public int getArms() {
		return this.arms;
	}

	public HollowPart.Arms getArmsEnum() {
		return HollowPart.Arms.byId(this.arms);
	}

	public int getBack() {
		return this.back;
	}

	public HollowPart.Torsos getBackEnum() {
		return HollowPart.Torsos.byId(this.back);
	}

	public HollowPart.Heads getHeadEnum() {
		return HollowPart.Heads.byId(this.head);
	}

	public HollowPart.Tails getTailEnum() {
		return HollowPart.Tails.byId(this.tail);
	}

	public HollowPart.Legs getLegsEnum() {
		return HollowPart.Legs.byId(this.legs);
	}

	public int getHollowPrimaryColor() {
		return this.hollowColors[0];
	}

	public int getHollowSecondaryColor() {
		return this.hollowColors[1];
	}

	public int getHollowMaskColor() {
		return this.hollowColors[2];
	}

	public int getHollowEyeColor() {
		return this.hollowColors[3];
	}

	public void setHollowSkinColors(int primary, int secondary, int mask, int eyes) {
		// A new array is set, so presets copied earlier are not affected.
		this.hollowColors = new int[] {primary, secondary, mask, eyes};
	}

	public void resetHollowSkinColors() {
		this.hollowColors = new int[] {DEFAULT_PRIMARY_COLOR, DEFAULT_SECONDARY_COLOR, DEFAULT_MASK_COLOR, DEFAULT_EYE_COLOR};
	}

	public void saveHollowSkinPreset(int slot, int primary, int secondary, int mask, int eyes) {
		// The slot must be 0 to 2, or the array access throws.
		this.hollowPresets[slot] = new int[] {primary, secondary, mask, eyes};
	}

	public void loadHollowSkinPreset(int slot) {
		// Cloned so the preset stays separate from the current colours, which loadNBTData writes
		// in place.
		this.hollowColors = this.hollowPresets[slot].clone();
	}

	public boolean isRenderHollow() {
		return this.renderHollow;
	}

	public void setRenderHollow(boolean renderHollow) {
		this.renderHollow = renderHollow;
	}

	public boolean isUseHollowSkin() {
		return this.useHollowSkin;
	}

	public void setUseHollowSkin(boolean useHollowSkin) {
		this.useHollowSkin = useHollowSkin;
	}

	/**
	 * Extra body size of the large forms, growing with the cap up to 2 blocks.
	 */
	public float getGrowth() {
		// A 2500 cap gives 0.5; the 2 block ceiling is reached at a 10000 cap.
		return Math.min(2.0F, this.getCurrentCap() / 5000.0F);
	}

	public void resetHollow() {
		// Hollow body, kills, points and timers return to their starting values; the faction is
		// not changed.
		this.head = 0;
		this.back = 0;
		this.tail = 0;
		this.arms = 0;
		this.legs = 0;
		this.hollowKills = 0;
		this.hollowPoints = 0;
		this.hollowTimer = HOLLOW_TIMER;
		this.chainCount = 0;
		this.biteTimer = 0;
		this.renderHollow = true;
		this.useHollowSkin = false;
		this.resetHollowSkinColors();
	}

	public int getQuincySeeleCount() {
		return this.quincySeeleCount;
	}

	public void setQuincySeeleCount(int quincySeeleCount) {
		this.quincySeeleCount = quincySeeleCount;
	}

	public UUID getPlacedSeele() {
		return this.placedSeele;
	}

	public void setPlacedSeele(EntitySeelePlaced seele) {
		// Only the entity's UUID is kept.
		this.placedSeele = seele.m_20148_();
	}

	public boolean getSanreiBroken() {
		return this.sanreiBroken;
	}

	public void setSanreiBroken(boolean sanreiBroken) {
		this.sanreiBroken = sanreiBroken;
	}

	public int getSanreiCount() {
		return this.sanreiCount;
	}

	public void setSanreiCount(int sanreiCount) {
		this.sanreiCount = sanreiCount;
	}

	public boolean getVollstandigUnlock() {
		return this.getSkillLevel(BleachSkill.QCY_VOLLSTANDIG) >= 1;
	}

	public int getBleachColor() {
		return this.bleachColor;
	}

	public void setBleachColor(BleachColorType color) {
		this.bleachColor = color.getId();
	}

	public boolean isFreezing() {
		return this.freezing;
	}

	public void setFreezing(boolean freezing) {
		this.freezing = freezing;
	}

	public boolean getHasBlock() {
		return this.hasBlock;
	}

	public void setHasBlock(boolean hasBlock) {
		this.hasBlock = hasBlock;
	}

	public boolean isDollSummoned() {
		return this.dollSummoned;
	}

	public void setDollSummoned(boolean dollSummoned) {
		this.dollSummoned = dollSummoned;
	}

	public boolean isVizardMasked() {
		return this.vizardMasked;
	}

	/**
	 * Putting the mask on starts its timer at the full getVizardMaskMaxTicks.
	 */
	public void setVizardMasked(boolean masked) {
		this.vizardMasked = masked;
		// Taking the mask off sets the remaining ticks to 0.
		this.vizardMaskTicks = masked ? this.getVizardMaskMaxTicks() : 0;
	}

	public int getVizardMaskTicksRemaining() {
		return this.vizardMaskTicks;
	}

	/**
	 * 10 seconds, plus 1 for every 10 seconds worn so far, up to 5 minutes.
	 */
	public int getVizardMaskMaxTicks() {
		// After 12000 ticks worn, the limit is 200 + 1200 = 1400 ticks; the 6000 ceiling is
		// reached at 58000 ticks worn.
		return Math.min(VIZARD_MASK_MAX_TICKS, VIZARD_MASK_BASE_TICKS + this.vizardMaskTotalUse / 10);
	}

	public int getVizardMaskTotalUseTicks() {
		return this.vizardMaskTotalUse;
	}

	/**
	 * 20 spirit a second, 1 less for every minute worn so far, down to 2.
	 */
	public float getVizardMaskSpiritDrainPerSecond() {
		// After 12000 ticks worn, the drain is 20 − 10 = 10; the floor of 2 is reached at 21600
		// ticks.
		return Math.max(2.0F, 20.0F - this.vizardMaskTotalUse / 1200.0F);
	}

	public boolean isVizardFullForm() {
		return this.vizardFullForm;
	}

	public void setVizardFullForm(boolean vizardFullForm) {
		this.vizardFullForm = vizardFullForm;
	}

	public void setMask(VizardMaskType mask) {
		this.mask = mask;
	}

	public boolean getReturnBody() {
		return this.returnBody;
	}

	public void setReturnBody(boolean returnBody) {
		this.returnBody = returnBody;
	}

	/**
	 * Out of the body: in soul form, or not yet returned to a body.
	 */
	public boolean isDisconnected() {
		return this.player.m_21023_(ModEffects.SOUL_DISCONNECT.get()) || !this.returnBody;
	}

	public String getBodyID() {
		return this.bodyID;
	}

	public void setBodyID(String bodyID) {
		this.bodyID = bodyID;
	}

	/**
	 * The soul goes back into its gigai: the gigai is removed and soul form ends. With teleport the
	 * player is first moved to where the gigai stands.
	 */
	public void returnGigai(boolean teleport) {
		// bodyID must be empty or a valid UUID string, or UUID.fromString throws; the entity
		// lookup runs only on a server level.
		if (!this.bodyID.isEmpty() && this.player.m_9236_() instanceof ServerLevel level) {
			Entity gigai = level.m_8791_(UUID.fromString(this.bodyID));
			if (gigai != null) {
				if (teleport) {
					this.player.m_6021_(gigai.m_20185_(), gigai.m_20186_(), gigai.m_20189_());
				}
				gigai.m_146870_();
			}
		}
		// Cleared even when no gigai was found, so the soul always counts as back in its body.
		this.bodyID = "";
		this.returnBody = true;
		this.player.m_21195_(ModEffects.SOUL_DISCONNECT.get());
	}

	private static boolean isZanpakuto(ItemStack stack) {
		return stack.m_41720_() instanceof BleachShinigamiItem;
	}

	/**
	 * Moves the zanpakuto out of the inventory into the gigai's keeping while the soul is in its
	 * body.
	 */
	public void storeZanpakutoInGigai() {
		// Does nothing when slot 0 already holds an item, so a stored sword is never overwritten.
		if (!this.items.get(0).m_41619_()) {
			return;
		}
		Inventory inventory = this.player.m_150109_();
		for (int i = 0; i < inventory.m_6643_(); i++) {
			ItemStack stack = inventory.m_8020_(i);
			if (isZanpakuto(stack)) {
				// A copy is stored before the inventory slot is emptied; only the first matching
				// stack moves.
				this.items.set(0, stack.m_41777_());
				inventory.m_6836_(i, ItemStack.f_41583_);
				inventory.m_6596_();
				return;
			}
		}
	}

	public void restoreZanpakutoFromGigai() {
		ItemStack stored = this.items.get(0);
		if (stored.m_41619_()) {
			return;
		}
		// The slot is cleared before the item is given back; if the inventory is full, the item is
		// dropped instead.
		this.items.set(0, ItemStack.f_41583_);
		if (!this.player.m_150109_().m_36054_(stored)) {
			this.player.m_36176_(stored, false);
		}
		this.player.m_150109_().m_6596_();
	}

	public int getStay() {
		return this.stay;
	}

	public boolean isFemaleBody() {
		return this.femaleBody;
	}

	public void setFemaleBody(boolean femaleBody) {
		this.femaleBody = femaleBody;
	}

	public boolean isToggleJump() {
		return this.toggleJump;
	}

	public void toggleJump() {
		this.toggleJump = !this.toggleJump;
	}

	public void toggleSpeed() {
		this.toggleSpeed = !this.toggleSpeed;
	}

	public boolean isToggleFly() {
		return this.toggleFly;
	}

	public void toggleFly() {
		this.toggleFly = !this.toggleFly;
	}

	/**
	 * Extra jump velocity: 0.1 plus up to 0.5 from the cap (full at 5000), scaled by the factor.
	 */
	public float calculateJump() {
		// Cap 2000 gives 0.1 + 0.2 = 0.3 before the factor.
		return this.jumpFactor * (0.1F + Math.min(this.getCurrentCap(), 5000) / 10000.0F);
	}

	/**
	 * Extra speed: 0.02 plus up to 0.2 from the cap (full at 5000), scaled by the factor.
	 */
	public float calculateSpeed() {
		// Cap 2000 gives 0.02 + 0.08 = 0.1 before the factor.
		return this.speedFactor * (0.02F + Math.min(this.getCurrentCap(), 5000) / 25000.0F);
	}

	public void setJumpFactor(float jumpFactor) {
		this.jumpFactor = jumpFactor;
	}

	public void setSpeedFactor(float speedFactor) {
		this.speedFactor = speedFactor;
	}

	/**
	 * A boosted jump costs 1 spirit when it leaves the ground.
	 */
	public void activeJump() {
		if (this.toggleJump && this.player.m_20096_() && !this.isFaction(BleachFaction.HUMAN)) {
			// The result is not checked, so the spirit is charged whenever there is enough, and an
			// empty bar takes no action here.
			this.consumeEnergy(1);
		}
	}
}
