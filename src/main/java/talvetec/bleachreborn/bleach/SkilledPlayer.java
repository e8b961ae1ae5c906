/*
 * Holds one player's skill progress: spendable points, a level and a cooldown per skill, five
 * skill slots, and an index selecting the active slot. Arrays are indexed directly by
 * `BleachSkill` id, so every id passed in must lie in 0 to `NUM_SKILLS - 1`. Levels are bought
 * with points, cooldowns count down by one per `skillTick` call, and `resetSkills` refunds spent
 * points. State is written to and read from a `CompoundTag` under per-index keys.
 */
package talvetec.bleachreborn.bleach;

import talvetec.bleachreborn.bleach.types.BleachSkill;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class SkilledPlayer {
	/**
	 * Sized from the enum, so adding a skill grows the level and cooldown arrays and the saved
	 * keys automatically.
	 */
	public static final int NUM_SKILLS = BleachSkill.values().length;
	public static final int MAX_SKILL_SLOTS = 5;

	protected int skillPoints;
	protected int currentLevels[];
	protected int skillSlots[];
	/**
	 * An index into `skillSlots` rather than a skill id; `getSelectedSkill` looks up the id held
	 * in that slot.
	 */
	protected int currentSkill;
	protected final NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
	protected int currentCooldowns[];

	public SkilledPlayer() {
		this.skillPoints = 0;
		this.currentLevels = new int[NUM_SKILLS];
		this.skillSlots = new int[MAX_SKILL_SLOTS];
		this.currentCooldowns = new int[NUM_SKILLS];
		for (int i = 0; i < MAX_SKILL_SLOTS; i++) {
			this.skillSlots[i] = 0;
		}
		for (int i = 0; i < NUM_SKILLS; i++) {
			this.currentLevels[i] = 0;
			this.currentCooldowns[i] = 0;
		}
	}

	/**
	 * Saves points, the first three slots, every cooldown and the levels. When `skipOriginal` is
	 * true, levels for ids 0 to 6 are left out of the tag.
	 */
	public void saveSkillProperties(CompoundTag properties, boolean skipOriginal) {
		properties.m_128405_("skillPoints", skillPoints);
		for (int i = 0; i < 3; i++) {
			properties.m_128405_("selected_skill_" + i, this.skillSlots[i]);
		}
		for (int i = 0; i < NUM_SKILLS; i++) {
			properties.m_128350_("skill_cooldown_" + i, this.currentCooldowns[i]);
		}
		for (int i = 0; i < NUM_SKILLS; i++) {
			if (i < 7 && skipOriginal) {
				continue;
			} else {
				properties.m_128405_("skill_level_" + i, this.currentLevels[i]);
			}
		}
	}

	public void saveSkillProperties(CompoundTag properties) {
		this.saveSkillProperties(properties, false);
	}

	/**
	 * Reads back the same keys as the save. Only slots 0 to 2 are loaded, so slots 3 and 4 keep
	 * whatever they held before.
	 */
	public void loadSkillProperties(CompoundTag properties) {
		this.skillPoints = properties.m_128451_("skillPoints");
		for (int i = 0; i < 3; i++) {
			this.skillSlots[i] = properties.m_128451_("selected_skill_" + i);
		}
		for (int i = 0; i < NUM_SKILLS; i++) {
			this.currentLevels[i] = properties.m_128451_("skill_level_" + i);
			this.currentCooldowns[i] = properties.m_128451_("skill_cooldown_" + i);
		}
	}

	public BleachSkill getSkill(int id) {
		return BleachSkill.getFromId(id);
	}

	/**
	 * Falls back to 1 when no skill has this id.
	 */
	public int getMaxLevel(int id) {
	    BleachSkill skill = this.getSkill(id);
	    if (skill != null)
		    return skill.getLevelMax();
        else
            return 1;
	}

	public int getSkillLevel(BleachSkill skill) {
		return this.currentLevels[skill.getId()];
	}

	public int getSkillLevel(int skillId) {
		return this.currentLevels[skillId];
	}

	/**
	 * Costs the skill's point cost per level, and only below its maximum. With 5 points and cost 3
	 * the level rises by one and 2 points remain; with 2 points nothing changes and false is
	 * returned.
	 */
	public boolean addSkillLevel(BleachSkill skill) {
		int currentLevel = this.currentLevels[skill.getId()];
		BleachSkill.SkillInfo skillInfo = skill.getSkillInfo();
		if(currentLevel < skill.getLevelMax())
		{
			int cost = skillInfo.getPointCost();
			boolean result = this.subtractSkillPoint(cost);
			if (result)
				++this.currentLevels[skill.getId()];
			return result;
		}
		return false;
	}

	public void setSkillLevel(BleachSkill skill, int level) {
		// Caps at the skill's maximum but sets no lower bound, and spends no points.
		int setLevel = Math.min(level, skill.getLevelMax());
		this.currentLevels[skill.getId()] = setLevel;
	}

	public void setSkillPoints(int i) {
		this.skillPoints = i;
	}

	public int getSkillPoints() {
		return this.skillPoints;
	}

	public void addSkillPoints() {
		this.skillPoints++;
	}

	/**
	 * Refuses any spend that would go below zero and leaves the points untouched. For example, 2
	 * points minus 3 returns false.
	 */
	public boolean subtractSkillPoint(int amount) {
		int subtracted = this.skillPoints - amount;
		if (subtracted < 0)
			return false;
		this.skillPoints = subtracted;
		return true;
	}

	public boolean subtractSkillPoint() {
		return this.subtractSkillPoint(1);
	}

	public int getSkillCurrentLevel(int id) {
		return this.currentLevels[id];
	}

	public void setSelectedSkillInt(int skill) {
		this.currentSkill = skill;
	}

	public void setSkillSlots(BleachSkill skill) {
		this.setSkillSlots(skill.getId(), 0);
	}

	public void setSkillSlots(BleachSkill skill, int index) {
		this.setSkillSlots(skill.getId(), index);
	}

	/**
	 * Putting a different skill into a slot clears that skill's cooldown. Re-slotting the same
	 * skill keeps it. `index` must be 0 to 4.
	 */
	public void setSkillSlots(int skill, int index) {
		int currentSkill = this.skillSlots[index];
		this.skillSlots[index] = skill;
		if (currentSkill != skill) {
			this.currentCooldowns[skill] = 0;
		}
	}

	public int getSelectedCurrent() {
		return this.currentSkill;
	}

	public int getSelectedSkillInt() {
		return this.skillSlots[this.currentSkill];
	}

	public BleachSkill getSelectedSkill() {
		return this.getSkill(this.skillSlots[this.currentSkill]);
	}

	public boolean isCurrentSelectedSkill(BleachSkill skill) {
		return this.getSelectedSkill().equals(skill);
	}

	public int getSkillSlots(int index) {
		return this.skillSlots[index];
	}

	public int getSkillSlots() {
		return this.getSkillSlots(0);
	}

	protected void skillCopyFrom(SkilledPlayer props) {
		this.skillPoints = props.skillPoints;
		this.currentLevels = props.currentLevels;
		this.skillSlots = props.skillSlots;
		this.currentCooldowns = props.currentCooldowns;
	}

	/**
	 * Replaces all arrays with fresh zeroed ones, points the selection back at slot 0, and refills
	 * the three item stacks with empty stacks.
	 */
	protected void resetAllSkillData() {
		skillPoints = 0;
		this.currentLevels = new int[NUM_SKILLS];
		this.skillSlots = new int[SkilledPlayer.MAX_SKILL_SLOTS];
		this.currentCooldowns = new int[NUM_SKILLS];
		this.currentSkill = 0;
		this.items.clear();
		for (int i = 0; i < 3; i++) {
			this.items.add(ItemStack.f_41583_);
		}
	}

	/**
	 * Only slots 0 to 2 are cleared; slots 3 and 4 are left as they are.
	 */
	public void clearAllSkillSlots() {
		for (int i = 0; i < 3; i++) {
			this.skillSlots[i] = 0;
		}
	}

	public float getCooldownSkillInt(int skill) {
		return this.currentCooldowns[skill];
	}

	public float getCooldownSkill(BleachSkill skill) {
		return this.getCooldownSkillInt(skill.getId());
	}

	public float getCooldownTimeSkill(BleachSkill skill) {
		return skill.getSkillInfo().getCooldownTime();
	}

	public void setCooldownSkillInt(int skill, int cooldown) {
		this.currentCooldowns[skill] = cooldown;
	}

	public void setCooldownSkill(BleachSkill skill, int cooldown) {
		this.setCooldownSkillInt(skill.getId(), cooldown);
	}

	/**
	 * Starts the skill's full cooldown from its `SkillInfo`.
	 */
	public void setUseCooldownSkill(BleachSkill skill) {
		this.setCooldownSkillInt(skill.getId(), skill.getSkillInfo().getCooldownTime());
	}

	/**
	 * Treats a positive cooldown as active. A value of -1 also counts, and because `skillTick`
	 * only decrements positive values, -1 stays until it is set again.
	 */
	public boolean isSkillActivate(BleachSkill skill) {
		return this.getCooldownSkillInt(skill.getId()) > 0 || this.getCooldownSkillInt(skill.getId()) == -1;
	}

	protected void skillTick() {
		for (int i = 0; i < NUM_SKILLS; i++) {
			if (this.currentCooldowns[i] > 0) {
				this.currentCooldowns[i]--;
			}
		}
	}

	/**
	 * Refunds every level at its skill's point cost and empties all five slots. Cooldowns and the
	 * selected-slot index are kept.
	 */
	public void resetSkills() {
	    // Calculate reseted skill points
        int resetedPoints = 0;
		for (int i = 0; i < NUM_SKILLS; i++) {
			// The refund is each skill's point cost per level. A skill bought at cost 3 for 2
			// levels gives back 6.
			BleachSkill skill = this.getSkill(i);
			int cost = skill != null ? skill.getSkillInfo().getPointCost() : 1;
			resetedPoints += this.currentLevels[i] * cost;
			this.currentLevels[i] = 0;
		}
		// A negative balance is raised to zero before the refund is added, so -2 points with a
		// refund of 6 ends at 6, not 4.
		if (this.skillPoints < 0)
		    this.skillPoints = 0;
        this.skillPoints += resetedPoints;
		for (int i = 0; i < MAX_SKILL_SLOTS; i++) {
			this.skillSlots[i] = 0;
		}
	}
}
