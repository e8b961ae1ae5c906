/*
 * A ground hollow with a priority-1 melee goal, fixed attributes and a death XP value; its spawn
 * factories build it from the registered type and can record the bait it came from.
 */
package talvetec.bleachreborn.entities.hollow;

import java.util.Random;

import javax.annotation.Nullable;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EntityHollowWolf extends BaseHollowMob {
    public EntityHollowWolf(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityHollowWolf spawn(Level level) {
        return new EntityHollowWolf(ModEntities.HOLLOW_WOLF.get(), level);
    }

    public static EntityHollowWolf spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowWolf wolf = new EntityHollowWolf(ModEntities.HOLLOW_WOLF.get(), level);
        // The bait may be null and is passed through unchanged.
        wolf.setSpawnFromBait(spawnFromBait);
        return wolf;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // has melee range
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.0F, true, true) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                // Reach is getReachDistance plus the target's width squared, so a target 0.6 wide
                // adds 0.36.
                return EntityHollowWolf.this.getReachDistance() + entity.m_20205_() * entity.m_20205_();
            }
        });
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Same 150 health as the wasp but double its attack damage, at 16.
        double health = 150D;
        double attackDamage = 16D;

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_ , health)
                .m_22268_(Attributes.f_22279_, 0.23F)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50D);
    }

    @Override
    public void onDeath(DamageSource par1DamageSource) {
        super.onDeath(par1DamageSource);
        // Death spirit XP of 8 is set after the parent handler runs.
        this.setDeathSpiritXp(8);
    }

    private static Random rand = new Random();
}
