/*
 * Shared base for the human mobs. It registers a common set of float, stroll, look-around and
 * look-at-player goals plus one target goal for each hollow type, returns a fixed 6 from
 * getTotalArmorValue, m_213860_ and m_21230_, swaps anything put in the main hand for an
 * Items.f_41852_ stack, and supplies no sound events. Subclasses that call super.m_8099_() keep
 * all of these goals and add their own attack and target goals on top. attackEntityFrom forwards
 * to m_6469_, which is where subclasses put their reactions to damage. canSpawn is a static spawn
 * check that combines the BleachBaseMonster rule with a check of the block below the spawn
 * position.
 */
package talvetec.bleachreborn.entities.human;

import talvetec.bleachreborn.entities.BleachBaseMonster;
import talvetec.bleachreborn.entities.hollow.EntityFisher;
import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.entities.hollow.EntityHollowBlaze;
import talvetec.bleachreborn.entities.hollow.EntityHollowGolem;
import talvetec.bleachreborn.entities.hollow.EntityHollowHound;
import talvetec.bleachreborn.entities.hollow.EntityHollowOre;
import talvetec.bleachreborn.entities.hollow.EntityHollowSnake;
import talvetec.bleachreborn.entities.hollow.EntityHollowSpider;
import talvetec.bleachreborn.entities.hollow.EntityHollowStalker;
import talvetec.bleachreborn.entities.hollow.EntityHollowWasp;
import talvetec.bleachreborn.entities.hollow.EntityHollowWolf;
import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.jetbrains.annotations.Nullable;

public class BaseHumanMob extends BleachBaseMonster {
	/**
	 * Subclasses assign this item field. EntityChad sets it to DIABLO when a faction-6 player
	 * kills it.
	 */
	protected Item ditem;

	public BaseHumanMob(final EntityType<? extends BleachBaseMonster> entityType, final Level level) {
		super(entityType, level);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

	}

	/**
	 * Goals with a lower number take precedence. Float and hurt-by-target share priority 0, ahead
	 * of the stroll and look goals at 12 to 14, so fleeing water and reacting to an attacker win
	 * over idle behaviour.
	 */
	@Override
	protected void m_8099_() {
		f_21345_.m_25352_(0, new FloatGoal(this));
		f_21345_.m_25352_(12, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		f_21345_.m_25352_(0, new HurtByTargetGoal(this));
		f_21345_.m_25352_(13, new RandomLookAroundGoal(this));
		f_21345_.m_25352_(14, new LookAtPlayerGoal(this, Player.class, 8.0F));
		// Every hollow type gets a priority-1 target goal in f_21346_. The must-see flag is false
		// only for the bat, snake and ore hollows, so those three can be picked without line of
		// sight.
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowBat.class, false));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowBlaze.class, true));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowGolem.class, true));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowSnake.class, false));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowSpider.class, true));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowOre.class, false));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowWolf.class, true));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowHound.class, true));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityFisher.class, true));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityMenosGrande.class, true));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowWasp.class, true));
		f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, EntityHollowStalker.class, true));

	}

	/**
	 * Delegates to getTotalArmorValue, so overriding that one method changes this result too.
	 * EntityAshido instead overrides this method directly with 15.
	 */
	@Override
	public int m_213860_() {
		return getTotalArmorValue();
	}

	public int getTotalArmorValue() {
		return 6;
	}

	@Override
	public int m_21230_() {
		return 6;
	}


	/**
	 * Stacks for every slot other than MAINHAND reach super unchanged.
	 */
	@Override
	protected void m_21468_(final EquipmentSlot slot, final ItemStack stack) {
		ItemStack itemstack = stack;
		// Humans never keep an item in their main hand
		if (slot.equals(EquipmentSlot.MAINHAND)) {
			itemstack = Items.f_41852_.m_7968_();
		}

		super.m_21468_(slot, itemstack);
	}

	@Override
	public int getMaxSpawnedInChunk() {
		return 1;
	}

	/**
	 * Called when the entity is attacked.
	 */
	public boolean attackEntityFrom(final DamageSource par1DamageSource, final float amount) {
		// Routing through m_6469_ means the damage reactions that subclasses put there also run
		// for callers of this method.
		return m_6469_(par1DamageSource, amount);
	}

	/**
	 * The hurt and death sound methods below also return null, so the mob supplies no ambient,
	 * hurt or death sound event.
	 */
	@Override
	@Nullable
	protected SoundEvent m_7515_() {
		return null;
	}

	/**
	 * Returns the sound this mob makes when it is hurt.
	 */
	@Override
	@Nullable
	protected SoundEvent m_7975_(final DamageSource damageSource) {
		return null;
	}

	/**
	 * Returns the sound this mob makes on death.
	 */
	@Override
	@Nullable
	protected SoundEvent m_5592_() {
		return null;
	}

	@SuppressWarnings("deprecation")
	public static boolean canSpawn(final EntityType<? extends BaseHumanMob> entityType, final LevelAccessor level,
			final MobSpawnType mobSpawnType, final BlockPos blockPos, final RandomSource randomSource) {
		// Spawning needs both the base monster rule and the block-state check below blockPos to pass.
		return BleachBaseMonster.m_219019_(entityType, level, mobSpawnType, blockPos, randomSource)
				&& !level.m_8055_(blockPos.m_6625_(1)).m_60795_();
	}
}
