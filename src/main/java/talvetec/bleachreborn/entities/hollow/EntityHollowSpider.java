/*
 * A hollow spider mob that climbs walls and leaps at targets. Climbing is one bit in a synced
 * byte. Each server tick, m_8119_ copies f_19862_ into that bit through setClimbing, and m_6147_
 * reports it. WallClimberNavigation lets its paths run up walls. Its melee goal may drop the
 * target at random, hits add a timed effect by difficulty, and attackEntity swaps some attacks for
 * a leap toward a target between 2 and 6 away.
 */
package talvetec.bleachreborn.entities.hollow;

import javax.annotation.Nullable;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityHollowSpider extends BaseHollowMob {
    /**
     * Bit flags saved as "SpiderFlags". Bit value 1 marks climbing, and setClimbing keeps every
     * other bit as it was.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(EntityHollowSpider.class, EntityDataSerializers.f_135027_);

    public EntityHollowSpider(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityHollowSpider spawn(Level level) {
        return new EntityHollowSpider(ModEntities.HOLLOW_SPIDER.get(), level);
    }

    public static EntityHollowSpider spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowSpider spider = new EntityHollowSpider(ModEntities.HOLLOW_SPIDER.get(), level);
        spider.setSpawnFromBait(spawnFromBait);
        return spider;
    }

    protected void m_8099_() {
        super.m_8099_();
        // Added with 2, where the other hollow mobs use 1 for their melee goal.
        this.f_21345_.m_25352_(2, new BleachMeeleAttackGoal(this, 1.0F, true, true) {
            public boolean m_8045_() {
                // On each continue check, if m_213856_ is at least 0.5 and m_188503_(100) yields
                // 0, the goal clears the target and ends; otherwise the parent goal decides.
                float chance = this.f_25540_.m_213856_();
                if (chance >= 0.5F && this.f_25540_.m_217043_().m_188503_(100) == 0) {
                    this.f_25540_.m_6710_((LivingEntity) null);
                    return false;
                } else {
                    return super.m_8045_();
                }
            }

            public boolean m_8036_() {
                // The goal cannot start while m_20160_ is true, even if the parent goal would
                // allow it.
                return super.m_8036_() && !this.f_25540_.m_20160_();
            }
        });
    }

    protected PathNavigation m_6037_(Level pLevel) {
        return new WallClimberNavigation(this, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes() {
        double health = 150.0;
        double attackDamage = 16.0;

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.23000000417232513D)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50.0D);
    }

    public void m_7378_(CompoundTag p_33434_) {
        super.m_7378_(p_33434_);
        this.f_19804_.m_135381_(DATA_FLAGS_ID, p_33434_.m_128445_("SpiderFlags"));
    }

    public void m_7380_(CompoundTag p_33448_) {
        super.m_7380_(p_33448_);
        p_33448_.m_128344_("SpiderFlags", (Byte)this.f_19804_.m_135370_(DATA_FLAGS_ID));
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
    }

    public void m_8119_() {
        super.m_8119_();
        // Only the server updates the flag; clients receive it through the synced data.
        if (!this.m_9236_().f_46443_) {
            this.setClimbing(this.f_19862_);
        }

    }

    public boolean m_6147_() {
        return this.isClimbing();
    }

    public boolean isClimbing() {
        return ((Byte)this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    public void setClimbing(boolean pClimbing) {
        byte b0 = (Byte)this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (pClimbing) {
            b0 = (byte)(b0 | 1);
        } else {
            // -2 has every bit set except the lowest, so the climbing bit clears while the others
            // stay: flags 3 become 2.
            b0 = (byte)(b0 & -2);
        }

        this.f_19804_.m_135381_(DATA_FLAGS_ID, b0);
    }

    public boolean m_7327_(Entity pEntity) {
        if (super.m_7327_(pEntity)) {
            if (pEntity instanceof LivingEntity livingEntity) {
                byte effectSeconds = 0;
                if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
                    effectSeconds = 10;
                } else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
                    effectSeconds = 15;
                }

                // MobEffects.f_19604_ lasts 10 seconds on NORMAL and 15 on HARD and is skipped on
                // other difficulties. It is never applied to a target that has
                // ModEffects.DEFENSE_REFLECT_REJECT.
                if (effectSeconds > 0 && !livingEntity.m_21023_(ModEffects.DEFENSE_REFLECT_REJECT.get())) {
                    livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, effectSeconds * 20, 0));
                }
            }

            return true;
        } else {
            return false;
        }
    }

    protected void attackEntity(Entity par1Entity, float targetDistance) {
        // Inside the band between 2 and 6, a 1 in 10 draw (m_188503_(10) returning 0) chooses a
        // leap. If the mob is not m_20096_ at that point, the attack does nothing. Outside the
        // band, or when the draw misses, the superclass attack runs.
        if (targetDistance > 2.0F && targetDistance < 6.0F && this.f_19796_.m_188503_(10) == 0) {
            if (this.m_20096_()) {
                double dx = par1Entity.m_20185_() - this.m_20185_();
                double dz = par1Entity.m_20189_() - this.m_20189_();
                // distance is greater than 0 here because targetDistance > 2 was checked, so the
                // division is finite only if the horizontal gap matches targetDistance; a target
                // straight above would divide by zero.
                float distance = (float) Math.sqrt(dx * dx + dz * dz);
                Vec3 delta = this.m_20184_();
                // The new velocity is the unit direction to the target times 0.4, plus 0.4 of the
                // current horizontal velocity, with 0.7 upward. A target 4 to the east with no
                // current motion gives (0.4, 0.7, 0).
                this.m_20334_(dx / (double)distance * 0.5 * 0.800000011920929 + delta.f_82479_ * 0.40000000298023225, 0.7000000059604645, dz / (double)distance * 0.5 * 0.800000011920929 + delta.f_82481_ * 0.40000000298023225);
            }
        } else {
            super.attackEntity(par1Entity, targetDistance);
        }

    }

    public double m_20188_() {
        // Places the point 0.3 below the height m_20192_ gives above the mob's position.
        return this.m_20182_().f_82480_ + (double)this.m_20192_() - 0.3;
    }

    public void onDeath(DamageSource par1DamageSource) {
        super.onDeath(par1DamageSource);
        // Xp is set only after the superclass death handling has run.
        this.setDeathSpiritXp(8);
    }

}
