/*
 * Projectile that carries a BlockState and deals extra damage for player shooters through the
 * bleach capability. An entity hit runs the parent handler, bleachHitEntity and then doHitEntity,
 * which turns speed times base damage into a hit and adds calculatedBleachDamage for players; that
 * call also grants spirit XP. A block hit on a state identical to the carried one places one of
 * three blocks at the projectile's position and calls m_146870_. The carried state and optional
 * TileEntityData are saved under fixed NBT keys, and while m_20068_ is false onUpdateBlock ends
 * the entity unless its player owner holds the earth shikai with hasBlock set.
 */
package talvetec.bleachreborn.entities.projectile;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.Types;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;

public class EntityBlock extends BaseArrow{
    /**
     * The level-only constructor falls back to Blocks.f_50493_'s default state; the other
     * constructors store whatever is passed, including null.
     */
    private BlockState blockState;
    @Nullable public CompoundTag blockData;
    /**
     * Synced start position read by getStartPos; m_8097_ registers it with BlockPos.f_121853_ as
     * the initial value.
     */
    protected static final EntityDataAccessor<BlockPos> DATA_START_POS = SynchedEntityData.m_135353_(EntityBlock.class, EntityDataSerializers.f_135038_);
    public static final EntityDataAccessor<String> STRING = SynchedEntityData.m_135353_(EntityBlock.class, EntityDataSerializers.f_135030_);

    public EntityBlock(EntityType<? extends BaseArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        if (blockState==null){
            blockState = Blocks.f_50493_.m_49966_();
        }
    }

    public EntityBlock(EntityType<? extends BaseArrow> pEntityType, double pX, double pY, double pZ, Level pLevel, BlockState blockState) {
        super(pEntityType, pX, pY, pZ, pLevel);
        this.blockState = blockState;
    }

    public EntityBlock(EntityType<? extends BaseArrow> pEntityType, LivingEntity pShooter, Level pLevel, BlockState blockState) {
        super(pEntityType, pShooter, pLevel);
        this.blockState = blockState;
    }
    /**
     * Builds a shooter-owned projectile of the registered BLOCK type; like the constructors, it
     * does not add the entity to the level.
     */
    public static EntityBlock spawn(LivingEntity shooter, Level level, BlockState blockState) {

        return new EntityBlock(ModEntities.BLOCK.get(), shooter, level, blockState);
    }

    public BlockState getBlockState(){
        return blockState;
    }
    public boolean isDirt(){
        return false;
    }
    public BlockPos getStartPos(){
        return this.f_19804_.m_135370_(DATA_START_POS);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // After the parent update, each call also runs the inherited onUpdate(true).
        this.onUpdate(true);
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        // Order matters: parent handler, then the bleach hook, then this class's damage routine,
        // so the hook runs before damage is applied.
        super.m_5790_(pResult);
        bleachHitEntity(pResult);
        doHitEntity(pResult);
    }

    @Override
    protected void bleachHitEntity(EntityHitResult pResult) {
        super.bleachHitEntity(pResult);
    }

    @Override
    protected void doHitEntity(EntityHitResult pResult) {
        Entity entity = pResult.m_82443_();
        Entity shooter = this.m_19749_();
        float speed = (float)this.m_20184_().m_82553_();
        // Damage scales with speed: speed 2.5 and base damage 2.0 give 5.0, clamped to
        // 0..Integer.MAX_VALUE and then rounded with Mth.m_14165_.
        float damage = Mth.m_14165_(Mth.m_14008_((double)speed*getBaseDamage(), (double)0, (double)Integer.MAX_VALUE));
        DamageSource damagesource;
        damagesource = m_269291_().m_269264_();
        // Both values are read before the hit so the fire value can be put back if the hit is
        // rejected.
        boolean isTargetType = entity.m_6095_() == EntityType.f_20566_;
        int fireTicks = entity.m_20094_();
        // Bonus damage is added only for a living target shot by a player; other shooters get the
        // speed-based value alone.
        if (pResult.m_82443_()!=null&&entity instanceof LivingEntity&&this.m_19749_() instanceof Player player){
            damage += calculatedBleachDamage(player,(LivingEntity) entity);
        }
        // If m_6469_ returns false, the else branch restores the fire value read earlier.
        if (entity.m_6469_(damagesource, (float)damage)) {
            // Entities of type EntityType.f_20566_ stop here, skipping the counter, knockback,
            // enchantment hooks and packet.
            if (isTargetType) {
                return;
            }
            if (entity instanceof LivingEntity) {
                LivingEntity livingentity = (LivingEntity)entity;
                // Only server side (f_46443_ false) and only for non-piercing shots does the
                // target's m_21234_ count go up by one.
                if (!this.m_9236_().f_46443_ && this.getPierceLevel() <= 0) {
                    livingentity.m_21317_(livingentity.m_21234_() + 1);
                }
                if (this.getKnockback() > 0) {
                    // Knockback uses horizontal velocity only, normalised and scaled by knockback
                    // × 0.6 × (1 − attribute), with the factor floored at 0; knockback 2 with
                    // attribute 0.25 gives length 0.9, and a factor of 0 yields a zero vector that
                    // the check below skips.
                    double knockbackFactor = Math.max(0.0, 1.0 - livingentity.m_21133_(Attributes.f_22278_));
                    Vec3 knockbackVec = this.m_20184_().m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_((double)this.getKnockback() * 0.6 * knockbackFactor);
                    if (knockbackVec.m_82556_() > 0.0) {
                        livingentity.m_5997_(knockbackVec.f_82479_, 0.1, knockbackVec.f_82481_);
                    }
                }
                // Enchantment hooks run in both directions, server side only and only when the
                // shooter is living.
                if (!this.m_9236_().f_46443_ && shooter instanceof LivingEntity) {
                    EnchantmentHelper.m_44823_(livingentity, shooter);
                    EnchantmentHelper.m_44896_((LivingEntity)shooter, livingentity);
                }
                this.doPostHurtEffects(livingentity);
                // Sends a game event packet to the shooting server player when it hits a different
                // player and the projectile is not m_20067_.
                if (shooter != null && livingentity != shooter && livingentity instanceof Player && shooter instanceof ServerPlayer && !this.m_20067_()) {
                    ((ServerPlayer)shooter).f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132159_, 0.0F));
                }
            }
        } else {
            entity.m_7311_(fireTicks);
        }
    }

    @Override
    protected void bleachHitBleachEntity(LivingEntity entity) {

    }

    @Override
    protected float calculatedBleachDamage(Player player, LivingEntity entity){
        LazyOptional<ExtendedPlayer> cap = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
        if(cap.resolve().isPresent()){
            ExtendedPlayer props = cap.resolve().get();
            float spirit = 0.0f;
            float ddamage = 0.0f;
            if(entity.m_6336_().equals(Types.SPIRIT)){
                // damageboost is a field, so this call overwrites it for later reads; each call
                // also adds spirit XP (5 here, 3 below), so computing damage always rewards the
                // player.
                damageboost = 3.0f;
                spirit = (float) (props.getCurrentCap() * props.getCurrentEnergy() / 10.0 + 10.0);
                props.addSXP(5.0f);
                ddamage = damageboost+robeboost+sandalboost+pantboost+spirit;
                return ddamage;
            } else{
                damageboost = 0.0f;
                props.addSXP(3.0f);
                spirit = (float) (props.getCurrentCap()* props.getCurrentEnergy()/40.0+10.0);
                ddamage = damageboost+robeboost+sandalboost+pantboost+spirit;
                return ddamage;
            }
        }
        return super.calculatedBleachDamage(player,entity);
    }

    protected void m_8060_(BlockHitResult pResult) {
        super.m_8060_(pResult);
        BlockState state = this.m_9236_().m_8055_(pResult.m_82425_());
        // Compares by reference against the carried state; only a match places a block and ends
        // the entity, and only three block kinds get placed, at the projectile's own position with
        // flag 0.
        if (state == blockState) {
            if (state.m_60734_().equals(Blocks.f_50440_))
                this.m_9236_().m_7731_(this.m_20183_(), Blocks.f_50440_.m_49966_(), 0);
            if (state.m_60734_().equals(Blocks.f_50493_))
                this.m_9236_().m_7731_(this.m_20183_(), Blocks.f_50493_.m_49966_(), 0);
            if (state.m_60734_().equals(Blocks.f_50069_))
                this.m_9236_().m_7731_(this.m_20183_(), Blocks.f_50069_.m_49966_(), 0);
            this.m_146870_();
        }

    }

    public void onUpdateBlock() {
        // Runs only while m_20068_ is false; an owner that is missing or not a player ends the
        // entity.
        if (!m_20068_()) {
            if(this.m_19749_() != null&& this.m_19749_() instanceof Player player){
                // keep the block in front of its owner while the earth shikai is held
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props->{

                    // Holding anything but the earth shikai clears the player's hasBlock flag
                    // before ending the entity; holding it without hasBlock ends the entity but
                    // leaves the flag as it is.
                    if(player.m_21205_()!=null&&player.m_21205_().m_41720_().equals(ModItems.SHIKAI_EARTH.get())){
                        if(props.getHasBlock()){
                            // The position is the owner's position plus its m_20156_ vector
                            // shifted by 1 on z.
                            Vec3 look = player.m_20156_().m_82520_(0,0,1);
                            this.m_6034_(this.m_19749_().m_20185_()+look.f_82479_,this.m_19749_().m_20186_()+look.f_82480_, this.m_19749_().m_20189_()+look.f_82481_);
                        }else{
                            this.m_146870_();
                        }
                    }else{
                        props.setHasBlock(false);
                        this.m_146870_();
                    }
                });
            }else{
                this.m_146870_();
            }
        }


    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Initial synced values: the string starts as blockname and the start position as
        // BlockPos.f_121853_.
        this.f_19804_.m_135372_(STRING, "blockname");
        this.f_19804_.m_135372_(DATA_START_POS, BlockPos.f_121853_);

    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Writes the carried state under BlockState and blockData under TileEntityData only when
        // present; m_7378_ reads the same keys, so they must change together.
        pCompound.m_128365_("BlockState", NbtUtils.m_129202_(this.blockState));

        if (this.blockData != null) {
            pCompound.m_128365_("TileEntityData", this.blockData);
        }
    }
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);

        // The state is rebuilt through the level's block registry lookup; TileEntityData is read
        // only when stored as tag type 10, a compound, otherwise the current blockData is kept.
        this.blockState = NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), pCompound.m_128469_("BlockState"));
        if (pCompound.m_128425_("TileEntityData", 10)) {
            this.blockData = pCompound.m_128469_("TileEntityData");
        }
    }

    protected ItemStack getPickupItem() {
        // Returns ItemStack.f_41583_ rather than an item.
        return ItemStack.f_41583_;
    }

    public void setBlockState(BlockState blockState){
        this.blockState = blockState;
    }

    protected void tickDespawn() {
        // Counts life up once per call and ends the entity when it reaches 600.
        ++this.life;
        if (this.life >= 600) {
            this.m_146870_();
        }
    }
}
