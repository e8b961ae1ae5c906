/*
 * A fast melee hollow with 180 health and 18 attack damage that chases at goal speed 1.25 and
 * grants 10 death spirit XP.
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

public class EntityHollowHound extends BaseHollowMob {

    public EntityHollowHound(EntityType<? extends BaseHollowMob> entityType, Level level) {
        super(entityType, level);
    }

    public static EntityHollowHound spawn(Level level) {
        return new EntityHollowHound(ModEntities.HOLLOW_HOUND.get(), level);
    }
    /**
     * Builds the hound through spawn(level) and then attaches the bait, which may be null.
     */
    public static EntityHollowHound spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowHound hound = spawn(level);
        hound.setSpawnFromBait(spawnFromBait);

        return hound;
    }

    protected void m_8099_() {
        super.m_8099_();
        // Reach is getReachDistance() plus the target's m_20205_ value squared, so wider targets
        // are hit from further away.
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.25F, true, true){
            protected double m_6639_(LivingEntity target) {
                return (double)(EntityHollowHound.this.getReachDistance() + target.m_20205_() * target.m_20205_());
            }
        });
    }

    /**
     * Speed 0.29 makes it the quickest of these hollows; follow distance is 50.
     */
    public static AttributeSupplier.Builder createAttributes() {
        double health = 180.0;
        double attackDamage = 18.0;

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.29D)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50.0D);
    }

    public void onDeath(DamageSource damageSource) {
        super.onDeath(damageSource);

        // Set after super.onDeath has run, and higher than the 8 the other hollows grant.
        this.setDeathSpiritXp(10);
    }
}
