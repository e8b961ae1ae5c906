/*
 * Implements a charged energy projectile that counts up chargeTick on every m_8119_ call and only
 * starts moving and breaking blocks once that count reaches a threshold. If the owner is an
 * EntityMenosGrande, the threshold is chargeAmount and movement runs through tickMenos. That
 * method resolves hits, adds the stored power vector to the velocity and damps it. Other owners
 * switch to onUpdate after 40 calls. Every hit passed to m_6532_ also causes an explosion of
 * explosionPower. The shooter's ExtendedPlayer capability supplies both the player-based damage
 * and the render colour.
 */
package talvetec.bleachreborn.entities.projectile;

import java.awt.Color;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachColorType;
import talvetec.bleachreborn.entities.BleachBaseMob;
import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModTags;
import talvetec.bleachreborn.items.Types;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;

public class EntityCero extends BaseArrow {
    /**
     * A zero vector here counts as unset; m_8119_ then fills it from the current position.
     */
    public double startingX;
    public double startingY;
    public double startingZ;
    private float rotX;

    private int chargeTick;
    /**
     * Per-call acceleration, stored as the normalised offset direction scaled to length 0.1; it
     * stays zero unless the offset constructor sets it.
     */
    public double xPower;
    public double yPower;
    public double zPower;

    /**
     * Defaults to 1; the shooter constructor raises it to 2, and the offset constructors take it
     * as an argument.
     */
    private int explosionPower = 1;

    /**
     * Charge threshold, used only when the owner is an EntityMenosGrande.
     */
    private int chargeAmount = 40;

    public EntityCero(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        rotX = 0;

    }
    protected EntityCero(EntityType<? extends BaseArrow> pEntityType, double pX, double pY, double pZ, Level pLevel) {
        super(pEntityType, pX, pY, pZ, pLevel);
        startingX = pX;
        // The stored start sits one block below the given Y, as in the shooter constructor.
        startingY = pY-1;
        startingZ = pZ;

        rotX = 0;
    }
    public EntityCero(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel) {
        super(pEntityType, pShooter, pLevel);
        startingX = pShooter.m_20185_();
        startingY = pShooter.m_20186_()-1;
        startingZ = pShooter.m_20189_();

        rotX = 0;

        explosionPower = 2;
    }

    public EntityCero(EntityType<? extends BaseArrow> pEntityType, double pX, double pY, double pZ, double pOffsetX, double pOffsetY, double pOffsetZ, Level pLevel, int explosionPower) {
        this(pEntityType, pLevel);
        this.m_7678_(pX, pY, pZ, this.m_146908_(), this.m_146909_());
        this.m_20090_();
        // Example: offset (3, 0, 4) gives d0 = 5 and power (0.06, 0, 0.08). A zero offset skips
        // the division and leaves all powers at 0.
        double d0 = Math.sqrt(pOffsetX * pOffsetX + pOffsetY * pOffsetY + pOffsetZ * pOffsetZ);
        if (d0 != 0.0D) {
            this.xPower = pOffsetX / d0 * 0.1D;
            this.yPower = pOffsetY / d0 * 0.1D;
            this.zPower = pOffsetZ / d0 * 0.1D;
        }
        this.explosionPower = explosionPower;

        setBaseDamage(50);
    }

    public EntityCero(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, double pOffsetX, double pOffsetY, double pOffsetZ, Level pLevel, int explosionPower) {
        // Starts from the shooter's position, then records the shooter as owner and copies its two
        // rotation angles.
        this(pEntityType, pShooter.m_20185_(), pShooter.m_20186_(), pShooter.m_20189_(), pOffsetX, pOffsetY, pOffsetZ, pLevel, explosionPower);
        this.m_5602_(pShooter);
        this.m_19915_(pShooter.m_146908_(), pShooter.m_146909_());
    }

    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }
    /**
     * Gets how bright this entity is.
     */
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    public void setStarting(Vec3 starting) {
        startingX = starting.f_82479_;
        startingY = starting.f_82480_;
        startingZ = starting.f_82481_;
    }

    public Vec3 getStarting() {
        return new Vec3(startingX, startingY, startingZ);
    }

    public void setShooterXrot(float rotX) {
        this.rotX = rotX;
    }

    public float getShooterXrot() {
        return rotX;
    }

    public int getChargeTick() {
        return chargeTick;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Entity entity = this.m_19749_();

        // The count is incremented before any check, so the first call already sees 1.
        this.chargeTick++;

        // && binds tighter than ||, so this reads: unless m_20068_ holds, remove when either
        // (motion m_82556_ below 1.4 and (more than 440 ticks in air, or still not in flight with
        // charge past 100)) or inGroundTime is exactly 12.
        if (!this.m_20068_() && (this.m_20184_().m_82556_() < 1.4 && (this.ticksInAir > 440 || (this.ticksInAir == 0 && this.chargeTick > 100)) || this.inGroundTime == 12)) {
            this.m_146870_();
        }

        // A real start at the origin is indistinguishable from unset and would be overwritten on
        // each call.
        if (this.getStarting().m_82553_() == 0) {
            this.setStarting(this.m_20182_());
        }

        if (entity instanceof EntityMenosGrande) {
            if (this.chargeTick >= this.chargeAmount) {
                tickMenos();
            }
        } else {
            if (this.chargeTick >= 40) {
                this.onUpdate();
            }
        }

        // Block breaking always waits for 40 calls, even when a Menos owner uses a different
        // chargeAmount.
        if (this.chargeTick >= 40) {
            this.onBleachDestroyBlock(this.m_20183_(), false);
        }

    }

    // Moves the projectile along its power vector, hitting whatever lies in its path
    public void tickMenos() {
        Entity entity = this.m_19749_();
        // If the condition fails, the projectile is removed through the else branch instead of
        // moving.
        if (this.m_9236_().f_46443_ || (entity == null || !entity.m_213877_()) && this.m_9236_().m_46805_(this.m_20183_())) {
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
            // The hit is applied only when something was struck and
            // ForgeEventFactory.onProjectileImpact returns false.
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult))
                this.m_6532_(hitresult);
            this.m_20101_();
            Vec3 vec3 = this.m_20184_();
            // The target position uses the velocity from before this call's acceleration, so the
            // change only shows on the next move.
            double d0 = this.m_20185_() + vec3.f_82479_;
            double d1 = this.m_20186_() + vec3.f_82480_;
            double d2 = this.m_20189_() + vec3.f_82481_;
            ProjectileUtil.m_37284_(this, 0.5F);
            float f = 0.95F;


            // New velocity = (old + power) × 0.95. Example: with a power of 0.1 along one axis,
            // speed on that axis settles where v = 0.95v + 0.095, which gives 1.9.
            this.m_20256_(vec3.m_82520_(this.xPower, this.yPower, this.zPower).m_82490_(f));

            this.m_6034_(d0, d1, d2);
        } else {
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        // MOB interaction applies only when m_5776_ is false and the game rule f_46132_ is on;
        // otherwise the explosion still happens with NONE.
        Level.ExplosionInteraction explode = !this.m_9236_().m_5776_() && this.m_9236_().m_46469_().m_46170_(GameRules.f_46132_).m_46223_() ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE;
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.explosionPower, explode);

    }

    @Override
    protected void bleachHitBleachEntity(LivingEntity entity) {

    }

    @Override
    protected float calculatedBleachDamage(Player player, LivingEntity entity) {
        double spirit;
        float ddamage = 0;
        LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        // Without the capability, damage falls back to the inherited calculation.
        if (cap.resolve().isPresent()) {
            ExtendedPlayer props = cap.resolve().get();

            if (entity.m_6336_().equals(Types.SPIRIT))
            {
                damageboost = 3;
                // Example: cap 150 and energy 50 give spirit 100. A Types.SPIRIT target then takes
                // 3 + robe, sandal and pant boosts + 100 and grants 3 SXP; any other target gets
                // no flat boost and grants 1 SXP.
                spirit = props.getCurrentCap() * props.getCurrentEnergy()/75.0;
                props.addSXP(3);
            }
            else
            {
                damageboost = 0;
                props.addSXP(1);
                spirit = props.getCurrentCap() * props.getCurrentEnergy()/75.0;
            }
            float sdamage = (float) spirit;
            ddamage = damageboost + robeboost + sandalboost + pantboost+ sdamage;

        } else {
            return super.calculatedBleachDamage(player, entity);
        }
        return ddamage;
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        Entity entity = pResult.m_82443_();
        // A spirit BleachBaseMob changes the base damage to 12 before doHitEntity runs, replacing
        // the 50 set by the offset constructor.
        if (entity != null) {
            if (entity instanceof BleachBaseMob bleachMob) {
                if(bleachMob.isSpirit()){
                    this.setBaseDamage(12);
                }
            }
            // The owner is never damaged by its own shot; an ownerless shot hits anything.
            if (this.m_19749_() == null || !entity.equals(this.m_19749_())) {
                this.bleachHitEntity(pResult);
                this.doHitEntity(pResult);
            }
        }

    }

    @Override
    protected boolean isBleachDestroyBlock(BlockState blockState) {
        // Any block can be destroyed unless it carries the BLEACH_PROJECTILE_NOT_DESTROY tag.
        return !blockState.m_204336_(ModTags.Blocks.BLEACH_PROJECTILE_NOT_DESTROY);
    }

    /**
     * Block hits do nothing here; blocks are broken only through onBleachDestroyBlock in m_8119_.
     */
    @Override
    protected void m_8060_(BlockHitResult pResult) {

    }

    @Override
    protected void tickDespawn() {

    }
    /**
     * Always reports false, whatever the surroundings.
     */
    @Override
    public boolean m_20069_() {
        return false;
    }
    @Override
    protected ItemStack getPickupItem() {
        return new ItemStack(ModItems.REIATSU.get());
    }

    public int getTicksExisted() {
        return f_19797_;
    }

    @Override
    public boolean m_6783_(double pDistance) {
        // Example: a bounding-box m_82309_ of 0.5 gives 2, then 128 after the ×64 step, so the
        // result is true while pDistance is below 16384. A NaN size falls back to 4, giving 256.
        double d0 = this.m_20191_().m_82309_() * 4.0D;
        if (Double.isNaN(d0)) {
            d0 = 4.0D;
        }

        d0 *= 64.0D;
        return pDistance < d0 * d0;
    }
    public void setChargeAmount(int chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
    public Color getColor() {
        // Only player owners with the capability get a personal colour; every other case uses
        // colour id 0.
        if (this.m_19749_() instanceof Player player){
            LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
            if (cap.resolve().isPresent()) {
                ExtendedPlayer props = cap.resolve().get();
                return BleachColorType.getColorbyId(props.getBleachColor());
            }
        }
        return BleachColorType.getColorbyId(0);
    }
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.f_11913_;
    }
}
