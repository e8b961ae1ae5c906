/*
 * A slow, heavy melee hollow whose punch deals a fixed 2 damage twice, then changes the target's
 * motion, either a small lift or a damped shove with a bigger lift, before running the inherited
 * attack. Its reach goal uses a fixed reach of 3, and it carries a synced integer render size that
 * is saved and loaded under "render_size".
 */
package talvetec.bleachreborn.entities.hollow;

import javax.annotation.Nullable;

import talvetec.bleachreborn.entities.goals.BleachMeeleAttackGoal;
import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class EntityHollowGolem extends BaseHollowMob {


    /**
     * Synced integer registered with 0 in m_8097_, written by setRenderSize and stored in the
     * entity's tag.
     */
    public static final EntityDataAccessor<Integer> RENDER_SIZE = SynchedEntityData.m_135353_(EntityHollowGolem.class, EntityDataSerializers.f_135028_);

    public EntityHollowGolem(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityHollowGolem spawn(Level level) {
        return new EntityHollowGolem(ModEntities.HOLLOW_GOLEM.get(), level);
    }    public static EntityHollowGolem spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityHollowGolem e = new EntityHollowGolem(ModEntities.HOLLOW_GOLEM.get(), level);
        e.setSpawnFromBait(spawnFromBait);

        return e;
    }

    protected void m_8099_() {
        super.m_8099_();
        // The overridden reach is getReachDistance() plus the target's m_20205_ value squared, so
        // a target of width 1.0 gives 3 + 1 = 4.0.
        this.f_21345_.m_25352_(1, new BleachMeeleAttackGoal(this, 1.0F, true, true){
            protected double m_6639_(LivingEntity entity) {
                return (double)(EntityHollowGolem.this.getReachDistance() + entity.m_20205_() * entity.m_20205_());
            }
        });
    }
    /**
     * Fixed reach used by the goal registered in m_8099_.
     */
    public int getReachDistance(){
        return 3;
    }
    public boolean m_5825_() {
        return true;
    }

    /**
     * Besides health 150 and damage 12, ForgeMod.ENTITY_REACH is set to 1.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        double health = 150.0D;
        double attackDamage = 12.0D;

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.23000000417232513D)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 50.0D)
                .m_22268_((Attribute) ForgeMod.ENTITY_REACH.get(), 1.0D)
                ;
    }

    public int getMaxSpawnedInChunk(){
        return 1;
    }

    /**
     * The target's motion is read before either hit, so the velocity written below builds on the
     * motion it had before being punched.
     */
    public boolean m_7327_(Entity attackTarget) {
        float dmg = 2;
        // The second hit and the motion change run only if this first hit returns true;
        // super.m_7327_ runs in both cases.
        boolean flag = attackTarget.m_6469_(this.m_269291_().m_269333_(this), dmg);

        Vec3 motion = attackTarget.m_20184_();

        if (flag) {
            attackTarget.m_6469_(this.m_269291_().m_269333_(this), dmg);

            boolean ignoreMotionY = true;

            //Randomly apply Y motion when punching
            if( this.f_19796_.m_188503_( 3 ) == 1 ){
                ignoreMotionY = false;
            }

            if ( ignoreMotionY && this.m_6097_() ) {
                // Horizontal motion is kept and only 0.07 is added upward.
                attackTarget.m_20334_(motion.f_82479_, motion.f_82480_ + 0.07F, motion.f_82481_);
            } else {
                // Horizontal motion is scaled by 1.28 * 0.6, which is 0.768, so an x of 0.5
                // becomes 0.384, and 0.3 is added upward.
                attackTarget.m_20334_( motion.f_82479_ * 1.28d * 0.6F,  motion.f_82480_ + 0.3F, motion.f_82481_ * 1.28d * 0.6F);
            }

            attackTarget.m_20254_(5);

        }

        return super.m_7327_(attackTarget);
    }

    public void onDeath(DamageSource damageSource) {
        super.onDeath(damageSource);

        this.setDeathSpiritXp(8);
    }


    @Override
    protected void m_8097_() {
        // RENDER_SIZE must be registered here before getRenderSize or setRenderSize touch it.
        super.m_8097_();
        this.f_19804_.m_135372_(RENDER_SIZE, 0);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Saved under "render_size" so m_7378_ can restore it through setRenderSize.
        pCompound.m_128405_("render_size", this.getRenderSize());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);

        this.setRenderSize(pCompound.m_128451_("render_size"));
    }
    public void setRenderSize(int renderSize){
        this.f_19804_.m_135381_(RENDER_SIZE, renderSize);
    }
    public int getRenderSize(){
        return this.f_19804_.m_135370_(RENDER_SIZE);
    }
}
