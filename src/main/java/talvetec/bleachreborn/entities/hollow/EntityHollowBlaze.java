/*
 * A flying-style hollow that lifts itself toward targets above it, adds a difficulty-based effect
 * to its melee hits, and runs a charge-then-volley ranged attack through the nested
 * HollowBlazeAttackGoal. m_8099_ registers that goal, and each tick the goal counts attackTime
 * down, picks melee, volley or chase by squared distance and sight, and toggles the charged bit
 * through setCharged. The bit lives in the synced DATA_FLAGS_ID byte, registered in m_8097_.
 * m_8024_ and m_5639_ share allowedHeightOffset, which m_8024_ rerolls on a countdown, so both use
 * the same height threshold.
 */
package talvetec.bleachreborn.entities.hollow;

import java.util.EnumSet;
import java.util.Random;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.entities.projectile.EntityGlob;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

public class EntityHollowBlaze extends BaseHollowMob {

    private static Random rand;

    /**
     * Height margin above this mob that a target may reach before m_8024_ lifts the mob and
     * m_5639_ returns 0; it starts at 0.5 until m_8024_ first rerolls it.
     */
    private float allowedHeightOffset = 0.5F;

    /**
     * Countdown of m_8024_ calls until the next reroll of allowedHeightOffset; it starts at 0, so
     * the first call takes it to -1 and rerolls at once.
     */
    private int nextHeightOffsetChangeTick;

    /**
     * Synced byte whose lowest bit is the charged flag; other bits are kept as they are by
     * setCharged.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(EntityHollowBlaze.class, EntityDataSerializers.f_135027_);


    public EntityHollowBlaze(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityHollowBlaze spawn(Level level) {
        return new EntityHollowBlaze(ModEntities.HOLLOW_BLAZE.get(), level);
    }
    /**
     * spawnFromBait may be null and is passed unchanged to setSpawnFromBait.
     */
    public static EntityHollowBlaze spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowBlaze e = new EntityHollowBlaze(ModEntities.HOLLOW_BLAZE.get(), level);
        e.setSpawnFromBait(spawnFromBait);

        return e;
    }

    /**
     * Inherited goals are added first, then the attack goal with 1 as its first argument.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new HollowBlazeAttackGoal(this));
    }

    /**
     * The 50.0 given to f_22277_ is read back by the goal's getFollowDistance to bound the volley
     * range.
     */
    public static AttributeSupplier.Builder createAttributes() {
        double health = 150.0;
        double attackDamage = 16.0;

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.23000000417232513)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50.0D);
    }

    /**
     * DATA_FLAGS_ID must be registered here with 0 before isCharged or setCharged can read or
     * write it.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);

    }

    /**
     * Uses the same test as the lift in m_8024_: while the target's m_20188_ value is more than
     * allowedHeightOffset above this mob's, the result is 0; otherwise the inherited value is
     * returned.
     */
    protected int m_5639_(float pFallDistance, float pDamageMultiplier) {
        LivingEntity LivingEntity = this.m_5448_();
        if (LivingEntity != null && LivingEntity.m_20188_() > this.m_20188_() + (double)this.allowedHeightOffset) {
            return 0;
        } else {
            return super.m_5639_(pFallDistance, pDamageMultiplier);
        }
    }

    protected void m_8024_() {
        --this.nextHeightOffsetChangeTick;
        // Every 100 calls the margin is rerolled from f_19796_ with 0.5 and 4.891 as arguments.
        if (this.nextHeightOffsetChangeTick <= 0) {
            this.nextHeightOffsetChangeTick = 100;
            this.allowedHeightOffset = (float)this.f_19796_.m_216328_(0.5, 4.891);
        }

        LivingEntity e = this.m_5448_();
        if (e != null && e.m_20188_() > this.m_20188_() + (double)this.allowedHeightOffset && this.m_6779_(e)) {

            // For a player target the lift only happens if the ExtendedPlayer capability reports
            // isHollowFactionsArrancar; the early return also skips super.m_8024_ for this tick.
            if(e instanceof Player){
                Player player = (Player) e;

                LazyOptional<ExtendedPlayer> capability = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
                if(capability.resolve().get() != null) {
                    ExtendedPlayer extendedPlayer = capability.resolve().get();
                    if(!extendedPlayer.isHollowFactionsArrancar()){
                        return;
                    }

                }
            }

            Vec3 vec3 = this.m_20184_();
            // Vertical velocity is eased toward 0.3 by adding (0.3 - vy) * 0.3: at vy = 0 it gains
            // 0.09, at vy = 0.3 it gains nothing, at vy = 0.5 it loses 0.06.
            this.m_20256_(this.m_20184_().m_82520_(0.0, (0.30000001192092896 - vec3.f_82480_) * 0.30000001192092896, 0.0));
            this.f_19812_ = true;
        }
        super.m_8024_();
    }

    /**
     * Effect seconds are 7 on NORMAL, 15 on HARD and 0 otherwise, so no effect is applied on other
     * difficulties; the duration is 20 ticks per second, so HARD gives 300 ticks at amplifier 0.
     * Only players without DEFENSE_REFLECT_REJECT receive it, and the result always mirrors
     * super.m_7327_.
     */
    public boolean m_7327_(Entity pEntity) {
        if (super.m_7327_(pEntity)) {
            if (pEntity instanceof LivingEntity) {
                byte effectSeconds = 0;
                if (m_9236_().m_46791_() == Difficulty.NORMAL) {
                    effectSeconds = 7;
                } else if (m_9236_().m_46791_() == Difficulty.HARD) {
                    effectSeconds = 15;
                }

                if (effectSeconds > 0  && pEntity instanceof Player) {
                    Player p = (Player) pEntity;
                    if(!p.m_21023_(ModEffects.DEFENSE_REFLECT_REJECT.get())) ((LivingEntity) pEntity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20 * effectSeconds, 0));
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public void onDeath(DamageSource damageSource) {
        super.onDeath(damageSource);

        // The spirit XP is set after super.onDeath has run.
        this.setDeathSpiritXp(8);
    }

    /**
     * Returns false for every fall, whatever the distance, multiplier or source.
     */
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    private boolean isCharged() {
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    /**
     * Setting ORs in bit 1 and clearing ANDs with -2, which keeps every other bit; for example
     * 0b101 cleared becomes 0b100.
     */
    void setCharged(boolean pCharged) {
        byte b0 = (Byte)this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (pCharged) {
            b0 = (byte)(b0 | 1);
        } else {
            b0 = (byte)(b0 & -2);
        }

        this.f_19804_.m_135381_(DATA_FLAGS_ID, b0);
    }

    /**
     * Ranged and close attack cycle for the blaze, layered on the inherited melee goal's tick.
     */
    static class HollowBlazeAttackGoal extends BleachMeeleAttackGoal{
        private final EntityHollowBlaze blaze;
        /**
         * Position in the volley cycle: 1 charges, 2 to 4 fire, and 5 resets to 0.
         */
        private int attackStep;
        /**
         * Ticks left before the next melee swing or volley step; decremented once per tick while
         * the blaze's getTexture() is above 0.
         */
        private int attackTime;
        /**
         * Consecutive ticks without sight of the target, used to keep chasing briefly after losing
         * it.
         */
        private int lastSeen;


        public HollowBlazeAttackGoal(EntityHollowBlaze pBlaze) {
            super(pBlaze);
            this.blaze = pBlaze;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        /**
         * Needs the inherited condition plus a non-null target that passes the blaze's m_6779_
         * check.
         */
        public boolean m_8036_() {
            LivingEntity livingentity = this.blaze.m_5448_();
            return super.m_8036_() && livingentity != null && this.blaze.m_6779_(livingentity);
        }

        /**
         * Only attackStep is reset on start, so attackTime and lastSeen carry over from the
         * previous run.
         */
        public void m_8056_() {
            this.attackStep = 0;
        }

        /**
         * Clearing the charged bit here keeps the blaze from staying charged when the goal stops
         * mid-cycle.
         */
        public void m_8041_() {
            this.blaze.setCharged(false);
            this.lastSeen = 0;

        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            super.m_8037_();
            // Nothing below runs, not even the attackTime countdown, while getTexture() is 0 or
            // less.
            if (this.blaze.getTexture() > 0) {

                --this.attackTime;
                LivingEntity livingentity = this.blaze.m_5448_();
                if (livingentity != null) {
                    boolean canSee = this.blaze.m_21574_().m_148306_(livingentity);
                    if (canSee) {
                        this.lastSeen = 0;
                    } else {
                        ++this.lastSeen;
                    }

                    double distSqr = this.blaze.m_20280_(livingentity);
                    // A squared distance under 4.0 means within 2 blocks, where it swings in melee
                    // every 20 ticks and keeps moving onto the target.
                    if (distSqr < 4.0) {
                        // When the target is close but unseen, the tick ends without attacking or
                        // moving.
                        if (!canSee) {
                            return;
                        }

                        if (this.attackTime <= 0) {
                            this.attackTime = 20;
                            this.blaze.m_7327_(livingentity);
                        }

                        this.blaze.m_21566_().m_6849_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_(), 1.0);
                    } else if (distSqr < this.getFollowDistance() * this.getFollowDistance() && canSee) {
                        double dx = livingentity.m_20185_() - this.blaze.m_20185_();
                        double dy = livingentity.m_20227_(0.5) - this.blaze.m_20227_(0.5);
                        double dz = livingentity.m_20189_() - this.blaze.m_20189_();
                        if (this.attackTime <= 0) {
                            ++this.attackStep;
                            if (this.attackStep == 1) {
                                this.attackTime = 60;
                                this.blaze.setCharged(true);
                            } else if (this.attackStep <= 4) {
                                this.attackTime = 6;
                            } else {
                                this.attackTime = 100;
                                this.attackStep = 0;
                                this.blaze.setCharged(false);
                            }

                            this.blaze.m_21563_().m_24960_(livingentity, 10.0F, 10.0F);
                            if (this.attackStep > 1) {
                                double spread = Math.sqrt(Math.sqrt(distSqr)) * 0.5;
                                // The level call with 1018 is skipped when the blaze's m_20067_
                                // returns true.
                                if (!this.blaze.m_20067_()) {
                                    this.blaze.m_9236_().m_5898_(null, 1018, this.blaze.m_20183_(), 0);
                                }

                                for(int i = 0; i < 1; ++i) {
                                    // One EntityGlob per volley step, launched from the blaze's
                                    // own m_146909_ and m_146908_ values with 2.5 and 1.0 as the
                                    // last two arguments.
                                    EntityGlob glob = new EntityGlob(blaze.m_9236_(), blaze);
                                    glob.m_37251_(blaze, blaze.m_146909_(), blaze.m_146908_(), 0.0F, 2.5F, 1.0F);
                                    // The glob is added to the level only when m_5776_ returns
                                    // false.
                                    if (!this.blaze.m_9236_().m_5776_()) {
                                        this.blaze.m_9236_().m_7967_(glob);
                                    }
                                }
                            }
                        }
                    } else if (this.lastSeen < 5) {
                        this.blaze.m_21566_().m_6849_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_(), 1.0);
                    }
                }
            }
        }
        /**
         * Reach is getReachDistance() plus the target's m_20205_ value squared; a reach of 3 and a
         * width of 0.6 give 3.36.
         */
        protected double m_6639_(LivingEntity entity) {
            return (double)(blaze.getReachDistance() + entity.m_20205_() * entity.m_20205_());
        }
        /**
         * With the 50.0 from createAttributes, the volley branch compares distSqr against 50
         * squared, which is 2500.
         */
        private double getFollowDistance() {
            return this.blaze.m_21133_(Attributes.f_22277_);
        }
    }
}
