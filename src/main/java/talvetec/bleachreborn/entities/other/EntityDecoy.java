/*
 * A passive human-like bait mob that flees, is drawn to players holding a zanpakuto and wanders.
 * Hitting it with a zanpakuto through interaction, or killing it, sets off a power-3 explosion and
 * puts an EntityFisher in its place. It picks from MAX_TEX textures and never drops items.
 */
package talvetec.bleachreborn.entities.other;

import talvetec.bleachreborn.entities.hollow.EntityFisher;
import talvetec.bleachreborn.entities.human.BaseHumanMob;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.jetbrains.annotations.Nullable;

public class EntityDecoy extends BaseHumanMob {
	/**
	 * Number of texture variants, returned by getMaxTex.
	 */
	protected static int MAX_TEX = 9;


	public EntityDecoy(EntityType<EntityDecoy> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	public static EntityDecoy spawn(Level world) {
		return new EntityDecoy(ModEntities.DECOY.get(), world);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new PanicGoal(this, 0.38F));
		// Only the zanpakuto item tempts the decoy, and the false flag keeps it from being scared
		// off by player movement.
		this.f_21345_.m_25352_(2, new TemptGoal(this, 0.25, Ingredient.m_43929_(ModItems.ZANPAKUTO.get()), false));
		this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

		this.f_21345_.m_25352_(12, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(13, new RandomStrollGoal(this, 0.43F));
	}

	protected boolean isAIEnabled() {
		return true;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22281_, 2.0f)
				.m_22268_(Attributes.f_22276_, 1.0f);
	}

	protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
		//no-op
	}

	protected int getDropItemId() {
		return 0;
	}

	@Override
	protected InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
		// interact always returns true, and its result is ignored here; super.m_6071_ decides the
		// interaction result.
		this.interact(pPlayer);
		return super.m_6071_(pPlayer, pHand);
	}

	public boolean interact(Player player) {
		ItemStack heldItem = player.m_21205_();
		Level level = this.m_9236_();
		// Only the main-hand stack is checked; the off hand never triggers the trap.
		if(heldItem == null)
			return true;

		if(heldItem.m_41720_() == ModItems.ZANPAKUTO.get()) {
			EntityFisher fisher = EntityFisher.spawn(level);
			// The fisher takes the decoy's exact position with zero yaw and pitch.
			fisher.setLocationAndAngles(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0f, 0.0f);

			// The explosion and the fisher spawn happen only on the server, but m_6074_ below runs
			// on both sides.
			if (!this.m_9236_().m_5776_()) {
				// When the game rule read here is true, the explosion uses BLOCK; otherwise it does
				// not interact with blocks. onDeath repeats the same choice.
				Level.ExplosionInteraction interact = level.m_46469_().m_46170_(GameRules.f_46132_).m_46223_() ? Level.ExplosionInteraction.BLOCK : Level.ExplosionInteraction.NONE;
				level.m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0f, interact);
				level.m_7967_(fisher);
			}
			this.m_6074_();
		}
		return true;
	}

	/**
	 * Returns the sound this mob makes while it's alive.
	 */
	@Override
	protected @Nullable SoundEvent m_7515_() {
		return SoundEvents.f_11899_;
	}

	/**
	 * Returns the sound this mob makes when it is hurt.
	 */
	@Override
	protected @Nullable SoundEvent m_7975_(DamageSource pDamageSource) {
		return SoundEvents.f_11899_;
	}


	@Override
	protected @Nullable SoundEvent m_5592_() {
		return SoundEvents.f_11852_;
	}

	/**
	 * Renders at full brightness whatever the local light level.
	 */
	public float getBrightness(float partialTick) {
		return 1.0F;
	}

	@Override
	public void onDeath(DamageSource par1DamageSource) {
		Level.ExplosionInteraction interact = this.m_9236_().m_46469_().m_46170_(GameRules.f_46132_).m_46223_() ? Level.ExplosionInteraction.BLOCK : Level.ExplosionInteraction.NONE;
		this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0f, interact);
		// Mirrors interact on death, but spawns the fisher through BaseHumanMob's spawnMob helper
		// and without a client-side check.
		spawnMob(this.m_9236_(), EntityFisher.spawn(this.m_9236_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0f, 0.0f);
		this.m_6074_();
	}

	@Override
	public int getMaxTex() {
		return MAX_TEX;
	}

	public static boolean canSpawn(EntityType<? extends BaseHumanMob> entityType, LevelAccessor level, MobSpawnType mobSpawnType,
								   BlockPos blockPos, RandomSource randomSource) {
		// Spawn placement uses only Mob's default spawn rules, with no extra light or faction
		// condition.
		return Mob.m_217057_(entityType, level, mobSpawnType, blockPos, randomSource);
	}
}
