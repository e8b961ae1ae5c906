package talvetec.bleachreborn.entities.projectile;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import talvetec.bleachreborn.init.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Arrow base of the mod's projectiles. The tick of this class is only the plain projectile tick;
 * a subclass flies by calling onUpdate() from its own tick, so it can hold still first (a
 * charging cero) or fly its own way. Damage is speed × base damage plus calculatedBleachDamage
 * for a player shooter.
 */
public abstract class BaseArrow extends Projectile {
    /**
     * Bit 1 is the crit flag, synced so clients draw the crit trail.
     */
    private static final EntityDataAccessor<Byte> ID_FLAGS = SynchedEntityData.m_135353_(BaseArrow.class, EntityDataSerializers.f_135027_);
    /**
     * Pierce level, synced like the flags. It is reset to 0 when the arrow sticks in a block, so a
     * dislodged arrow no longer pierces.
     */
    private static final EntityDataAccessor<Byte> PIERCE_LEVEL = SynchedEntityData.m_135353_(BaseArrow.class, EntityDataSerializers.f_135027_);

    /**
     * Stored by ordinal, so the enum order must stay stable. The player-shooter constructor raises
     * it to ALLOWED.
     */
    public AbstractArrow.Pickup pickup = AbstractArrow.Pickup.DISALLOWED;
    /**
     * Ticks left in which a stuck arrow shakes and cannot be picked up.
     */
    public int shakeTime;
    /**
     * Set by a block hit, or when the arrow's position lies inside its block's collision box. It
     * is cleared when that block changes and nothing holds the arrow.
     */
    protected boolean inGround;
    /**
     * Counts ticks spent stuck; every tick in flight resets it to 0.
     */
    protected int inGroundTime;
    protected int ticksInAir;
    /**
     * Counted by tickDespawn; the base rule removes the arrow at 1200.
     */
    protected int life;
    /**
     * The four boosts are only summed by the fallback calculatedBleachDamage. This class never
     * sets them, so they stay 0 unless a subclass does.
     */
    protected float damageboost;
    protected float robeboost;
    protected float sandalboost;
    protected float pantboost;
    @Nullable
    private BlockState lastState;
    /**
     * Damage per unit of speed: at speed 3.0 the default 2.0 gives ceil(6.0) = 6.
     */
    private double baseDamage = 2.0D;
    private int knockback;
    /**
     * Not written to NBT, so after a reload the set starts empty.
     */
    private final Set<Integer> piercedEntityIds = new HashSet<>();

    protected BaseArrow(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    protected BaseArrow(EntityType<? extends BaseArrow> pEntityType, double pX, double pY, double pZ, Level pLevel) {
        this(pEntityType, pLevel);
        this.m_6034_(pX, pY, pZ);
    }

    /**
     * Starts just below the shooter's eyes. Arrows shot by a player may be picked up.
     */
    protected BaseArrow(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel) {
        // The arrow spawns 0.1 below the shooter's eye height, at its x and z.
        this(pEntityType, pShooter.m_20185_(), pShooter.m_20188_() - 0.1D, pShooter.m_20189_(), pLevel);
        this.m_5602_(pShooter);
        if (pShooter instanceof Player) {
            this.pickup = AbstractArrow.Pickup.ALLOWED;
        }
    }

    @Override
    protected void m_8097_() {
        // Both flags start at 0: no crit and no piercing.
        this.f_19804_.m_135372_(ID_FLAGS, (byte) 0);
        this.f_19804_.m_135372_(PIERCE_LEVEL, (byte) 0);
    }

    protected void onUpdate() {
        this.onUpdate(false);
    }

    /**
     * One tick of arrow flight: stick in and fall out of blocks, hit what the path meets, then
     * move by the motion with drag (0.99, 0.6 in water) and gravity 0.05 unless it has none.
     * With despawnInAir the despawn timer also runs in flight, not only in the ground.
     */
    protected void onUpdate(boolean despawnInAir) {
        Level level = this.m_9236_();
        Vec3 motion = this.m_20184_();
        // A fresh arrow faces its motion before its first move.
        if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
            // Radians to degrees. atan2 of x and z gives the yaw; atan2 of y and the horizontal
            // length gives the pitch.
            this.m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180F / (float) Math.PI)));
            this.m_146926_((float) (Mth.m_14136_(motion.f_82480_, motion.m_165924_()) * (180F / (float) Math.PI)));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }

        // A position inside any collision box of the block here counts as in ground, even without
        // a block hit this tick.
        BlockPos pos = this.m_20183_();
        BlockState state = level.m_8055_(pos);
        if (!state.m_60795_()) {
            VoxelShape shape = state.m_60812_(level, pos);
            if (!shape.m_83281_()) {
                for (AABB box : shape.m_83299_()) {
                    if (box.m_82338_(pos).m_82390_(this.m_20182_())) {
                        this.inGround = true;
                        break;
                    }
                }
            }
        }

        // Shake counts down every tick, whether stuck or flying.
        if (this.shakeTime > 0) {
            --this.shakeTime;
        }

        if (this.inGround) {
            // The block it stuck in has changed and nothing holds it any more: it falls out.
            if (this.lastState != state && level.m_45772_(new AABB(this.m_20182_(), this.m_20182_()).m_82400_(0.06D))) {
                this.inGround = false;
                // Each axis of the old motion is scaled by its own random factor below 0.2.
                // Resetting life restarts the despawn count.
                this.m_20256_(motion.m_82542_(this.f_19796_.m_188501_() * 0.2F, this.f_19796_.m_188501_() * 0.2F, this.f_19796_.m_188501_() * 0.2F));
                this.life = 0;
            } else if (!level.f_46443_) {
                // The despawn timer runs only on the server.
                this.tickDespawn();
            }
            ++this.inGroundTime;
            // A stuck arrow neither moves nor checks hits this tick.
            return;
        }

        this.inGroundTime = 0;
        ++this.ticksInAir;
        if (despawnInAir && !level.f_46443_) {
            this.tickDespawn();
        }

        Vec3 start = this.m_20182_();
        // The ray covers this tick's whole path.
        Vec3 end = start.m_82549_(motion);
        // Only block collision shapes stop the ray; fluids are passed through.
        HitResult hit = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            // The path is cut at the block, so entities behind the block are not found.
            end = hit.m_82450_();
        }
        // An entity on the way is hit before the block behind it.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(level, this, start, end, this.m_20191_().m_82369_(motion).m_82400_(1.0D), this::m_5603_);
        if (entityHit != null) {
            hit = entityHit;
        }
        // A cancelled impact event skips the hit, and the arrow flies on.
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.m_6532_(hit);
        }
        // The impact may have removed the arrow (pierce limit, a hit, a stopped bounce). It must
        // not move after that.
        if (this.m_213877_()) {
            return;
        }

        // Motion is read again, since a stick or a bounce may have changed it.
        motion = this.m_20184_();
        if (this.isCritArrow()) {
            // Crit particles are placed at quarter steps along the path.
            for (int i = 0; i < 4; ++i) {
                level.m_7106_(ParticleTypes.f_123797_, this.m_20185_() + motion.f_82479_ * i / 4.0D, this.m_20186_() + motion.f_82480_ * i / 4.0D, this.m_20189_() + motion.f_82481_ * i / 4.0D, -motion.f_82479_, -motion.f_82480_ + 0.2D, -motion.f_82481_);
            }
        }
        double nextX = this.m_20185_() + motion.f_82479_;
        double nextY = this.m_20186_() + motion.f_82480_;
        double nextZ = this.m_20189_() + motion.f_82481_;
        this.m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180F / (float) Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(motion.f_82480_, motion.m_165924_()) * (180F / (float) Math.PI)));
        this.m_146926_(m_37273_(this.f_19860_, this.m_146909_()));
        this.m_146922_(m_37273_(this.f_19859_, this.m_146908_()));

        // Example: motion (1, 0, 0) in air becomes (0.99, -0.05, 0) for the next tick.
        float inertia = 0.99F;
        if (this.m_20069_()) {
            for (int i = 0; i < 4; ++i) {
                level.m_7106_(ParticleTypes.f_123795_, nextX - motion.f_82479_ * 0.25D, nextY - motion.f_82480_ * 0.25D, nextZ - motion.f_82481_ * 0.25D, motion.f_82479_, motion.f_82480_, motion.f_82481_);
            }
            inertia = 0.6F;
        }
        this.m_20256_(motion.m_82490_(inertia));
        if (!this.m_20068_()) {
            Vec3 slowed = this.m_20184_();
            this.m_20334_(slowed.f_82479_, slowed.f_82480_ - 0.05D, slowed.f_82481_);
        }
        // The position moves by the motion from before drag and gravity. Those only show from the
        // next tick on.
        this.m_6034_(nextX, nextY, nextZ);
        this.m_20101_();
    }

    /**
     * Already pierced entities are not hit again by the same arrow.
     */
    @Override
    protected boolean m_5603_(Entity pTarget) {
        return super.m_5603_(pTarget) && !this.piercedEntityIds.contains(pTarget.m_19879_());
    }

    /**
     * The shooter remembers the hit entity as its last target, which owner-hurt-target goals of
     * its pets read. Subclasses follow with bleachHitEntity and doHitEntity.
     */
    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        if (this.m_19749_() instanceof LivingEntity shooter) {
            shooter.m_21335_(pResult.m_82443_());
        }
    }

    /**
     * Bleach effects of a hit on a living entity.
     */
    protected void bleachHitEntity(EntityHitResult pResult) {
        if (pResult.m_82443_() instanceof LivingEntity entity) {
            this.bleachHitBleachEntity(entity);
        }
    }

    protected void bleachHitBleachEntity(LivingEntity entity) {
    }

    /**
     * Damages the hit entity: ceil(speed × base damage), plus calculatedBleachDamage when a
     * player shot it. A hit removes the arrow unless it pierces; a refused hit bounces it back.
     */
    protected void doHitEntity(EntityHitResult pResult) {
        Entity entity = pResult.m_82443_();
        Entity shooter = this.m_19749_();
        Level level = this.m_9236_();
        // Speed is read before this tick's drag, so a fresh shot hits at full speed.
        float speed = (float) this.m_20184_().m_82553_();
        // The value is clamped to 0..Integer.MAX_VALUE and rounded up. For example, 2.6 × 2.0 =
        // 5.2 becomes 6.
        float damage = Mth.m_14165_(Mth.m_14008_((double) speed * this.baseDamage, 0.0D, (double) Integer.MAX_VALUE));
        if (this.getPierceLevel() > 0) {
            // Pierce level N passes through N entities and stops in the next.
            if (this.piercedEntityIds.size() >= this.getPierceLevel() + 1) {
                this.m_146870_();
                return;
            }
            // The id is recorded before the damage call, so a refused hit also counts toward the
            // pierce limit.
            this.piercedEntityIds.add(entity.m_19879_());
        }
        if (entity instanceof LivingEntity target && shooter instanceof Player player) {
            // The bonus is added after rounding, so fractions of it are kept.
            damage += this.calculatedBleachDamage(player, target);
        }
        DamageSource damagesource = this.m_269291_().m_269036_(this, shooter);
        // Endermen take the damage but none of the follow-up effects, as with vanilla arrows.
        boolean isEnderman = entity.m_6095_() == EntityType.f_20566_;
        // Fire ticks are saved before the hurt call, so a refused hit can put them back.
        int fireTicks = entity.m_20094_();
        if (entity.m_6469_(damagesource, damage)) {
            if (isEnderman) {
                return;
            }
            if (entity instanceof LivingEntity livingentity) {
                if (!level.f_46443_ && this.getPierceLevel() <= 0) {
                    livingentity.m_21317_(livingentity.m_21234_() + 1);
                }
                if (this.knockback > 0) {
                    // An attribute value of 1 or more cancels the push. At 0.4 with knockback 2,
                    // the push has length 2 × 0.6 × 0.6 = 0.72.
                    double knockbackFactor = Math.max(0.0D, 1.0D - livingentity.m_21133_(Attributes.f_22278_));
                    Vec3 knockbackVec = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_((double) this.knockback * 0.6D * knockbackFactor);
                    // An arrow moving straight up or down has no horizontal direction, so there is
                    // no push.
                    if (knockbackVec.m_82556_() > 0.0D) {
                        livingentity.m_5997_(knockbackVec.f_82479_, 0.1D, knockbackVec.f_82481_);
                    }
                }
                if (!level.f_46443_ && shooter instanceof LivingEntity) {
                    EnchantmentHelper.m_44823_(livingentity, shooter);
                    EnchantmentHelper.m_44896_((LivingEntity) shooter, livingentity);
                }
                this.doPostHurtEffects(livingentity);
                // Sent only to a server-side player shooter who hits a different player.
                if (shooter != null && livingentity != shooter && livingentity instanceof Player && shooter instanceof ServerPlayer && !this.m_20067_()) {
                    ((ServerPlayer) shooter).f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132159_, 0.0F));
                }
            }
            this.m_5496_(this.getDefaultHitGroundSoundEvent(), 1.0F, 1.2F / (this.f_19796_.m_188501_() * 0.2F + 0.9F));
            // A piercing arrow flies on after a hit. The pierce limit check removes it later.
            if (this.getPierceLevel() <= 0) {
                this.m_146870_();
            }
        } else {
            // Refused hit: fire ticks are restored, and the arrow turns around at a tenth of its
            // speed.
            entity.m_7311_(fireTicks);
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
            this.m_146922_(this.m_146908_() + 180.0F);
            this.f_19859_ += 180.0F;
            // A bounced arrow that has stopped drops as its pickup item when that is allowed.
            if (!level.f_46443_ && this.m_20184_().m_82556_() < 1.0E-7D) {
                if (this.pickup == AbstractArrow.Pickup.ALLOWED) {
                    this.m_5552_(this.getPickupItem(), 0.1F);
                }
                this.m_146870_();
            }
        }
    }

    /**
     * Hook for effects on an entity the arrow has just hurt; arrow types with such an effect
     * override it.
     */
    protected void doPostHurtEffects(LivingEntity entity) {
    }

    /**
     * Extra damage for a player's hit. Subclasses scale it from the shooter's capability; this
     * fallback adds only the flat boosts.
     */
    protected float calculatedBleachDamage(Player player, LivingEntity entity) {
        return this.damageboost + this.robeboost + this.sandalboost + this.pantboost;
    }

    /**
     * Sticks the arrow where it hit: it stops at the hit point, shakes, loses its crit and
     * piercing, and plays its hit sound.
     */
    @Override
    protected void m_8060_(BlockHitResult pResult) {
        // Recorded so that onUpdate notices when this block changes.
        this.lastState = this.m_9236_().m_8055_(pResult.m_82425_());
        super.m_8060_(pResult);
        Vec3 offset = pResult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        // Motion becomes the remaining distance to the hit point. The early return while stuck
        // keeps it from being applied.
        this.m_20256_(offset);
        Vec3 back = offset.m_82541_().m_82490_(0.05D);
        // The arrow is set back 0.05 against that direction.
        this.m_20343_(this.m_20185_() - back.f_82479_, this.m_20186_() - back.f_82480_, this.m_20189_() - back.f_82481_);
        this.m_5496_(this.getDefaultHitGroundSoundEvent(), 1.0F, 1.2F / (this.f_19796_.m_188501_() * 0.2F + 0.9F));
        this.inGround = true;
        // For 7 ticks the arrow shakes and refuses pickup.
        this.shakeTime = 7;
        this.setCritArrow(false);
        this.f_19804_.m_135381_(PIERCE_LEVEL, (byte) 0);
        // Emptied so that a dislodged arrow can hit those entities again.
        this.piercedEntityIds.clear();
    }

    protected void onBleachDestroyBlock(BlockPos pos) {
        this.onBleachDestroyBlock(pos, true);
    }

    /**
     * Breaks the block at pos when isBleachDestroyBlock allows it, on the server and only while
     * mob griefing is on. dropBlock decides whether the block drops as an item.
     */
    protected void onBleachDestroyBlock(BlockPos pos, boolean dropBlock) {
        Level level = this.m_9236_();
        if (level.m_5776_() || !level.m_46469_().m_46170_(GameRules.f_46132_).m_46223_()) {
            return;
        }
        BlockState blockState = level.m_8055_(pos);
        // Air is never broken, whatever the tag says.
        if (!blockState.m_60795_() && this.isBleachDestroyBlock(blockState)) {
            level.m_46961_(pos, dropBlock);
        }
    }

    /**
     * By default only the blocks tagged bleach_arrow_destroy give way to an arrow.
     */
    protected boolean isBleachDestroyBlock(BlockState blockState) {
        return blockState.m_204336_(ModTags.Blocks.BLEACH_ARROW_DESTROY);
    }

    /**
     * Called each tick the arrow is stuck in the ground (and in flight for onUpdate(true)).
     */
    protected void tickDespawn() {
        ++this.life;
        // 1200 ticks is one minute at 20 ticks per second.
        if (this.life >= 1200) {
            this.m_146870_();
        }
    }

    /**
     * A stuck arrow goes to the touching player: its pickup item when allowed, nothing but the
     * removal for creative-only arrows touched by a creative player.
     */
    @Override
    public void m_6123_(Player pPlayer) {
        // Pickup runs only on the server, only while stuck and only once the shaking has stopped.
        if (this.m_9236_().f_46443_ || !this.inGround || this.shakeTime > 0) {
            return;
        }
        boolean taken = switch (this.pickup) {
            // The arrow is removed only when the inventory add reports success.
            case ALLOWED -> pPlayer.m_150109_().m_36054_(this.getPickupItem());
            // Creative-only arrows vanish for a creative player and give no item.
            case CREATIVE_ONLY -> pPlayer.m_7500_();
            default -> false;
        };
        if (taken) {
            this.m_146870_();
        }
    }

    /**
     * The item a picked-up arrow gives; spirit arrows leave nothing.
     */
    protected ItemStack getPickupItem() {
        return ItemStack.f_41583_;
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.f_11685_;
    }

    public void setCritArrow(boolean pCritArrow) {
        byte flags = this.f_19804_.m_135370_(ID_FLAGS);
        // Only bit 1 changes; the other bits are kept.
        this.f_19804_.m_135381_(ID_FLAGS, (byte) (pCritArrow ? flags | 1 : flags & ~1));
    }

    public boolean isCritArrow() {
        return (this.f_19804_.m_135370_(ID_FLAGS) & 1) != 0;
    }

    public void setBaseDamage(double pBaseDamage) {
        this.baseDamage = pBaseDamage;
    }

    public double getBaseDamage() {
        return this.baseDamage;
    }

    public void setKnockback(int pKnockback) {
        this.knockback = pKnockback;
    }

    public int getKnockback() {
        return this.knockback;
    }

    public byte getPierceLevel() {
        return this.f_19804_.m_135370_(PIERCE_LEVEL);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("life", this.life);
        if (this.lastState != null) {
            pCompound.m_128365_("inBlockState", NbtUtils.m_129202_(this.lastState));
        }
        // Stored as one byte and read back as 0..255. Shake set here never exceeds 7.
        pCompound.m_128344_("shake", (byte) this.shakeTime);
        pCompound.m_128379_("inGround", this.inGround);
        pCompound.m_128344_("pickup", (byte) this.pickup.ordinal());
        pCompound.m_128347_("damage", this.baseDamage);
        pCompound.m_128379_("crit", this.isCritArrow());
        pCompound.m_128344_("PierceLevel", this.getPierceLevel());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.life = pCompound.m_128451_("life");
        // Tag type 10 is a compound.
        if (pCompound.m_128425_("inBlockState", 10)) {
            this.lastState = NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), pCompound.m_128469_("inBlockState"));
        }
        // The & 255 reads the byte as 0..255 instead of a negative number.
        this.shakeTime = pCompound.m_128445_("shake") & 255;
        this.inGround = pCompound.m_128471_("inGround");
        int pickupId = pCompound.m_128445_("pickup");
        // An ordinal outside the enum falls back to DISALLOWED.
        this.pickup = pickupId >= 0 && pickupId < AbstractArrow.Pickup.values().length ? AbstractArrow.Pickup.values()[pickupId] : AbstractArrow.Pickup.DISALLOWED;
        // Tag type 99 is any number.
        if (pCompound.m_128425_("damage", 99)) {
            this.baseDamage = pCompound.m_128459_("damage");
        }
        this.setCritArrow(pCompound.m_128471_("crit"));
        // The pierce level is restored, but the pierced-entity set is not saved, so it starts
        // empty.
        this.f_19804_.m_135381_(PIERCE_LEVEL, pCompound.m_128445_("PierceLevel"));
    }
}
