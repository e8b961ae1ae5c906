/*
 * A flying hollow that chooses or inherits a target, steers itself one step at a time toward a
 * block position, and drains energy from players it hits. Each server AI step in m_8024_ first
 * settles the target: the last attacker, or else the first qualifying player in a 32-block cube.
 * It then picks currentFlightTarget, which is the target's block or a random wander point kept
 * near an arrancar player. Last, it nudges velocity and yaw toward that point. The tick override
 * either pins a resting wasp in place or damps its vertical motion, and a synced flags byte saved
 * under "Flags" carries the resting bit.
 */
package talvetec.bleachreborn.entities.hollow;

import java.util.Optional;

import javax.annotation.Nullable;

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

public class EntityHollowWasp extends BaseHollowMob {
    /**
     * Block the wasp steers toward. It is null only between being dropped at the start of the
     * checks block and being refilled before the steering code reads it.
     */
    private BlockPos currentFlightTarget;
    /**
     * Synced bit field in which the lowest bit (value 1) marks resting; no other bit is read here.
     */
    private static final EntityDataAccessor<Byte> DATA_ID_FLAGS = SynchedEntityData.m_135353_(EntityHollowWasp.class, EntityDataSerializers.f_135027_);

    public EntityHollowWasp(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityHollowWasp spawn(Level level) {
        return new EntityHollowWasp(ModEntities.HOLLOW_WASP.get(), level);
    }

    /**
     * Works like the one-argument factory but also records the bait it came from; a null bait is
     * passed straight through.
     */
    public static EntityHollowWasp spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowWasp wasp = new EntityHollowWasp(ModEntities.HOLLOW_WASP.get(), level);
        wasp.setSpawnFromBait(spawnFromBait);
        return wasp;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // has melee range
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.0F, true, true) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                // Reach is 3 plus the target's width squared, so a target 0.6 wide gives 3.36.
                return EntityHollowWasp.this.getReachDistance() + entity.m_20205_() * entity.m_20205_();
            }
        });
    }

    public static AttributeSupplier.Builder createAttributes() {
        double health = 150D;
        double attackDamage = 8D;

        // Health 150 goes on the first attribute and damage 8 on the third; the last attribute is
        // set to 50.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_ , health)
                .m_22268_(Attributes.f_22279_, 0.23F)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50D);
    }

    @Override
    public int getMaxSpawnedInChunk() {
        // Allows at most one of these mobs per chunk.
        return 1;
    }

    @Override
    protected void attackEntity(Entity entity, float distance) {
        // No hit while the f_20913_ counter is still positive, when the target is 2 or more away,
        // or when one bounding box lies wholly beyond the other on the compared axis.
        if(this.f_20913_ > 0 || distance >= 2.0F ||
                entity.m_20191_().f_82292_ <= this.m_20191_().f_82289_ || entity.m_20191_().f_82289_ >= this.m_20191_().f_82292_)
            return;
        // Resetting the counter to 20 spaces hits at least 20 decrements apart.
        f_20913_ = 20;
        attackEntityAsMob(entity);
    }

    @Override
    public boolean m_7327_(Entity target) {
        if(super.m_7327_(target)) {
            if (target instanceof Player player) {
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    // Energy drain grows with difficulty: 0 on peaceful and easy, 5 on normal and
                    // 15 on hard. The hit counts as landed either way.
                    byte energyCost = 0;
                    if(m_9236_().m_46791_() == Difficulty.NORMAL)
                        energyCost = 5;
                    else if(m_9236_().m_46791_() == Difficulty.HARD)
                        energyCost = 15;

                    props.consumeEnergy(energyCost);
                });
            }
            return true;
        }

        return false;
    }
    public boolean isResting() {
        return (this.f_19804_.m_135370_(DATA_ID_FLAGS) & 1) != 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.isResting()) {
            // A resting wasp is held still and its Y is snapped so its top sits at the next whole
            // block. For example, Y 64.3 with height 0.5 becomes 64 + 1 - 0.5 = 64.5.
            this.m_20256_(Vec3.f_82478_);
            this.m_20343_(this.m_20185_(), (double)Mth.m_14107_(this.m_20186_()) + 1.0D - (double)this.m_20206_(), this.m_20189_());
        } else {
            // When not resting, vertical speed is cut to 60% each tick while x and z are left
            // unchanged.
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.6D, 1.0D));
        }

    }

    @Override
    public void m_8024_() {
        super.m_8024_();

        // switch to whoever last hurt it
        if(this.m_5448_() != null && this.m_5448_() != this.f_20888_)
            this.m_6710_(this.f_20888_);

        if(this.m_5448_() == null) {
            // target the first nearby player who can see spirits and is not an arrancar
            Optional<Player> plr = m_9236_().m_45976_(Player.class, new AABB(this.m_20185_() - 32D, this.m_20186_() - 32D, this.m_20189_() - 32D,
                    this.m_20185_() + 32D, this.m_20186_() + 32D, this.m_20189_() + 32D)).stream()
                    .filter(p -> !p.m_7500_() && p.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                            .map(c -> !c.isHollowFactionsArrancar() && c.isSeeSpirit()).orElse(false))
                    .findFirst();

            plr.ifPresent(targetSelector -> {
                targetSelector.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    if(!targetSelector.m_7500_() && !props.isHollowFactionsArrancar() && props.isSeeSpirit()) {
                        this.m_6710_(targetSelector);
                    }
                });
            });
        }

        // Labelled block, so that following a target can break out past the wander-point choice.
        checks:
        {
            // drop the flight target if it is blocked or below the world
            if (this.currentFlightTarget != null && (!this.m_9236_().m_46859_(this.currentFlightTarget) || this.currentFlightTarget.m_123342_() <= this.m_9236_().m_141937_())) {
                this.currentFlightTarget = null;
            }

            // follow the attack target
            if (this.m_5448_() != null) {
                // While a target exists, its block position replaces any wander point on every
                // step.
                this.currentFlightTarget = this.m_5448_().m_20183_();
                break checks;
            }

            // pick a new wander point when there is none, it was reached, or at random
            if (this.currentFlightTarget == null || this.f_19796_.m_188503_(30) == 0 || this.currentFlightTarget.m_203195_(this.m_20182_(), 4.0D)) {
                // Wander point: x and z shift by -9..9 (the difference of two 0..9 rolls), and y
                // shifts by -2..6, clamped to the world's height range.
                BlockPos flightTarget = new BlockPos(this.m_20183_().m_123341_() + this.f_19796_.m_188503_(10) - this.f_19796_.m_188503_(10),
                        Mth.m_14045_(this.m_20183_().m_123342_() + this.f_19796_.m_188503_(9) - 2, this.m_9236_().m_141937_(), this.m_9236_().m_151558_()),
                        this.m_20183_().m_123343_() + this.f_19796_.m_188503_(10) - this.f_19796_.m_188503_(10));

                // Unlike the target search, this takes the first player in the 32-block cube with
                // no filter at all.
                Optional<Player> plr = m_9236_().m_45976_(Player.class, new AABB(this.m_20185_() - 32D, this.m_20186_() - 32D, this.m_20189_() - 32D,
                        this.m_20185_() + 32D, this.m_20186_() + 32D, this.m_20189_() + 32D)).stream().findFirst();

                // stay within 10 blocks of a nearby arrancar player
                if (plr.isPresent()) {
                    if (plr.get().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).isPresent() &&
                            plr.get().getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).resolve().get().isHollowFactionsArrancar()) {
                        // Each axis is clamped to within 10 blocks of the arrancar's block
                        // position; a rolled x of 130 with the player at x 100 becomes 110.
                        flightTarget = new BlockPos(Mth.m_14045_(this.m_20183_().m_123341_() + this.f_19796_.m_188503_(10) - this.f_19796_.m_188503_(10), plr.get().m_146903_() - 10, plr.get().m_146903_() + 10),
                                Mth.m_14045_(this.m_20183_().m_123342_() + this.f_19796_.m_188503_(9) - 2, plr.get().m_146904_() - 10, plr.get().m_146904_() + 10),
                                Mth.m_14045_(this.m_20183_().m_123343_() + this.f_19796_.m_188503_(10) - this.f_19796_.m_188503_(10), plr.get().m_146907_() - 10, plr.get().m_146907_() + 10));
                    }
                }
                this.currentFlightTarget = flightTarget;
            }
        }

        // fly to currentFlightTarget

        double dx = this.currentFlightTarget.m_123341_() + 0.5D - this.m_20185_();
        // The offsets aim at the block's horizontal center and 0.6 above its base; only their
        // signs are used below.
        double dy = this.currentFlightTarget.m_123342_() + 0.6D - this.m_20186_();
        double dz = this.currentFlightTarget.m_123343_() + 0.5D - this.m_20189_();

        Vec3 velocity = this.m_20184_();
        // Each axis moves a tenth of the way from its current speed toward a fixed speed in the
        // offset's direction: 0.5 horizontally and 0.7 vertically. For example, x speed 0 toward a
        // point to the east becomes 0.05, and a zero offset pulls that axis toward 0.
        Vec3 newVelocity = velocity.m_82520_((Math.signum(dx) * 0.5D - velocity.f_82479_) * 0.1f, (Math.signum(dy) * (double)0.7F - velocity.f_82480_) * 0.1f, (Math.signum(dz) * 0.5D - velocity.f_82481_) * 0.1F);
        this.m_20256_(newVelocity);

        // Heading in degrees taken from the new velocity; subtracting 90 matches the entity yaw
        // convention, so motion along +x gives -90.
        float yaw = (float)(Mth.m_14136_(newVelocity.f_82481_, (newVelocity.f_82479_)) * (double)(180F / (float)Math.PI)) - 90.0F;
        float yawChange = Mth.m_14177_(yaw - this.m_146908_());
        // f_20902_ is set to 0.5 on each step, and the full wrapped difference is turned at once,
        // so the wasp faces its heading immediately.
        this.f_20902_ = 0.5F;
        this.m_146922_(this.m_146908_() + yawChange);
    }

    @Override
    public int getReachDistance() {
        return 3;
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Flags go back into the synced byte, so the resting bit survives a reload.
        this.f_19804_.m_135381_(DATA_ID_FLAGS, pCompound.m_128445_("Flags"));
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128344_("Flags", this.f_19804_.m_135370_(DATA_ID_FLAGS));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flags byte is registered with every bit clear, so a new wasp is not resting.
        this.f_19804_.m_135372_(DATA_ID_FLAGS, (byte)0);
    }

    @Override
    public boolean doesEntityNotTriggerPressurePlate() {
        return true;
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        super.m_6667_(pDamageSource);
        // Death spirit XP of 8 is set after the parent death handling runs.
        this.setDeathSpiritXp(8);
    }

}
