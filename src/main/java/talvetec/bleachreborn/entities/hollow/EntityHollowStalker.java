/*
 * A hollow stalker mob with a melee goal whose reach grows with the target's m_20205_. Hits that
 * land add a timed effect whose length depends on difficulty. m_6518_ adds attribute modifiers on
 * NORMAL and HARD before the superclass runs, and death sets spirit xp to 8.
 */
package talvetec.bleachreborn.entities.hollow;

import talvetec.bleachreborn.CommonConfig;
import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class EntityHollowStalker extends BaseHollowMob {

    public EntityHollowStalker(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityHollowStalker spawn(Level level) {
        return new EntityHollowStalker(ModEntities.HOLLOW_STALKER.get(), level);
    }

    public static EntityHollowStalker spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowStalker stalker = new EntityHollowStalker(ModEntities.HOLLOW_STALKER.get(), level);
        stalker.setSpawnFromBait(spawnFromBait);
        return stalker;
    }

    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.0F, true, true) {
            protected double m_6639_(LivingEntity entity) {
                // getReachDistance comes from the base class; the square of the target's m_20205_
                // is added, so wider targets are hit from farther away.
                return (double) (EntityHollowStalker.this.getReachDistance() + entity.m_20205_() * entity.m_20205_());
            }
        });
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

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // On NORMAL or HARD, as read from pDifficulty rather than the level, the attribute set
        // from health is scaled by CommonConfig.stalkerHealth and the attack attribute by 6. Both
        // use MULTIPLY_TOTAL, which multiplies the total by one plus the amount, so attack 16
        // becomes 16 × 7 = 112. On other difficulties the values from createAttributes stay as
        // they are.
        if(pDifficulty.m_19048_().equals(Difficulty.NORMAL) || pDifficulty.m_19048_().equals(Difficulty.HARD)) {
            m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier("Hard Health", CommonConfig.stalkerHealth, AttributeModifier.Operation.MULTIPLY_TOTAL));
            m_21051_(Attributes.f_22281_).m_22125_(new AttributeModifier("Hard Attack", 6, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        // The modifiers are in place before the superclass handles the spawn data.
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    public boolean attackEntityAsMob(Entity par1Entity) {
        // The effect is added only after the superclass reports a successful attack, and only to
        // living targets.
        if (super.attackEntityAsMob(par1Entity)) {
            if (par1Entity instanceof LivingEntity) {
                byte effectSeconds = 0;

                // MobEffects.f_19613_ lasts 7 seconds on NORMAL and 15 on HARD, which is 140 or
                // 300 ticks once multiplied by 20. Other difficulties leave effectSeconds at 0, so
                // no effect is added.
                if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
                    effectSeconds = 7;
                } else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
                    effectSeconds = 15;
                }

                if (effectSeconds > 0) {
                    ((LivingEntity) par1Entity).m_7292_(new MobEffectInstance(MobEffects.f_19613_, effectSeconds * 20, 0));
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public void onDeath(DamageSource par1DamageSource) {
        super.onDeath(par1DamageSource);
        // Xp is set only after the superclass death handling has run.
        this.setDeathSpiritXp(8);
    }

}
