/*
 * Energy arrow projectile that adds a homing mode on top of BaseQuincyArrow's flight. When the
 * synched IS_VOLLSTANDIG flag is set and the arrow is not in ground, m_8119_ drives a small state
 * machine kept in synched data (ARROW_STATE as an ordinal plus STATE_TICK_COUNTER) and then calls
 * doTrackingTick. doTrackingTick picks a player target and steers toward it, or toward a wandering
 * block position. Hit damage comes from calculatedBleachDamage: either a fixed value set through
 * setFixedDamage, or a value scaled from the shooter's ExtendedPlayer capability. The synched
 * entries are defined in m_8097_, and m_7380_ and m_7378_ write and read them under matching tag
 * keys.
 */
package talvetec.bleachreborn.entities.projectile;

import java.util.Optional;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.items.Types;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

public class EntityEnergyArrow extends BaseQuincyArrow {

	/**
	 * When true, calculatedBleachDamage returns fixedDamage directly and skips the capability
	 * formula and the SXP grant; only setFixedDamage sets it.
	 */
	private boolean usesFixedDamage;
	private float fixedDamage;
	
	//vollstandig boost
	public static final EntityDataAccessor<Boolean> IS_VOLLSTANDIG = SynchedEntityData.m_135353_(EntityEnergyArrow.class, EntityDataSerializers.f_135035_);
	/**
	 * Holds an ArrowState ordinal rather than the enum, so any value written here must lie in 0..3
	 * or the ArrowState.values() indexing in m_8119_ and getArrowState throws.
	 */
	private static final EntityDataAccessor<Integer> ARROW_STATE = SynchedEntityData.m_135353_(EntityEnergyArrow.class, EntityDataSerializers.f_135028_);
    /**
     * Counts vollstandig ticks spent in the current state; m_8119_ reads it, passes it to the
     * handler and writes it back one higher each tick.
     */
    private static final EntityDataAccessor<Integer> STATE_TICK_COUNTER = SynchedEntityData.m_135353_(EntityEnergyArrow.class, EntityDataSerializers.f_135028_);
    /**
     * Speed that handleResumingFlightState restores the arrow to; starts at 0.0F and changes only
     * through setOriginalVelocity.
     */
    private static final EntityDataAccessor<Float> ORIGINAL_VELOCITY = SynchedEntityData.m_135353_(EntityEnergyArrow.class, EntityDataSerializers.f_135029_);

    /**
     * The switch in m_8119_ has cases for NORMAL, SLOWING_DOWN and RESUMING_FLIGHT only, so in
     * STOPPED_AND_ROTATING just the counter advances and doTrackingTick runs.
     */
    private enum ArrowState {
        NORMAL,
        SLOWING_DOWN,
        STOPPED_AND_ROTATING,
        RESUMING_FLIGHT
    }
	

	/**
	 * Player locked on by doTrackingTick once one comes close enough; nothing in this class clears
	 * it, and it is not written to tags.
	 */
	private LivingEntity target;
	/**
	 * Block position that the steering in doTrackingTick heads toward; it is replaced when it
	 * becomes invalid, when it is reached, or by chance.
	 */
	private BlockPos currentFlightTarget;
	private static final int SLOW_DOWN_DURATION = 4; // Duration for slowing down (in ticks)


	public EntityEnergyArrow(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	public EntityEnergyArrow(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel){
		super(pEntityType, pShooter, pLevel);
	}

	public EntityEnergyArrow(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel, float speed) {
		this(pEntityType, pShooter, pLevel);

	}


	@Override
	public void m_8119_() {
		super.m_8119_();
		
        onUpdate();
		// Equality rather than >= makes the removal fire only on the tick the counter lands on
		// 800.
		if (ticksInAir == 800) {
			m_146870_();
		}
		
		
        if (getVollstandig() && !inGround) {
            ArrowState currentState = ArrowState.values()[f_19804_.m_135370_(ARROW_STATE)];

            // Outside NORMAL the arrow needs a target; with none and f_19797_ above 5 it is
            // removed, and the rest of the tick, including the counter update and tracking, is
            // skipped.
            if (currentState != ArrowState.NORMAL && target == null && f_19797_ > 5) {
            	m_146870_();
            	return;
            }
            
            int stateTickCounter = f_19804_.m_135370_(STATE_TICK_COUNTER);

            switch (currentState) {
                case NORMAL:
                    handleNormalState(stateTickCounter);
                    break;
                case SLOWING_DOWN:
                    handleSlowingDownState(stateTickCounter);
                    break;
                case RESUMING_FLIGHT:
                    handleResumingFlightState(stateTickCounter);
                    break;
            }

            stateTickCounter++;

            setData(STATE_TICK_COUNTER, stateTickCounter);
            
            // Tracking runs after the state handlers, so its velocity change is applied on top of
            // any scaling they made this tick.
            doTrackingTick();


        }


    }
	

    private void handleNormalState(int stateTickCounter) {
        // Normal flight logic is handled by the default flight behavior in the tick method

    }

    /**
     * For counter values 0 through 3 the motion is halved each tick, leaving 1/16 of the starting
     * speed after four ticks (1.6 becomes 0.1); at 4 it moves to STOPPED_AND_ROTATING and resets
     * the counter.
     */
    private void handleSlowingDownState(int stateTickCounter) {
        if (stateTickCounter < SLOW_DOWN_DURATION) {
            m_20256_(m_20184_().m_82490_(0.5));
        } else {
            setData(ARROW_STATE, ArrowState.STOPPED_AND_ROTATING.ordinal());
            setData(STATE_TICK_COUNTER, 0);
        }
    }

    private void handleResumingFlightState(int stateTickCounter) {
        // Below the stored speed the motion grows by 1.5 per tick. The second check runs after the
        // first, so an overshoot is pulled back to exactly the stored speed in the same tick:
        // stored 2.0 and current 1.6 gives 2.4, then 2.0.
        if (m_20184_().m_82553_() < this.getOriginalVelocity()) {
            m_20256_(m_20184_().m_82490_(1.5)); // Gradually restore speed
        } 
        if (m_20184_().m_82553_() > this.getOriginalVelocity()) {
            m_20256_(m_20184_().m_82541_().m_82490_(this.getOriginalVelocity())); // Normalize speed

        }
        // Steering only happens with a target; m_8119_ already removes targetless arrows in this
        // state once f_19797_ passes 5.
        if (target != null) {
        	adjustCourseTowards(target);
        }
        
        
    }
    /**
     * Points the motion at the centre of the target's bounding box while keeping its current
     * speed, using a speed of about 0.1 when the motion equals Vec3.f_82478_, then sets the
     * rotation to match.
     */
    private void adjustCourseTowards(LivingEntity target) {
        Vec3 arrowPosition = m_20182_();
        Vec3 targetCenterPosition = target.m_20191_().m_82399_();
        Vec3 direction = targetCenterPosition.m_82546_(arrowPosition).m_82541_();

        if (m_20184_().equals(Vec3.f_82478_)) {
        	m_20256_(direction.m_82490_(0.10000000149011612D));
        } else {
        	m_20256_(direction.m_82490_(m_20184_().m_82553_()));
        }

        double dx = direction.f_82479_;
        double dy = direction.f_82480_;
        double dz = direction.f_82481_;

        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // Math.atan2 returns radians and 57.29577951308232 is 180/π, so yaw and pitch are set in
        // degrees; pitch uses the rise over the horizontal distance.
        m_146922_((float) (Math.atan2(dx, dz) * 57.29577951308232));
        m_146926_((float) (Math.atan2(dy, horizontalDistance) * 57.29577951308232));

        // Copying the new angles into f_19859_ and f_19860_ leaves both rotation pairs equal after
        // this call.
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();

    }

	/**
	 * Called only from the vollstandig branch of m_8119_; it first tries to acquire a target, then
	 * updates currentFlightTarget and nudges the motion toward it on every call.
	 */
	public void doTrackingTick() {
		if (getTarget() == null) {

            // Searches a 64-block cube centred on the arrow and takes the first player that is not
            // m_19749_, so the list order decides which player is chosen.
            Optional<Player> plr = m_9236_().m_45976_(Player.class, new AABB(this.m_20185_() - 32, this.m_20186_() - 32, this.m_20189_() - 32, this.m_20185_() + 32, this.m_20186_() + 32, this.m_20189_() + 32)).stream().filter(p -> !p.equals(m_19749_())).findFirst();
			if (plr.isPresent()) {
				Player player = plr.get();
				// Players beyond the Mth.m_144944_(10) threshold only cause a wobble in the
				// motion; closer ones become the target.
				if (player.m_20183_().m_203193_(this.m_20182_()) > Mth.m_144944_(10)) {
					// These are offsets from a random point near the world origin, not from the
					// player, and are used only as phases for cos/sin, y included for the
					// vertical wobble.
					double x = f_19796_.m_188501_() + 0.5 - this.m_20185_();
					double y = f_19796_.m_188501_() + 0.6 - this.m_20186_();
					double z = f_19796_.m_188501_() + 0.5 - this.m_20189_();

					Vec3 velocity = this.m_20184_();
					// Each axis moves 10% of the way from its current value toward a cos or sin
					// value of amplitude 0.5 whose phase advances with f_19797_.
					Vec3 newVelocity = velocity.m_82520_(
							(Math.cos(x + f_19797_) * .5 - velocity.f_82479_) * 0.10000000149011612D,
							(Math.sin(y + f_19797_) * .5 - velocity.f_82480_) * 0.10000000149011612D,
							(Math.sin(z + f_19797_) * .5 - velocity.f_82481_) * 0.10000000149011612D);
					this.m_20256_(newVelocity);

				} else {
					this.setTarget(player);
				}
			}

		}
		
		//basic flight
		
	   	if (currentFlightTarget != null && (!m_9236_().m_46859_(currentFlightTarget) || currentFlightTarget.m_123342_() <= m_9236_().m_141937_())) {
	   		currentFlightTarget = null;
	   	}
	
	   	// With a target, the flight target follows the target's block position on every call.
	   	// Otherwise a new one is picked when there is none, on a 1 in 30 chance per call, or once
	   	// the arrow is within 4.0 of it.
	   	if (getTarget() != null) {
	   		currentFlightTarget = getTarget().m_20183_();
	   	}else if(currentFlightTarget == null || f_19796_.m_188503_(30) == 0 || currentFlightTarget.m_203195_(this.m_20182_(), 4.0D)) {
	   		// m_188503_(10) minus m_188503_(10) gives offsets of -9..9 on x and z; y gets -2..6,
	   		// clamped between m_141937_ and m_151558_.
	   		BlockPos flightTarget = new BlockPos(m_20183_().m_123341_() + f_19796_.m_188503_(10) - f_19796_.m_188503_(10), Mth.m_14045_(m_20183_().m_123342_() + f_19796_.m_188503_(9) - 2, m_9236_().m_141937_(), m_9236_().m_151558_()), m_20183_().m_123343_() + f_19796_.m_188503_(10) - f_19796_.m_188503_(10));
	   		
	   		// If a player other than m_19749_ is in the same 64-block cube, each coordinate is
	   		// recomputed and clamped to within 10 blocks of that player, so the wander stays
	   		// around them.
	   		Optional<Player> plr = m_9236_().m_45976_(Player.class, new AABB(this.m_20185_() - 32, this.m_20186_() - 32, this.m_20189_() - 32, this.m_20185_() + 32, this.m_20186_() + 32, this.m_20189_() + 32)).stream().filter(p -> !p.equals(m_19749_())).findFirst();
			if (plr.isPresent()) {
				flightTarget = new BlockPos(
						Mth.m_14045_(m_20183_().m_123341_() + f_19796_.m_188503_(10) - f_19796_.m_188503_(10), plr.get().m_146903_() - 10, plr.get().m_146903_() + 10), 
						Mth.m_14045_(m_20183_().m_123342_() + f_19796_.m_188503_(9) - 2, plr.get().m_146904_() - 10, plr.get().m_146904_() + 10), 
						Mth.m_14045_(m_20183_().m_123343_() + f_19796_.m_188503_(10) - f_19796_.m_188503_(10), plr.get().m_146907_() - 10, plr.get().m_146907_() + 10));
			}
	   		
	   		currentFlightTarget = flightTarget;
	   	}

        // Only the sign of each offset is used. The motion moves 10% per call toward 0.5 on x and
        // z and about 0.7 on y, in the direction of the target: x motion 0 with the target at
        // larger x gives 0.05, then 0.095. An offset of exactly 0 pulls that axis toward 0.
        double x = currentFlightTarget.m_123341_() + 0.5 - this.m_20185_();
        double y = currentFlightTarget.m_123342_() + 0.6 - this.m_20186_();
        double z = currentFlightTarget.m_123343_() + 0.5 - this.m_20189_();
        Vec3 velocity = this.m_20184_();
        Vec3 newVelocity = velocity.m_82520_(
        		(Math.signum(x) * 0.5D - velocity.f_82479_) * 0.10000000149011612D,
        		(Math.signum(y) * 0.699999988079071D - velocity.f_82480_) * 0.10000000149011612D,
        		(Math.signum(z) * 0.5D - velocity.f_82481_) * 0.10000000149011612D);
        this.m_20256_(newVelocity);

        // Yaw is taken from the new motion's z and x, shifted by 90 degrees, and applied as a
        // wrapped delta so it turns the short way round.
        float yaw = (float)(Mth.m_14136_(newVelocity.f_82481_, newVelocity.f_82479_) * 57.2957763671875D) - 90.0F;
        float yawDelta = Mth.m_14177_(yaw - this.m_146908_());
        this.m_146922_(this.m_146908_() + yawDelta);
        
	}
	


	/**
	 * Both overloads write only when the level's f_46443_ flag is false, unlike setArrowState and
	 * the other setters below, which write on either side.
	 */
	public void setData(EntityDataAccessor<Integer> entityDataAccessor, int value) {
		if(!m_9236_().f_46443_)
			f_19804_.m_135381_(entityDataAccessor, value);
	}
	public void setData(EntityDataAccessor<Boolean> entityDataAccessor, boolean value) {
		if(!m_9236_().f_46443_)
			f_19804_.m_135381_(entityDataAccessor, value);
	}

	private void setTarget(Player targetSelector){
		this.target = targetSelector;
	}

	private Entity getTarget(){
		return this.target;
	}


	/**
	 * Base hit handling runs first, then bleachHitEntity, then doHitEntity.
	 */
	@Override
	protected void m_5790_(EntityHitResult pResult) {
		super.m_5790_(pResult);
		bleachHitEntity(pResult);
		this.doHitEntity(pResult);

	}

	/**
	 * Empty body, so this arrow does nothing extra in this hook.
	 */
	@Override
	protected void bleachHitBleachEntity(LivingEntity entity){

	}

	@Override
	protected float calculatedBleachDamage(Player player, LivingEntity entity) {
		if (usesFixedDamage) {
			return fixedDamage;
		}
		//Spirit damage scales with the player's current capacity and energy
		LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
		if (cap.resolve().isPresent()) {
			ExtendedPlayer props = cap.resolve().get();
			float spirit = 0.0f;
			float ddamage = 0.0f;
			// SPIRIT-type targets get damageboost 3, cap × energy / 15 + 10 and 5 SXP; others get
			// 0, cap × energy / 30 + 10 and 3 SXP. With cap 30, energy 10 and no gear boosts, that
			// is 3 + 30 = 33 against SPIRIT and 0 + 20 = 20 otherwise.
			if(entity.m_6336_().equals(Types.SPIRIT)) {
				damageboost= 3.0f;
				spirit = (float) ((props.getCurrentCap() * props.getCurrentEnergy()/15) + 10);
				props.addSXP(5.0F);

				ddamage = damageboost + robeboost + sandalboost + pantboost + spirit;

				return ddamage;
			}else {
				damageboost = 0;
				props.addSXP(3.0F);
				spirit = (float) ((props.getCurrentCap() * props.getCurrentEnergy()/30) + 10);

				ddamage=( damageboost + robeboost + sandalboost + pantboost + spirit);
				return ddamage;
			}

		}
		// Without the capability the base class computes the damage.
		return super.calculatedBleachDamage(player, entity);
	}

	/**
	 * Marks the damage as fixed and also sets the base damage to the same value.
	 */
	public void setFixedDamage(float damage) {
		usesFixedDamage = true;
		fixedDamage = damage;
		this.setBaseDamage(damage);
	}

	@Override
	protected void m_8060_(BlockHitResult pResult) {
		super.m_8060_(pResult);
	}

	@Override
	public double getBaseDamage() {
		return super.getBaseDamage();
	}

	@Override
	public void setKnockback(int pKnockback) {
		super.setKnockback(pKnockback);
	}

	@Override
	public void setCritArrow(boolean pCritArrow) {
		super.setCritArrow(pCritArrow);
	}

	@Override
	public boolean isCritArrow() {
		return super.isCritArrow();
	}

	@Override
	protected void tickDespawn() {
		// Removes the arrow once inGroundTime exceeds 30, without calling the base despawn logic.
		if (inGroundTime > 30) {
			m_146870_();
		}
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(IS_VOLLSTANDIG, false);
		this.f_19804_.m_135372_(ARROW_STATE, ArrowState.NORMAL.ordinal());
	    this.f_19804_.m_135372_(STATE_TICK_COUNTER, 0);
	    this.f_19804_.m_135372_(ORIGINAL_VELOCITY, 0.0F);

	}

	@Override
	public void m_7380_(CompoundTag pCompound) {
		// The keys written here must match the ones read back in m_7378_.
		super.m_7380_(pCompound);
		pCompound.m_128379_("is_vollstandig", getVollstandig());
        pCompound.m_128405_("arrow_state", getArrowState().ordinal());
        pCompound.m_128405_("state_tick_counter", getStateTickCounter());
        pCompound.m_128350_("original_velocity", getOriginalVelocity());

	}

	@Override
	public void m_7378_(CompoundTag pCompound) {
		super.m_7378_(pCompound);
		this.setVollstandig(pCompound.m_128471_("is_vollstandig"));
        // The stored value must be a valid ArrowState ordinal, since it is passed through
        // unchecked.
        this.setArrowState(pCompound.m_128451_("arrow_state"));
        this.setStateTickCounter(pCompound.m_128451_("state_tick_counter"));
        this.setOriginalVelocity(pCompound.m_128457_("original_velocity"));

	}

	public void setVollstandig(boolean isActive) {
		this.f_19804_.m_135381_(IS_VOLLSTANDIG, isActive);

	}
	public boolean getVollstandig() {
		return this.f_19804_.m_135370_(IS_VOLLSTANDIG);
	}
	
	/**
	 * Takes a raw ordinal and writes it on either side without checking it against ArrowState.
	 */
	public void setArrowState(int state) {
        this.f_19804_.m_135381_(ARROW_STATE, state);
    }

    public ArrowState getArrowState() {
        return ArrowState.values()[this.f_19804_.m_135370_(ARROW_STATE)];
    }

    public void setStateTickCounter(int tick) {
        this.f_19804_.m_135381_(STATE_TICK_COUNTER, tick);

    }

    public int getStateTickCounter() {
        return this.f_19804_.m_135370_(STATE_TICK_COUNTER);
    }

    public void setOriginalVelocity(float velocity) {
        this.f_19804_.m_135381_(ORIGINAL_VELOCITY, velocity);

    }

    public float getOriginalVelocity() {
        return this.f_19804_.m_135370_(ORIGINAL_VELOCITY);

    }

}
