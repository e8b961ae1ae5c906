/*
 * Flying bat hollow that steers itself each m_8024_ call toward a flight target block: the current
 * attack target's position, or a random wander point kept within ten blocks of a nearby Arrancar
 * player. A synced byte flag records resting; m_8119_ uses it to pin the bat in place, and it is
 * saved to NBT as "BatFlags". When no target is held, the bat picks the first player in a 32-block
 * cube who passes the creative and Arrancar spirit-cap tests. Its melee hits apply a
 * difficulty-scaled effect on NORMAL and HARD.
 */
package talvetec.bleachreborn.entities.hollow;

import java.util.Optional;

import javax.annotation.Nullable;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class EntityHollowBat extends BaseHollowMob {
    /**
     * Public field that the code shown here never reads or writes.
     */
    public int courseChangeCooldown;
    /** The block position the bat is currently flying towards */
    private BlockPos currentFlightTarget;
    public static final float FLAP_DEGREES_PER_TICK = 7.448451f;
    public static final int TICKS_PER_FLAP = Mth.m_14167_(24.166098F);
    /**
     * Synced byte whose bit 0 is the resting flag; the other bits are preserved by setResting.
     */
    private static final EntityDataAccessor<Byte> DATA_ID_FLAGS = SynchedEntityData.m_135353_(EntityHollowBat.class, EntityDataSerializers.f_135027_);

    public EntityHollowBat(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityHollowBat spawn(Level level) {
        return new EntityHollowBat(ModEntities.HOLLOW_BAT.get(), level);
    }

    public static EntityHollowBat spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowBat e = new EntityHollowBat(ModEntities.HOLLOW_BAT.get(), level);
        e.setSpawnFromBait(spawnFromBait);
        return e;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.0f, true, true) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                return EntityHollowBat.this.getReachDistance() + (entity.m_20205_() * entity.m_20205_());
            }
        });
    }


    public boolean m_142039_() {
        // Not while resting, and otherwise only on ticks where f_19797_ is an exact multiple of
        // TICKS_PER_FLAP.
        return !this.isResting() && this.f_19797_ % EntityHollowBat.TICKS_PER_FLAP == 0;
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        double health = 150.0D;
        double attackDamage = 8.0D;
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.23000000417232513D)   // MOVEMENT_SPEED
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50D) // FOLLOW_RANGE
                .m_22268_(ForgeMod.ENTITY_REACH.get(), 1.0D);
    }

    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        // Compares squared distance, so 128 * 128 = 16384 means more than 128 blocks away.
        return pDistanceToClosestPlayer > 128.0D * 128.0D;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void attackEntity(Entity target, float distace) {
        // Requires the cooldown f_20913_ to have run out, a distance under 2, and vertical overlap
        // of the two bounding boxes (target's top above the bat's bottom and target's bottom below
        // the bat's top).
        if (this.f_20913_ <= 0 && distace < 2.0f && target.m_20191_().f_82292_ > this.m_20191_().f_82289_ && target.m_20191_().f_82289_ < this.m_20191_().f_82292_) {
            // Sets a 20-tick cooldown before calling attackEntityAsMob, so the bat can strike at
            // most once per 20 ticks this way.
            this.f_20913_ = 20;
            this.attackEntityAsMob(target);
        }
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        if (super.m_7327_(pEntity)) {
            if (pEntity instanceof LivingEntity) {
                // Seconds of the f_19610_ effect: 4 on NORMAL (80 ticks), 7 on HARD (140 ticks);
                // any other difficulty leaves 0, and no effect is applied.
                byte effectSeconds = 0;
                if (m_9236_().m_46791_() == Difficulty.NORMAL) {
                    effectSeconds = 4;
                } else if (m_9236_().m_46791_() == Difficulty.HARD) {
                    effectSeconds = 7;
                }
                if (effectSeconds > 0) ((LivingEntity) pEntity).m_7292_(new MobEffectInstance(MobEffects.f_19610_, effectSeconds * 20, 0));
            }
            // A successful hit returns true whether or not the target is a LivingEntity that
            // received the effect.
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void onDeath(DamageSource par1DamageSource) {
        super.onDeath(par1DamageSource);
        this.setDeathSpiritXp(8);
    }

    public boolean isResting() {
        return (f_19804_.m_135370_(DATA_ID_FLAGS) & 1) != 0;
    }

    public void setResting(boolean pIsResting) {
        byte flags = f_19804_.m_135370_(DATA_ID_FLAGS);
        if (pIsResting) {
            f_19804_.m_135381_(DATA_ID_FLAGS, (byte)(flags | 1));
        } else {
            // -2 is all bits set except bit 0, so this clears only the resting bit.
            f_19804_.m_135381_(DATA_ID_FLAGS, (byte)(flags & -2));
        }

    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.isResting()) {
            m_20256_(Vec3.f_82478_);
            // Snaps the box's top to the top of the current block: y = 64.7 with height 0.9 gives
            // 65 - 0.9 = 64.1.
            m_20343_(m_20185_(), Mth.m_14107_(m_20186_()) + 1.0D - m_20206_(), m_20189_());
        } else {
            // While flying, vertical motion is damped to 60% each tick and horizontal motion is
            // kept.
            m_20256_(m_20184_().m_82542_(1.0D, 0.6D, 1.0D));
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();


        // Any target other than f_20888_ is replaced by f_20888_.
        if ((m_5448_() != null && m_5448_() != this.f_20888_)) m_6710_(this.f_20888_);

        if (m_5448_() == null){
            // orElse(false) drops players without the capability, and creative-style players
            // (m_7500_) are skipped as well.
            Optional<Player> plr = m_9236_().m_45976_(Player.class, new AABB(m_20185_() - 32, m_20186_() - 32, m_20189_() - 32, m_20185_() + 32, m_20186_() + 32, m_20189_() + 32)).stream()
                    .filter(p -> !p.m_7500_() && p.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                            .map(c -> !c.isHollowFactionsArrancar() || c.getCurrentCap() < m_9236_().m_46469_().m_46170_(BleachMod.HOLLOW_START_TARGETING_SPIRIT).m_46288_()).orElse(false))
                    .findFirst();
            plr.ifPresent(target -> target.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(cap -> {
                ExtendedPlayer props = cap;
                // The first player in the 32-block cube who qualifies is targeted. An Arrancar is
                // targeted only while their cap is below the HOLLOW_START_TARGETING_SPIRIT rule
                // value.
                if (!target.m_7500_() && (!props.isHollowFactionsArrancar() || props.getCurrentCap() < m_9236_().m_46469_().m_46170_(BleachMod.HOLLOW_START_TARGETING_SPIRIT).m_46288_())) {
                    m_6710_(target);
                }
            }));
        }

        // Drops a stale flight target so that one of the branches below rebuilds it.
        if (this.currentFlightTarget != null && (!this.m_9236_().m_46859_(this.currentFlightTarget) || this.currentFlightTarget.m_123342_() <= this.m_9236_().m_141937_())) {
            this.currentFlightTarget = null;
        }

        if (m_5448_() != null) {
            this.currentFlightTarget = m_5448_().m_20183_();
        } else if (this.currentFlightTarget == null || this.f_19796_.m_188503_(30) == 0 || this.currentFlightTarget.m_203195_(m_20182_(), 4.0D)) {

            // Horizontal offsets nextInt(10) - nextInt(10) range from -9 to 9; the vertical offset
            // nextInt(9) - 2 ranges from -2 to 6 and is clamped between m_141937_ and m_151558_.
            BlockPos flightTarget = new BlockPos(this.m_20183_().m_123341_() + this.f_19796_.m_188503_(10) - this.f_19796_.m_188503_(10), Mth.m_14045_(this.m_20183_().m_123342_() + this.f_19796_.m_188503_(9) - 2, this.m_9236_().m_141937_(), this.m_9236_().m_151558_()), this.m_20183_().m_123343_() + this.f_19796_.m_188503_(10) - this.f_19796_.m_188503_(10));

            // Near an Arrancar player, keep the wander target within 10 blocks of that player
            Optional<Player> plr = m_9236_().m_45976_(Player.class, new AABB(m_20185_() - 32, m_20186_() - 32, m_20189_() - 32, m_20185_() + 32, m_20186_() + 32, m_20189_() + 32)).stream().findFirst();
            // Only the first player found in the cube is checked, without filtering; when that
            // player is an Arrancar, the point is re-rolled with each axis clamped to within 10
            // blocks of the player's block coordinates.
            if (plr.isPresent() && plr.get().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).isPresent() && plr.get().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve().get().isHollowFactionsArrancar()) flightTarget = new BlockPos(Mth.m_14045_(this.m_20183_().m_123341_() + this.f_19796_.m_188503_(10) - this.f_19796_.m_188503_(10), plr.get().m_146903_() - 10, plr.get().m_146903_() + 10), Mth.m_14045_(this.m_20183_().m_123342_() + this.f_19796_.m_188503_(9) - 2, plr.get().m_146904_() - 10, plr.get().m_146904_() + 10), Mth.m_14045_(this.m_20183_().m_123343_() + this.f_19796_.m_188503_(10) - this.f_19796_.m_188503_(10), plr.get().m_146907_() - 10, plr.get().m_146907_() + 10));

            this.currentFlightTarget = flightTarget;
        }

        double dx = (double)this.currentFlightTarget.m_123341_() + 0.5D - this.m_20185_();
        double dy = (double)this.currentFlightTarget.m_123342_() + 0.6D - this.m_20186_();
        double dz = (double)this.currentFlightTarget.m_123343_() + 0.5D - this.m_20189_();
        Vec3 vec33 = this.m_20184_();
        // Each axis moves 10% of the way from its current speed toward 0.5 horizontally or 0.7
        // vertically in the direction of the target; for example, dx > 0 with x-speed 0 gives
        // 0.05.
        Vec3 newMotion = vec33.m_82520_(((double) Math.signum(dx) * 0.5D - vec33.f_82479_) * (double) 0.1F, ((double)Math.signum(dy) * (double)0.7F - vec33.f_82480_) * (double)0.1F, ((double)Math.signum(dz) * 0.5D - vec33.f_82481_) * (double)0.1F);
        this.m_20256_(newMotion);

        // Converts the motion's atan2 angle to degrees and subtracts 90 to get the yaw; m_14177_
        // wraps the difference so the bat turns the short way.
        float yaw = (float) (Mth.m_14136_(newMotion.f_82481_, newMotion.f_82479_) * (double) (180F / (float) Math.PI)) - 90.0f;
        float yawDelta = Mth.m_14177_(yaw - this.m_146908_());
        this.f_20902_ = 0.5f;
        this.m_146922_(this.m_146908_() + yawDelta);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Reads the flags back from the same "BatFlags" key that m_7380_ writes, so the resting
        // state survives saving.
        f_19804_.m_135381_(DATA_ID_FLAGS, pCompound.m_128445_("BatFlags"));
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128344_("BatFlags", f_19804_.m_135370_(DATA_ID_FLAGS));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flag must be defined with its default of 0 (not resting) before isResting or
        // setResting read it.
        f_19804_.m_135372_(DATA_ID_FLAGS, (byte)0);
    }

    @Override
    public boolean doesEntityNotTriggerPressurePlate() {
        return true;
    }
}
