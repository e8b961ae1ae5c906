/*
 * A tamable, neutral mob that fights for its owner. Its first goal list makes it attack, follow
 * the owner, wander and look around. Its second list targets the owner's attackers, the owner's
 * targets, its own attackers, players it is angry at, and hostile mobs other than creepers. Anger
 * state lives in persistentAngerTarget and remainingPersistentAngerTime, which the NeutralMob
 * overrides read and write, and m_6825_ refills the time from PERSISTENT_ANGER_TIME.
 */
package talvetec.bleachreborn.entities.doll;

import java.util.UUID;

import javax.annotation.Nullable;

import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityDollGolem extends TamableAnimal implements NeutralMob {

    /**
     * Range of anger durations. m_6825_ draws one value from it with the entity's random f_19796_
     * on each call.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    private UUID persistentAngerTarget;
    private int remainingPersistentAngerTime;
    private int attackAnimationTick;

    public EntityDollGolem(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Only constructs the golem with the registered DOLL_GOLEM type. Positioning it and adding it
     * to a level are left to the caller.
     */
    public static EntityDollGolem spawn(Level level) {
        return new EntityDollGolem(ModEntities.DOLL_GOLEM.get(), level);
    }

    @Override
    protected void m_8099_() {
        // Within each list, a lower number means higher priority. The first list holds attack,
        // movement and look goals; the second holds the targeting goals.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1, true));
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.6d));
        this.f_21345_.m_25352_(6, new FollowOwnerGoal(this, 1, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
        // Players become targets only when isAngryAt accepts them. The Mob entry below accepts any
        // Enemy except a Creeper.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::isAngryAt));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, (entity) -> entity instanceof Enemy && !(entity instanceof Creeper)));
        this.f_21346_.m_25352_(4, new ResetUniversalAngerTargetGoal<>(this, false));
    }

    /**
     * The argument is cast to LivingEntity. The method returns false when m_6779_ rejects the
     * target. It returns true outright when the target is not m_269323_(), has type
     * EntityType.f_20532_, and m_21670_ holds for its level. In every other case it returns true
     * only if the target's UUID equals persistentAngerTarget.
     */
    private boolean isAngryAt(Object entity) {
       LivingEntity pTarget = (LivingEntity) entity;
       if (!this.m_6779_(pTarget)) {
          return false;
       } else {
          return pTarget == this.m_269323_() || pTarget.m_6095_() != EntityType.f_20532_ || !this.m_21670_(pTarget.m_9236_()) ? pTarget.m_20148_().equals(this.m_6120_()) : true;
       }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob.m_21552_() and sets four attribute values on it: 100, 0.25, 1.0 and
        // 15.0.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22281_, 15.0D);
    }

    public int getAttackAnimationTick() {
        return this.attackAnimationTick;
    }

    @Override
    public void m_7870_(int pTime) {
        this.remainingPersistentAngerTime = pTime;
    }

    @Override
    public int m_6784_() {
        return this.remainingPersistentAngerTime;
    }

    @Override
    public void m_6925_(@Nullable UUID pTarget) {
        this.persistentAngerTarget = pTarget;
    }

    @Override
    public void m_6825_() {
        // Each call replaces the stored time with a new random value from PERSISTENT_ANGER_TIME.
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    @Override
    public @Nullable UUID m_6120_() { return this.persistentAngerTarget; }

    /**
     * Returns null for any partner, so no offspring entity is created here.
     */
    public @org.jetbrains.annotations.Nullable AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        return null;
    }
}
