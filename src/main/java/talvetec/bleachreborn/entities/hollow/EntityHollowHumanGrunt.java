/*
 * A basic melee hollow with 100 health and 13 attack damage that chases at goal speed 1.15 and
 * grants 8 death spirit XP.
 */
package talvetec.bleachreborn.entities.hollow;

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

public class EntityHollowHumanGrunt extends BaseHollowMob {


    public EntityHollowHumanGrunt(EntityType<? extends BaseHollowMob> entityType, Level level) {
        super(entityType, level);
    }

    public static EntityHollowHumanGrunt spawn(Level level) {
        return new EntityHollowHumanGrunt(ModEntities.HOLLOW_HUMAN_GRUNT.get(), level);
    }
    public static EntityHollowHumanGrunt spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        // Builds the grunt through spawn(level) and then attaches the bait, which may be null.
        EntityHollowHumanGrunt grunt = spawn(level);
        grunt.setSpawnFromBait(spawnFromBait);

        return grunt;
    }

    protected void m_8099_() {
        super.m_8099_();
        // Reach is getReachDistance() plus the target's m_20205_ value squared; for a target of
        // width 0.6 that adds 0.36.
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.15F, true, true){
            protected double m_6639_(LivingEntity target) {
                return (double)(EntityHollowHumanGrunt.this.getReachDistance() + target.m_20205_() * target.m_20205_());
            }
        });
    }

    /**
     * The follow distance of 45 is shorter than the 50 used by the other hollows, with movement
     * speed 0.25.
     */
    public static AttributeSupplier.Builder createAttributes() {
        double health = 100.0;
        double attackDamage = 13.0;

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 45.0D);
    }

    public void onDeath(DamageSource damageSource) {
        super.onDeath(damageSource);

        // The spirit XP is set only after super.onDeath has completed.
        this.setDeathSpiritXp(8);
    }
}
