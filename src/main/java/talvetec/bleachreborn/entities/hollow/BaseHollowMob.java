/*
 * Defines the behaviour shared by hollow monsters: a goal set for floating, strolling, avoiding
 * iron golems and targeting players and EntityWhole, fixed armor and spawn limits, scream sounds
 * and a particle burst on death. Players whose ExtendedPlayer capability is present but lacks
 * see-spirit cannot damage a hollow, and m_7337_ rejects them. A hollow linked to an
 * EntityHollowBait, or any EntityMenosGrande, takes no damage on its first fall, and fallOnce
 * records that this has happened. The static canSpawn predicate gates natural spawning, with a
 * separate random rule in the HOLLOW_SKY dimension.
 */
package talvetec.bleachreborn.entities.hollow;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.BleachBaseMonster;
import talvetec.bleachreborn.entities.goals.BleachNearestAttackableTargetGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.entities.other.EntityWhole;
import talvetec.bleachreborn.init.ModSounds;
import talvetec.bleachreborn.world.dimension.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseHollowMob extends BleachBaseMonster {
	/**
	 * Bait this hollow came from, or null; a non-null value makes isSpawnFromBait true and waives
	 * damage on the first fall.
	 */
	EntityHollowBait spawnFromBait;
    /**
     * Set once the first fall has been absorbed, after which m_5639_ always defers to the normal
     * fall damage.
     */
    boolean fallOnce = false;
    /**
     * Spirit XP granted for this hollow; both setters clamp it at zero, so a value of -5 is stored
     * as 0.
     */
    private int spiritXpReward = 8;

	protected BaseHollowMob(EntityType<? extends BleachBaseMonster> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	@Override
    protected void m_8099_() {
        // A lower number is a higher priority, so floating (0) comes before golem avoidance (3)
        // and before wandering or looking (6 to 9).
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 0.4D));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, IronGolem.class, 6.0F, 0.3F, 0.3F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, EntityWhole.class, 8F));

        // Retaliation against an attacker takes priority 0, ahead of seeking players (1) and then
        // EntityWhole (2).
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new BleachNearestAttackableTargetGoal(this, Player.class, true, true, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, EntityWhole.class, false, true));
    }
    
	public int getMaxSpawnedInChunk()
    {
        return 6;
    }
    
    public int getReachDistance()
    {
        return 6;
    }
    
    public int m_21230_()
    {
        return this.getTotalArmorValue();
    }
    
	public int getTotalArmorValue()
    {
        return 4;
    }
    
    @Override
	@NotNull
	public MobType m_6336_()
    {
        return super.m_6336_();
    }
    
	protected void attackEntity(Entity target, float distace)
    {
    
    }
    
    @Override
	public boolean m_7327_(Entity pEntity)
    {
        return super.m_7327_(pEntity);
    }

	public boolean attackEntityAsMob(Entity par1Entity)
    {
        return true;
    }
	
    @Override
	public boolean m_6779_(LivingEntity pTarget)
    {
    	return super.m_6779_(pTarget);
    }
    
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount)
    {
    	// Only a Player attacker whose capability resolves is filtered here; every other source,
    	// and a player without the capability, falls through to normal damage.
    	if(pSource.m_7639_() != null)
    	{
    		if (pSource.m_7639_() instanceof Player player) {
    			LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
	    		if (cap.resolve().isPresent()) {
	                ExtendedPlayer props = cap.resolve().get();

					// Stays false when the player cannot see spirits, so the hit is rejected
					// without reaching super and nothing is applied.
					boolean result = false;
					if (props.isSeeSpirit()){
						result = super.m_6469_(pSource, pAmount);
					}
					return result;
	            }
			}
    	}
    	return super.m_6469_(pSource, pAmount);
    }

	public boolean attackEntityFrom(DamageSource par1DamageSource, float amount)
    {
    	return false;
    }

    @Override
    protected int m_5639_(float pFallDistance, float pDamageMultiplier)
    {
        // Bait-spawned hollows and Menos Grande take no damage from their first fall
        if (spawnFromBait == null && !(this instanceof EntityMenosGrande) || fallOnce)
        {
            return super.m_5639_(pFallDistance, pDamageMultiplier);
        }
        else
        {
            setFallOnce();
            return 0;
        }
    }
    
    /**
     * Negative input is clamped to zero, so the reward is never negative.
     */
    protected void setDeathSpiritXp(int baseSXPAdded)
    {
        this.spiritXpReward = Math.max(0, baseSXPAdded);
    }
    
    public int getSpiritXpReward()
    {
        return this.spiritXpReward;
    }
    
    protected void setSpiritXpReward(int reward)
    {
        this.spiritXpReward = Math.max(0, reward);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // m_188503_(100) gives 0 to 99, so the scream plays on 75 of the 100 values and the
        // remaining 25 stay silent.
        if (this.f_19796_.m_188503_(100) >= 25)
        {
            return ModSounds.HOLLOW_SCREAM.get();
        }
        return null;
    }

    @org.jetbrains.annotations.Nullable
	@Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        if (this.f_19796_.m_188503_(100) >= 25)
        {
            return ModSounds.HOLLOW_SCREAM.get();
        }     
        return null;
    }

    @Override
    protected void m_6153_() {
        super.m_6153_();
        // Particles are only emitted when m_5776_() is true.
        if(m_9236_().m_5776_())
        {
            BlockPos pos = m_20183_();
            RandomSource ran = f_19796_;
            // The loop bound is the bounding box's m_82362_() size as a double, so a size of 1.4
            // runs for i = 0 and 1, producing two particles.
            for(int i=0; i<m_20191_().m_82362_(); i++)
            {
                float angle = f_19796_.m_188501_() *  (float)Math.PI * 2.0F;
                // Taking the square root of a uniform random number spreads points evenly over the
                // disc's area rather than bunching them at the centre; the disc radius is 0.6
                // times the box size.
                float radius = (float) (Mth.m_14116_(f_19796_.m_188501_()) * m_20191_().m_82362_() * 0.6D);
                double x = m_20185_() + Mth.m_14089_(angle) * radius;
                // Height is the block Y plus the box's m_82376_() size, plus up to 0.3 of random
                // lift.
                double y = (double)pos.m_123342_() + (double)m_20191_().m_82376_() + ran.m_188501_() * 0.3F;
                double z = m_20189_() + Mth.m_14031_(angle) * radius;

                // Each particle is a block particle built from the default state of
                // Blocks.f_50574_ and spawned with zero velocity.
                m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123814_, Blocks.f_50574_.m_49966_()), x, y, z, 0, 0, 0);
            }
        }
    }
    
    @Override
	protected SoundEvent m_5592_()
    {
        return ModSounds.HOLLOW_SCREAM.get();
    }

	@Override
    public boolean m_7337_(Entity pEntity) {
		// Mirrors the damage rule: a player with a resolved capability but without see-spirit is
		// rejected before super is consulted, while players lacking the capability are left to
		// super.
		if (pEntity instanceof Player player) {
			LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
    		if (cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();

				if (!props.isSeeSpirit()){
					return false;
				}
            }
		}
        return super.m_7337_(pEntity);
    }
	
    @Override
    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pSpawnReason)
    {
        return super.m_5545_(pLevel, pSpawnReason);
    }

	public EntityHollowBait getBaitSpawned() {
		return spawnFromBait;
	}

	public void setSpawnFromBait(EntityHollowBait spawnFromBait) {
		this.spawnFromBait = spawnFromBait;
	}

	public boolean isSpawnFromBait(){
		return spawnFromBait != null;
	}

	public void setFallOnce() {
		this.fallOnce = true;
	}

	@Override
	public int m_213860_() {
		return 15;
	}

	public static boolean canSpawn(EntityType<? extends Monster> pType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
		// Spawning always fails on PEACEFUL difficulty and whenever the m_217057_ check fails.
		boolean valid = pLevel.m_46791_() != Difficulty.PEACEFUL && m_217057_(pType, pLevel, pSpawnType, pPos, pRandom);
		// In the HOLLOW_SKY dimension m_219009_ is skipped and a one-in-three roll (m_188503_(3)
		// == 0) is used instead.
		if (pLevel.m_6042_().f_63837_().equals(ModDimensions.HOLLOW_SKY)){
			return valid && pRandom.m_188503_(3) == 0;
		}
		return valid && m_219009_(pLevel, pPos, pRandom);
	}
}
