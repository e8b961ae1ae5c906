/*
 * Defines a large hostile hollow mob that hunts players, turns toward its target or its own
 * motion, and fires a cero projectile at it. Goal setup wires two inner goals: one sets the body
 * rotation each tick, the other counts a charge and at tick 20 spawns the cero above the mob, then
 * resets to -40 as a cooldown. Dying runs a 200-tick sequence with particles and experience orbs
 * before removal. In the hollow dimension the mob is pushed down while at y 90 or higher, and
 * anger state is kept in two fields for the neutral-mob interface.
 */
package talvetec.bleachreborn.entities.hollow;

import java.util.EnumSet;
import java.util.UUID;

import talvetec.bleachreborn.entities.other.EntityHollowBait;
import talvetec.bleachreborn.entities.other.EntityWhole;
import talvetec.bleachreborn.entities.projectile.EntityCero;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.world.dimension.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

public class EntityMenosGrande extends BaseHollowMob implements NeutralMob {
    /**
     * Counts ticks since death; m_6153_ removes the mob when it reaches 200.
     */
    public int deathTicks = 0;
    /**
     * Only read by getChargingCoolDown.
     */
    private int ceroCooldown = 100;
    /**
     * Cycles in m_8119_: from 60 it climbs one per tick to 200 after 140 ticks, jumps to -200,
     * then takes 400 ticks to climb back.
     */
    private int ceroCharging = 60;
    @Nullable
    private UUID persistentAngerTarget;
    private int remainingPersistentAngerTime;
    /**
     * Range of anger durations built from 20 and 39 by TimeUtil; m_6825_ draws one value from it
     * per call.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    /**
     * Saved as a byte under "ExplosionPower" and passed to every cero this mob spawns.
     */
    private int explosionPower = 2;

    public EntityMenosGrande(EntityType<? extends BaseHollowMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static EntityMenosGrande spawn(Level level) {
        return new EntityMenosGrande(ModEntities.HOLLOW_MENOS.get(), level);
    }

    /**
     * Same as the one-argument factory, but also records the bait the mob came from, which may be
     * null.
     */
    public static EntityMenosGrande spawn(Level level, @Nullable EntityHollowBait spawnFromBait) {
        EntityMenosGrande mob = new EntityMenosGrande(ModEntities.HOLLOW_MENOS.get(), level);
        mob.setSpawnFromBait(spawnFromBait);
        return mob;
    }

    @Override
    protected void m_8099_() {
        // Movement and look goals go on the first selector, where a lower number wins; targeting
        // goals go on the second, so being hurt outranks picking the nearest player.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(7, new MenosShootlGoal(this));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.4D));
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, IronGolem.class, 6.0F, 0.3F, 0.3F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new EntityMenosGrande.MenosLookGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, EntityWhole.class, 8.0F));
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, true, this::m_21674_));
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128344_("ExplosionPower", (byte)this.explosionPower);
    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Type 99 accepts any numeric tag, so a missing or non-numeric key leaves the default of
        // 2.
        if (pCompound.m_128425_("ExplosionPower", 99)) {
            this.explosionPower = pCompound.m_128445_("ExplosionPower");
        }

    }

    public int getExplosionPower() {
        return this.explosionPower;
    }

    public float m_20236_(Pose pPose) {
        // Places the eye one block below the top of the bounding box.
        return (float) (this.m_20191_().m_82376_() - 1.0D);
    }

    public static AttributeSupplier.Builder createAttributes() {
        double health = 250;
        double attackDamage = 32;

        // Starts from the base mob attributes; health and attack damage come from the locals
        // above, the other entries are fixed constants.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22279_, 0.23F)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22277_, 85)
                .m_22268_(Attributes.f_22278_, 25);
    }

    public float m_6100_() {
        // Scales the inherited value to 80%.
        return super.m_6100_() * 0.8F;
    }

    protected float m_6121_() {
        return 3.0F;
    }

    public int getMaxSpawnedInChunk() {
        return 16;
    }

    @Override
    protected void m_6153_() {
        ++this.deathTicks;
        int blockY = (int) (double) Math.floor(this.m_20186_());
        int blockX = (int) (double) Math.floor(this.m_20185_());
        int blockZ = (int) (double) Math.floor(this.m_20189_());
        // Over the first 200 ticks, each of the 7 x 7 x 22 = 1078 block positions from one below
        // to twenty above the mob has a 1 in 1500 chance per tick of a particle, about 0.7
        // particles a tick.
        if (this.deathTicks <= 200) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    for (int dy = -1; dy <= 20; dy++) {
                        if (this.f_19796_.m_188503_(1500) == 0) {
                            int x = blockX + dx;
                            int y = blockY + dy;
                            int z = blockZ + dz;
                            this.m_9236_().m_7106_(ParticleTypes.f_123813_, x, y, z, 0.0d, 0.0d, 0.0d);
                        }
                    }
                }
            }
        }

        // Boolean game rule read once; it gates only the final orb at tick 200, not the periodic
        // ones below.
        boolean flag = m_9236_().m_46469_().m_46207_(GameRules.f_46135_);
        // Particles run on both sides, but orbs and removal happen only on the server.
        if (!(this.m_9236_() instanceof ServerLevel)) return;
        // Fires at ticks 155, 160 and so on up to 200, ten times; each award starts from floor(10
        // * 0.2) = 2 and passes through the Forge experience event, and the orb appears 10 blocks
        // above the mob.
        if (this.deathTicks > 150 && this.deathTicks % 5 == 0) {
            int xpBase = 10;
            int award = ForgeEventFactory.getExperienceDrop(this, f_20888_, Mth.m_14143_((float) xpBase * 0.2F));
            ExperienceOrb.m_147082_((ServerLevel) this.m_9236_(), this.m_20182_().m_82520_(0.0D, 10.0D, 0.0D), award);
        }
        if (this.deathTicks == 1) {
        }

        // At tick 200 the last orb is dropped, then the mob is removed as killed and a game event
        // is emitted.
        if (this.deathTicks == 200) {
            int xpBase = 10;
            if (flag) {
                int award = ForgeEventFactory.getExperienceDrop(this, f_20888_, Mth.m_14143_((float) xpBase * 0.2F));
                ExperienceOrb.m_147082_((ServerLevel) this.m_9236_(), this.m_20182_().m_82520_(0.0D, 10.0D, 0.0D), award);
            }

            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_146850_(GameEvent.f_223707_);
        }
    }

    public void m_6667_(DamageSource pDamageSource) {
        // Set before super so the death handling sees a spirit reward of 10.
        this.setSpiritXpReward(10);
        super.m_6667_(pDamageSource);
    }

    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // True only for one of the two listed damage types with a source position whose y is below
        // 101; a null position gives false.
        boolean validSource = (pSource.m_276093_(DamageTypes.f_268612_) || pSource.m_276093_(DamageTypes.f_268671_))
                && pSource.m_7270_() != null && pSource.m_7270_().f_82480_ < 101.0;
        // Super runs first for every source, so validSource changes only the returned value, not
        // whether the hit is processed.
        return super.m_6469_(pSource, pAmount) && validSource;
    }

    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().m_46472_().equals(ModDimensions.HOLLOW_LEVEL_KEY)) {
            // While at y 90 or above and affected by gravity, 0.5 of downward motion is added each
            // tick.
            if (!(this.m_20182_().f_82480_ < 90) && !this.m_20068_()) {
                this.m_246847_(0.0D, -0.5D, 0.0D);
            }
        }

        if (this.getChargingProgress() < 200) {
            ++this.ceroCharging;
        } else {
            this.ceroCharging = -200;
        }
    }

    public int getChargingCoolDown() {
        return this.ceroCooldown;
    }

    public int getChargingProgress() {
        return this.ceroCharging;
    }

    public static boolean canSpawnMenos(EntityType<? extends Monster> pType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        // Spawning needs a non-peaceful difficulty, the standard monster spawn checks and a
        // position at y 107 or lower.
        return pLevel.m_46791_() != Difficulty.PEACEFUL && Monster.m_217057_(pType, pLevel, pSpawnType, pPos, pRandom) && pPos.m_123342_() <= 107;
    }

    public int m_6784_() {
        return this.remainingPersistentAngerTime;
    }

    public void m_7870_(int time) {
        this.remainingPersistentAngerTime = time;
    }

    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    public void m_6925_(@Nullable UUID uuid) {
        this.persistentAngerTarget = uuid;
    }

    public void m_6825_() {
        // Picks a fresh random anger duration and stores it through the setter.
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    /**
     * Keeps the body turned toward its target within 64 blocks, or toward its travel direction
     * when it has none.
     */
    static class MenosLookGoal extends Goal {
        private final EntityMenosGrande menos;

        public MenosLookGoal(EntityMenosGrande menos) {
            this.menos = menos;
            // Claims only the look flag, so it can run alongside movement goals.
            this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        }

        public boolean m_8036_() {
            return true;
        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            if (this.menos.m_5448_() == null) {
                Vec3 motion = this.menos.m_20184_();
                // Yaw is -atan2(x, z) in degrees; motion (1, 0, 0) gives -90. Copying it to
                // f_20883_ keeps body and head rotation the same.
                this.menos.m_146922_(-((float) Mth.m_14136_(motion.f_82479_, motion.f_82481_)) * (180F / (float) Math.PI));
                this.menos.f_20883_ = this.menos.m_146908_();
            } else {
                LivingEntity target = this.menos.m_5448_();
                double range = 64.0D;
                // Compares squared distances, 64 * 64 = 4096; a target farther away leaves the
                // rotation unchanged.
                if (target.m_20280_(this.menos) < range * range) {
                    double dx = target.m_20185_() - this.menos.m_20185_();
                    double dz = target.m_20189_() - this.menos.m_20189_();
                    this.menos.m_146922_(-((float) Mth.m_14136_(dx, dz)) * (180F / (float) Math.PI));
                    this.menos.f_20883_ = this.menos.m_146908_();
                }
            }

        }
    }

    /**
     * Runs while a target exists; chargeTime counts up only while the target is within 64 blocks
     * and in sight.
     */
    private static class MenosShootlGoal extends Goal {
        private final EntityMenosGrande menos;
        public int chargeTime;

        public MenosShootlGoal(EntityMenosGrande menos) {
            this.menos = menos;
        }

        public boolean m_8036_() {
            return this.menos.m_5448_() != null;
        }

        public void m_8056_() {
            // Each new run starts the charge from zero, dropping any cooldown left from before.
            this.chargeTime = 0;
        }

        public void m_8041_() {
            this.menos.setCharging(false);
        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            LivingEntity target = this.menos.m_5448_();
            if (target != null) {
                double range = 64.0D;
                if (target.m_20280_(this.menos) < range * range && this.menos.m_142582_(target)) {
                    Level level = this.menos.m_9236_();
                    ++this.chargeTime;
                    // Tick 10 plays level event 1015 as a warning unless the mob is silent.
                    if (this.chargeTime == 10 && !this.menos.m_20067_()) {
                        level.m_5898_((Player) null, 1015, this.menos.m_20183_(), 0);
                    }

                    if (this.chargeTime == 20) {
                        double distance = 4.0D;
                        Vec3 look = this.menos.m_20252_(1.0F);
                        // The aim vector runs from a point 4 blocks ahead along the look direction
                        // and 6.75 above mid-height to the target's mid-height.
                        double velX = target.m_20185_() - (this.menos.m_20185_() + look.f_82479_ * distance);
                        double velY = target.m_20227_(0.5D) - (6.75D + this.menos.m_20227_(0.5D));
                        double velZ = target.m_20189_() - (this.menos.m_20189_() + look.f_82481_ * distance);
                        if (!this.menos.m_20067_()) {
                            level.m_5898_((Player) null, 1016, this.menos.m_20183_(), 0);
                        }

                        this.menos.m_21563_().m_24946_(target.m_20185_(), target.m_20188_(), target.m_20189_());
                        EntityCero cero = new EntityCero(ModEntities.CERO.get(), this.menos, velX, velY, velZ, level, this.menos.getExplosionPower());
                        // The cero starts 2 blocks ahead and 7 above mid-height; its z offset
                        // builds on the cero's own current z.
                        cero.m_6034_(this.menos.m_20185_() + look.f_82479_ * 2.0D, this.menos.m_20227_(0.5D) + 7.0D, cero.m_20189_() + look.f_82481_ * 2.0D);
                        level.m_7967_(cero);
                        // Resetting to -40 means 60 more ticks in range and sight before the next
                        // shot at 20.
                        this.chargeTime = -40;
                    }
                } else if (this.chargeTime > 0) {
                    // Out of range or sight, a positive charge decays by one per tick; a negative
                    // cooldown is held until the target is back.
                    --this.chargeTime;
                }

                // Reports charging for chargeTime 11 through 20.
                this.menos.setCharging(this.chargeTime > 10);
            }
        }
    }

    private void setCharging(boolean charging) {}
}
