package talvetec.bleachreborn.entities.doll;

import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Bount doll made from a bee with reiatsu. It hovers without gravity, steering toward its target
 * or a wander point, hunts hostile mobs other than creepers, fights back when hurt and stings
 * with poison like the bee it was.
 */
public class EntityDollBitto extends PathfinderMob {
    /**
     * The block it flies toward: the target's block while it has one, otherwise a wander point.
     * Null until the first AI tick picks one.
     */
    private BlockPos currentFlightTarget;

    public EntityDollBitto(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Gravity is off from construction, so the velocity set each AI tick alone decides its
        // height.
        this.m_20242_(true);
    }

    /**
     * Made from a bee by a player, so it is kept when far from players.
     */
    public static EntityDollBitto spawn(Level level) {
        EntityDollBitto bitto = new EntityDollBitto(ModEntities.DOLL_BITTO.get(), level);
        bitto.m_21530_();
        return bitto;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Creepers are left out of the hostile-mob targets, as for the doll golem.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, (entity) -> entity instanceof Enemy && !(entity instanceof Creeper)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Max health 30, speed 0.3, attack 6, follow range 32.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // A stale wander point is dropped when it is blocked or at or below the level's floor.
        if (this.currentFlightTarget != null && (!this.m_9236_().m_46859_(this.currentFlightTarget) || this.currentFlightTarget.m_123342_() <= this.m_9236_().m_141937_())) {
            this.currentFlightTarget = null;
        }

        // A target overrides the wander point on every tick, so the doll tracks it as it moves.
        // Without one, a new point is picked when none is left, on a 1 in 30 roll each tick, or
        // once the doll is within 4.0 of the current point.
        if (this.m_5448_() != null) {
            this.currentFlightTarget = this.m_5448_().m_20183_();
        } else if (this.currentFlightTarget == null || this.f_19796_.m_188503_(30) == 0 || this.currentFlightTarget.m_203195_(this.m_20182_(), 4.0D)) {
            // Offsets span -6..6 on x and z and -2..3 on y, with y clamped to the level's height.
            this.currentFlightTarget = new BlockPos(this.m_20183_().m_123341_() + this.f_19796_.m_188503_(7) - this.f_19796_.m_188503_(7),
                    Mth.m_14045_(this.m_20183_().m_123342_() + this.f_19796_.m_188503_(6) - 2, this.m_9236_().m_141937_(), this.m_9236_().m_151558_()),
                    this.m_20183_().m_123343_() + this.f_19796_.m_188503_(7) - this.f_19796_.m_188503_(7));
        }

        // Aims at the block's centre horizontally and 0.6 above its floor. For example, block x 10
        // and doll x 12.3 give dx = -1.8, so the x speed heads for -0.3.
        double dx = this.currentFlightTarget.m_123341_() + 0.5D - this.m_20185_();
        double dy = this.currentFlightTarget.m_123342_() + 0.6D - this.m_20186_();
        double dz = this.currentFlightTarget.m_123343_() + 0.5D - this.m_20189_();
        Vec3 velocity = this.m_20184_();
        // Each axis moves 10% of the way toward 0.3 horizontal or 0.4 vertical in the direction
        // of the point, the same steering the flying hollows use.
        Vec3 newVelocity = velocity.m_82520_((Math.signum(dx) * 0.3D - velocity.f_82479_) * 0.1D, (Math.signum(dy) * 0.4D - velocity.f_82480_) * 0.1D, (Math.signum(dz) * 0.3D - velocity.f_82481_) * 0.1D);
        // For example, x speed 0 toward +x becomes 0.03, then 0.057, closing in on 0.3. An axis
        // already lined up has signum 0 and slows toward 0.
        this.m_20256_(newVelocity);
        // Heading in degrees from the new horizontal velocity; minus 90 matches Minecraft's yaw,
        // where 0 faces +z.
        float yaw = (float)(Mth.m_14136_(newVelocity.f_82481_, newVelocity.f_82479_) * (double)(180F / (float)Math.PI)) - 90.0F;
        // Adding the wrapped difference, from -180 to 180, lands on the heading the short way
        // round and keeps the angle continuous.
        this.m_146922_(this.m_146908_() + Mth.m_14177_(yaw - this.m_146908_()));
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // A hit that fails gives no poison.
        if (!super.m_7327_(pEntity)) {
            return false;
        }
        // Bee sting: poison 10 s on Normal and 18 s on Hard, none on Easy or Peaceful.
        if (pEntity instanceof LivingEntity living) {
            int seconds = 0;
            if (this.m_9236_().m_46791_() == Difficulty.NORMAL) {
                seconds = 10;
            } else if (this.m_9236_().m_46791_() == Difficulty.HARD) {
                seconds = 18;
            }
            if (seconds > 0) {
                // Durations are in ticks at 20 per second: 200 on Normal, 360 on Hard. Amplifier 0
                // is level I.
                living.m_7292_(new MobEffectInstance(MobEffects.f_19614_, seconds * 20, 0));
            }
        }
        return true;
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // It flies, so falls never hurt it.
        return false;
    }
}
