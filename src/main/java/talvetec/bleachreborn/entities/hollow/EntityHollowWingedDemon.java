/*
 * A hollow that switches between walking and flying, keeps the mode in a synced flag, and steers
 * itself toward flightTarget while airborne. Each server AI step decides the mode: a live target
 * forces flight aimed at it, an expired flightTicks countdown brings it down to the ground column
 * below, and a grounded demon sometimes takes off at random. setFlying keeps the flag and m_20242_
 * in step and forgets the flight target on landing, and the tick override reapplies m_20242_ from
 * the flag. A synced variant in 0..2 is rolled at creation, and variant, mode and countdown are
 * saved to NBT.
 */
package talvetec.bleachreborn.entities.hollow;

import javax.annotation.Nullable;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityHollowWingedDemon extends BaseHollowMob {
    /**
     * Variant index, kept within 0..2 by both the getter and the setter.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(EntityHollowWingedDemon.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(EntityHollowWingedDemon.class, EntityDataSerializers.f_135035_);

    @Nullable
    private BlockPos flightTarget;
    /**
     * Flight steps left once there is no target; it is reset to 100 on every step that a live
     * target exists.
     */
    private int flightTicks;

    public EntityHollowWingedDemon(EntityType<? extends BaseHollowMob> entityType, Level level) {
        super(entityType, level);
    }

    public static EntityHollowWingedDemon spawn(Level level) {
        EntityHollowWingedDemon demon = new EntityHollowWingedDemon(ModEntities.HOLLOW_WINGED_DEMON.get(), level);
        // A random variant from 0..2 is chosen at creation, and m_6518_ rolls it again on its own
        // path.
        demon.setVariant(demon.f_19796_.m_188503_(3));
        return demon;
    }

    public static EntityHollowWingedDemon spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowWingedDemon demon = spawn(level);
        demon.setSpawnFromBait(spawnFromBait);
        return demon;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.1F, true, true) {
            @Override
            protected double m_6639_(LivingEntity target) {
                // Reach is getReachDistance plus the target's width squared.
                return EntityHollowWingedDemon.this.getReachDistance() + target.m_20205_() * target.m_20205_();
            }
        });
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health 150 and damage 16, plus one extra attribute set to 0.32 that the wasp and wolf do
        // not set.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 150D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22280_, 0.32D)
                .m_22268_(Attributes.f_22281_, 16D)
                .m_22268_(Attributes.f_22277_, 55D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(FLYING, false);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        this.setVariant(this.f_19796_.m_188503_(3));
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    public int getVariant() {
        // The clamp keeps out-of-range synced values in bounds, so a stored 7 reads as 2.
        return Mth.m_14045_(this.f_19804_.m_135370_(VARIANT), 0, 2);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, Mth.m_14045_(variant, 0, 2));
    }

    public boolean isFlying() {
        return this.f_19804_.m_135370_(FLYING);
    }

    private void setFlying(boolean flying) {
        this.f_19804_.m_135381_(FLYING, flying);
        // m_20242_ follows the flag. Landing also clears the flight target, so the next flight
        // picks a fresh one.
        this.m_20242_(flying);
        if (!flying) {
            this.flightTarget = null;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.isFlying()) {
            // Reapplied on every tick from the synced flag, so m_20242_ matches it even where
            // setFlying was not called. f_19789_ is zeroed while flying, and m_142535_ ignores
            // falls during flight as well.
            this.m_20242_(true);
            this.f_19789_ = 0.0F;
        } else {
            this.m_20242_(false);
        }
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            this.setFlying(true);
            this.flightTicks = 100;
            // Aims at the target's mid-height; a target 1.8 tall standing at y 64 gives 64.9,
            // which becomes block y 64.
            this.flightTarget = BlockPos.m_274561_(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
        } else if (this.isFlying()) {
            this.flightTicks--;
            // Once the countdown runs out, the demon heads for the top of the ground column. It
            // lands when on the ground or within 0.15 of that height, and the return skips
            // steering for that step.
            if (this.flightTicks <= 0) {
                int groundY = this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.m_146903_(), this.m_146907_());
                this.flightTarget = new BlockPos(this.m_146903_(), groundY, this.m_146907_());
                if (this.m_20096_() || this.m_20186_() <= groundY + 0.15D) {
                    this.setFlying(false);
                    return;
                }
            } else if (this.flightTarget == null || this.f_19796_.m_188503_(35) == 0 || this.flightTarget.m_203195_(this.m_20182_(), 2.5D)) {
                // Picks a new wander point when there is none, on a 1-in-35 roll, or once within
                // 2.5 of the current one; offsets are -7..7 on x and z and -2..4 on y.
                this.flightTarget = this.m_20183_().m_7918_(
                        this.f_19796_.m_188503_(15) - 7,
                        this.f_19796_.m_188503_(7) - 2,
                        this.f_19796_.m_188503_(15) - 7
                );
            }
        } else if (this.m_20096_() && this.f_19796_.m_188503_(240) == 0) {
            // A grounded demon has a 1-in-240 chance per step to take off for 100..199 steps. It
            // heads for a point 4..8 blocks up and up to 6 away on each horizontal axis.
            this.setFlying(true);
            this.flightTicks = 100 + this.f_19796_.m_188503_(100);
            this.flightTarget = this.m_20183_().m_7918_(
                    this.f_19796_.m_188503_(13) - 6,
                    4 + this.f_19796_.m_188503_(5),
                    this.f_19796_.m_188503_(13) - 6
            );
        }

        if (this.isFlying() && this.flightTarget != null) {
            Vec3 direction = Vec3.m_82512_(this.flightTarget).m_82546_(this.m_20182_());
            // Steering is skipped within 0.1 blocks (squared length 0.01), so no turn is computed
            // from a near-zero vector.
            if (direction.m_82556_() > 0.01D) {
                Vec3 desired = direction.m_82541_().m_82490_(0.32D);
                Vec3 motion = this.m_20184_();
                // Velocity moves 14% of the way toward a speed of 0.32 along the direction; from
                // rest it becomes 0.0448 that way.
                this.m_20256_(motion.m_82549_(desired.m_82546_(motion).m_82490_(0.14D)));

                Vec3 updated = this.m_20184_();
                float desiredYaw = (float) (Mth.m_14136_(updated.f_82481_, updated.f_82479_) * (double) (180F / (float) Math.PI)) - 90.0F;
                // Yaw eases by 30% of the wrapped difference per step, so turning from 0 toward 90
                // gives 27; f_20883_ copies the result.
                this.m_146922_(this.m_146908_() + Mth.m_14177_(desiredYaw - this.m_146908_()) * 0.3F);
                this.f_20883_ = this.m_146908_();
            }
        }
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource damageSource) {
        return this.isFlying() ? false : super.m_142535_(distance, multiplier, damageSource);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("WingedDemonVariant", this.getVariant());
        tag.m_128379_("WingedDemonFlying", this.isFlying());
        tag.m_128405_("WingedDemonFlightTicks", this.flightTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setVariant(tag.m_128451_("WingedDemonVariant"));
        // Loading through setFlying reapplies m_20242_. flightTarget is not saved, so a demon
        // loaded in flight chooses a new one on its next step.
        this.setFlying(tag.m_128471_("WingedDemonFlying"));
        this.flightTicks = tag.m_128451_("WingedDemonFlightTicks");
    }

    @Override
    public void onDeath(DamageSource damageSource) {
        super.onDeath(damageSource);

        // Death spirit XP of 12 is set after the parent handler runs.
        this.setDeathSpiritXp(12);
    }

}
