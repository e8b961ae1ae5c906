/*
 * Fisher hollow: builds on the shared hollow behaviour with a melee attack goal, 200 health and 16
 * attack damage, three laugh sounds, and a tick counter that grants it a mob effect every 1800
 * ticks. Two factories create it, one of them also recording the bait it came from.
 */
package talvetec.bleachreborn.entities.hollow;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.Nullable;

public class EntityFisher extends BaseHollowMob {
    /**
     * Ticks since the effect was last granted; it is reset to 0 whenever it reaches 1800.
     */
    int invis;

    public EntityFisher(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityFisher spawn(Level pLevel) {
        return new EntityFisher(ModEntities.HOLLOW_FISHER.get(), pLevel);
    }

    public static EntityFisher spawn(Level level, @org.jetbrains.annotations.Nullable EntityHollowBait spawnFromBait) {
        EntityFisher e = new EntityFisher(ModEntities.HOLLOW_FISHER.get(), level);
        e.setSpawnFromBait(spawnFromBait);
        return e;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Melee attack gets priority 1, ahead of every movement goal from the base set except
        // floating.
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.0f, true, true) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                // Attack reach is getReachDistance() (6) plus the target's m_20205_() squared; a
                // width of 0.6 gives 6 + 0.36 = 6.36.
                return EntityFisher.this.getReachDistance() + (entity.m_20205_() * entity.m_20205_());
            }
        });
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.invis++;
        // Effect length in seconds: 10 normally and 15 on HARD, so the effect lasts 200 or 300
        // ticks.
        int length = 10;
        if(this.m_9236_().m_46791_() == Difficulty.HARD){
            length = 15;
        }
        // Counts ticks from zero, so the effect f_19609_ at amplifier 0 is applied once every 1800
        // ticks, then the count restarts.
        if (this.invis == 1800) {
            this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 20 * length, 0));
            this.invis = 0;
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        double health = 200.0D;
        double attackDamage = 16.0D;
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.23000000417232513D)   // MOVEMENT_SPEED
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50D); // FOLLOW_RANGE
    }

    @Override
    protected float m_6121_() {
        return 0.6F;
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        // Two independent rolls: the first picks FISHER_LAUGH_1 40% of the time, the second picks
        // FISHER_LAUGH_2 for 40% of the rest (24% overall), and FISHER_LAUGH_3 takes the remaining
        // 36%.
        if (this.f_19796_.m_188503_(10) < 4) {
            return ModSounds.FISHER_LAUGH_1.get();
        } else if (this.f_19796_.m_188503_(10) < 4) {
            return ModSounds.FISHER_LAUGH_2.get();
        } else {
            return ModSounds.FISHER_LAUGH_3.get();
        }
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        super.m_6667_(pDamageSource);
        // Runs after super has handled death, setting the reward to 8.
        this.setDeathSpiritXp(8);
    }

    @Override
    public void setLocationAndAngles(double x, double y, double z, float yrot, float xrot)
    {
        this.m_6034_(x, y, z);
        this.m_19915_(yrot, xrot);
    }

    @Override
    public boolean m_203441_(FluidState pFluidState) {
        // Returns true only for fluids matching FluidTags.f_13132_.
        return pFluidState.m_205070_(FluidTags.f_13132_);
    }
}
