/*
 * Base for a tamable body that belongs to a player owner. It follows, sits and fights beside that
 * owner. Its stroll goal, pushability and invulnerability read the owner's ExtendedPlayer
 * capability and change when the owner's faction is HUMAN. setGigaiOwner stores both the owner's
 * UUID and a synced copy of the owner's display name, so the nameplate can still name the owner
 * when no owner entity is resolved. Death clears the owner's body ID. A 1-in-100 interaction with
 * certain items drops a soul chain, flags the interacting player to return to a body and removes
 * this entity.
 */
package talvetec.bleachreborn.entities.other;

import java.util.Optional;
import java.util.UUID;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.entities.goals.EntityBleachAIAttackOnCollide;
import talvetec.bleachreborn.entities.goals.EntityBleachAIFollowOwner;
import talvetec.bleachreborn.entities.goals.EntityBleachAISit;
import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.init.ModItems;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseGigai extends TamableAnimal {
	public EntityBleachAISit bleachaiSit;
	
	/**
	 * Synced optional copy of the owner's display name, written by setGigaiOwner and given its
	 * empty default in m_8097_; getGigaiOwner falls back to "Nobody" while it is empty.
	 */
	private static final EntityDataAccessor<Optional<Component>> OWNER_STRING = SynchedEntityData.m_135353_(BaseGigai.class, EntityDataSerializers.f_135032_);
	/**
	 * Starts true and is cleared by the soul-chain interaction before the entity is removed, so at
	 * most one chain is dropped per instance.
	 */
	private boolean connected = true;

	protected BaseGigai(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	@Override
	protected void m_8099_() {
		// Stroll goal whose start condition is taken over while the owner has the capability:
		// HUMAN owners never stroll, and others stroll exactly when getStay() is 1, skipping
		// super's own start check; with no owner or no capability, super decides.
		this.f_21345_.m_25352_(0, new WaterAvoidingRandomStrollGoal(this, 1.0) {
			@Override public boolean m_8036_() {
				if(this.f_25725_ instanceof BaseGigai gigai) {
					if (gigai.m_269323_() != null) {
						LazyOptional<ExtendedPlayer> cap = gigai.m_269323_().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
						if (cap.resolve().isPresent()) {
							ExtendedPlayer props = cap.resolve().get();
							if (props.isFaction(BleachFaction.HUMAN))
								return false; //sanity check
							return props.getStay() == 1;
						}
					}
				}
				return super.m_8036_();
			}
		});
		// Shares priority 0 with the stroll goal, so the two are ordered only by insertion.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new EntityBleachAISit(this));
		this.f_21345_.m_25352_(2, new EntityBleachAIFollowOwner(this, 1.0, 20.0F, 2.0F, false));
		this.f_21345_.m_25352_(3, new EntityBleachAIAttackOnCollide(this, 1.0, true));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, LivingEntity.class, 8.0F));
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
		// Target goals run in order: defend the owner, join the owner's attacks, retaliate, then
		// seek BaseHollowMob targets by line of sight.
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, BaseHollowMob.class, true));
	}

	public ResourceLocation getTexture() {
		// The owner must be a client-side player for this cast; with no owner the method returns
		// null.
		AbstractClientPlayer plr = (AbstractClientPlayer) this.m_269323_();
		if(plr != null)
			return plr.m_108560_();
		return null;
	}

	public String getModel() {
		AbstractClientPlayer plr = (AbstractClientPlayer) this.m_269323_();
		if(plr != null)
			return plr.m_108564_();
		return null;
	}

	@Override
	public boolean m_6469_(DamageSource pSource, float pAmount) {
		return super.m_6469_(pSource, pAmount);
	}

	public boolean attackEntityAsMob(Entity par1Entity) {
		// Deals a flat 25 damage from a source built from the target's level damage sources,
		// ignoring this entity's attributes.
		return par1Entity.m_6469_(par1Entity.m_9236_().m_269111_().m_269264_(), 25.0F);
	}

	@Override
	public void m_6667_(DamageSource pCause) {
		super.m_6667_(pCause);
		// Only a tamed gigai whose owner resolves to a Player resets that player's body ID to an
		// empty string.
		if(this.m_21824_() && this.m_269323_() != null && this.m_269323_() instanceof Player player) {
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> props.setBodyID(""));
		}
	}

	@Nullable
	public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
		// Returns no offspring, so breeding produces nothing.
		return null;
	}

	/**
	 * sets the location and angles of the entity
	 */
	public void setLocationAndAngles(double x, double y, double z, float yrot, float xrot) {
		m_6034_(x, y, z);
		this.m_146922_(yrot);
		this.m_146926_(xrot);
	}

	/**
	 * sets the location and angles of the entity
	 */
	public void setLocationAndAngles(BlockPos pos, float yrot, float xrot) {
		// Uses the block's integer corner coordinates, not its centre: pos (3, 64, -2) places the
		// entity at (3.0, 64.0, -2.0).
		setLocationAndAngles(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), yrot, xrot);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Every synced accessor must get its default here before it is read or set.
		this.f_19804_.m_135372_(OWNER_STRING, Optional.empty());
	}

	public void setGigaiOwner(LivingEntity entity) {
		UUID pUuid = entity.m_20148_();
		// Stores the display name for the nameplate and sets the owner UUID, so both owner lookups
		// agree.
		this.f_19804_.m_135381_(OWNER_STRING, Optional.of(entity.m_5446_()));
		this.m_21816_(pUuid);
	}

	public Component getGigaiOwner() {
		return this.f_19804_.m_135370_(OWNER_STRING).orElse(Component.m_237113_("Nobody"));
	}

	/**
	 * Always show the name above the Gigai
	 */
	@Override
	public boolean m_20151_() {
		return true;
	}

	@Nullable
	@Override
	public Component m_7770_() {
		String owner = "Nobody";

		// A live owner's name wins; the synced name is used only when no owner entity is resolved.
		if (this.m_269323_() != null) {
			owner = this.m_269323_().m_6302_();
		} else {
			owner = getGigaiOwner().getString();
		}

		return Component.m_237113_(owner + "'s Gigai");
	}
	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	@Override
	@NotNull
	public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
		ItemStack inHand = pPlayer.m_21120_(pHand);
		if((inHand.m_204117_(ItemTags.f_271207_) || inHand.m_150930_(Items.f_42574_))) {
			// nextInt(100) == 1 hits for 1 of 100 values, so each qualifying click has a 1%
			// chance; the connected check stops a repeat within the same tick.
			if(this.f_19796_.m_188503_(100) == 1 && isConnected()) {
				ItemEntity drop = new ItemEntity(EntityType.f_20461_, this.m_9236_());
				drop.m_32045_(new ItemStack(ModItems.SOUL_CHAIN.get()));
				drop.m_146884_(this.m_20183_().m_252807_());
				this.m_9236_().m_7967_(drop);
				setConnected(false);
				// Sets returnBody on the player who clicked, who need not be the owner.
				LazyOptional<ExtendedPlayer> cap = pPlayer.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
				if (cap.resolve().isPresent()) {
					ExtendedPlayer props = cap.resolve().get();
					props.setReturnBody(true);
				}
				// Removes the entity after the drop; super.m_6071_ still runs below.
				this.m_146870_();
			}
		}
		return super.m_6071_(pPlayer, pHand);
	}

	@Override
	public boolean m_6094_() {
		// Worked example: a HUMAN owner makes this false, any other faction true, and with no
		// owner or capability super's value stands.
		return humanOwner(super.m_6094_());
	}

	@Override
	public boolean m_20147_() {
		return humanOwner(super.m_20147_());
	}

	/**
	 * False when the owner is human, true for other owners; the fallback when there is no owner data.
	 */
	public boolean humanOwner(boolean fallback) {
		if(this.m_269323_() != null) {
			LazyOptional<ExtendedPlayer> cap = this.m_269323_().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
			if (cap.resolve().isPresent()) {
				ExtendedPlayer props = cap.resolve().get();
				return !props.isFaction(BleachFaction.HUMAN);
			}
		}
		return fallback;
	}

	@Override
	public boolean m_217003_(Pose pPose) {
		return super.m_217003_(pPose);
	}
}
