/*
 * Entity that marks a pentagon-shaped zone around its position, catches what stands in it, and
 * after a delay strikes the caught entities and removes itself. Each update it raises the freezing
 * flag on players within 32 blocks whose offset lies inside a pentagon scaled from the synced
 * size. Every fifth counter value it rebuilds the victims map from living entities in its bounding
 * box within 2 blocks horizontally. Once activationTick passes 100 on the server, doSprengerDie
 * damages each victim, clears player freezing and discards the entity. isEntityRange lets other
 * code test an entity against a nearby sprenger's slightly smaller pentagon while that window is
 * still open.
 */
package talvetec.bleachreborn.entities.other;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;
import talvetec.bleachreborn.util.PentagonChecker;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntitySeeleSprenger extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    /**
     * Synced flag read by both isSkill and isActivate; it starts false and changes only through
     * setIsSkill.
     */
    private static final EntityDataAccessor<Boolean> FROM_SKILL = SynchedEntityData.m_135353_(EntitySeeleSprenger.class, EntityDataSerializers.f_135035_);
    /**
     * Synced pentagon size, default 2.0; the freeze test uses size + 0.2 and isEntityRange uses
     * size - 0.1, so the freeze zone is the larger of the two.
     */
    private static final EntityDataAccessor<Float> SIZE = SynchedEntityData.m_135353_(EntitySeeleSprenger.class, EntityDataSerializers.f_135029_);

    public List<EntitySeelePlaced> magicSquare = new ArrayList<>();
    public Vec3 centerPos;
    /**
     * Counts updates while m_20147_ is false; above 100 the entity detonates and isEntityRange
     * stops reporting. It is not saved, so it restarts at 0 after a reload.
     */
    private int activationTick;
    private boolean isSkill;
    private EntitySeelePlaced[] seeles;
    /**
     * Maps each caught entity to the counter value when it was added; doSprengerDie damages
     * exactly the keys present when it runs.
     */
    private final Map<Entity, Integer> victims;

    public EntitySeeleSprenger(EntityType<EntitySeeleSprenger> entityType, Level world) {
        super(entityType, world);
        this.victims = Maps.newHashMap();
    }

    public EntitySeeleSprenger(EntityType<EntitySeeleSprenger> entityType, LivingEntity shooter, Level world) {
        super(entityType, world);
        this.setOwner(shooter);
        this.victims = Maps.newHashMap();
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /**
     * Builds the entity with owner and skill flag set but does not add it to the level; the caller
     * must do that and set position, and size stays 2.0 unless setSize is called.
     */
    public static EntitySeeleSprenger spawn(LivingEntity player, Level level, boolean isSkill) {
        EntitySeeleSprenger entitySeele = new EntitySeeleSprenger(ModEntities.SEELE_SPRENGER.get(), player, level);
        entitySeele.setIsSkill(isSkill);
        return entitySeele;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 99999d)
                .m_22268_(Attributes.f_22279_, 0d);
    }

    public InteractionResult interact(EntitySeeleSprenger part, Player pPlayer, InteractionHand pHand) {
        return InteractionResult.PASS;
    }

    public void setOwner(@Nullable Entity pOwner) {
        if (pOwner != null) {
            this.ownerUUID = pOwner.m_20148_();
            this.cachedOwner = pOwner;
        }
    }

    /**
     * Returns the cached owner while it is not removed; otherwise, on the server only, looks the
     * UUID up again and caches the result, which may be null. On a client with no cached owner it
     * returns null.
     */
    @Nullable
    public Entity getOwner() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        } else if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            this.cachedOwner = ((ServerLevel)this.m_9236_()).m_8791_(this.ownerUUID);
            return this.cachedOwner;
        } else {
            return null;
        }
    }

    protected void m_8097_() {
        this.f_19804_.m_135372_(FROM_SKILL, false);
        this.f_19804_.m_135372_(SIZE, 2.0f);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        if (this.ownerUUID != null) {
            pCompound.m_128362_("Owner", this.ownerUUID);
        }
        pCompound.m_128379_("isSkill", this.isSkill());
        pCompound.m_128350_("size", this.getSize());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        // Clearing the cache forces the next getOwner call to resolve the loaded UUID instead of
        // keeping a stale reference.
        if (pCompound.m_128403_("Owner")) {
            this.ownerUUID = pCompound.m_128342_("Owner");
            this.cachedOwner = null;
        }
        this.setIsSkill(pCompound.m_128471_("isSkill"));
        this.setSize(pCompound.m_128457_("size"));
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return List.of(ItemStack.f_41583_);
    }

    @Override
    public void m_8061_(EquipmentSlot equipmentSlot, ItemStack itemStack) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_20147_()) {
            this.activationTick++;
        }
        // Server-side only, so damage and removal happen once rather than on each client copy.
        // Example: with m_20147_ false on every update, the counter reaches 101 and passes this
        // check on the 101st update.
        if (this.activationTick > 100 && !this.m_9236_().f_46443_) {
            this.doSprengerDie();
        }

        // Freezing Players within seele sprenger
        List<Vec3> pentagon = EntitySeelePlaced.getVec3s(this.getSize()+0.2f);
        List<Player> plr = this.m_9236_().m_45976_(Player.class, new AABB(this.m_20185_()-32, this.m_20186_()-32, this.m_20189_()-32, this.m_20185_()+32, this.m_20186_()+32, this.m_20189_()+32));
        for (Player player : plr){
            // The point tested is the sprenger's position minus the player's, i.e. the sprenger's
            // offset as seen from the player.
            if (PentagonChecker.isPointInside(pentagon, this.m_20182_().m_82546_(player.m_20182_()))){
                ExtendedPlayer props = ClientHooks.getProp(player);
                // Players for which m_7500_ or m_5833_ is true are left unfrozen; the flag is only
                // set here and is cleared in doSprengerDie only for players also in victims.
                if (!player.m_7500_() && !player.m_5833_()){
                    props.setFreezing(true);
                }
            }
        }

        float radius = 2.0F;
        if (this.f_19797_ % 5 == 0) {
            // Each value is the counter at insertion and checks fall on multiples of 5, so by the
            // next check every entry passes this test and is dropped; victims holds only what the
            // latest scan found. Example: an entity added at 10 is dropped at 15 and re-added then
            // if still in range.
            this.victims.entrySet().removeIf(victimEntry -> this.f_19797_ >= victimEntry.getValue());
            List<LivingEntity> nearby = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_());
            if (!nearby.isEmpty()) {
                for (LivingEntity living : nearby)
                    if (!this.victims.containsKey(living)) {
                        double dx = living.m_20185_() - this.m_20185_();
                        double dz = living.m_20189_() - this.m_20189_();
                        double distSq = (dx * dx + dz * dz);
                        // Horizontal distance only, compared squared to avoid a root: dx 1.5, dz
                        // 1.2 gives 2.25 + 1.44 = 3.69, which is at most 4, so it is caught;
                        // height is bounded only by the bounding box.
                        if (distSq <= radius * radius)
                            this.victims.put(living, this.f_19797_);
                    }
                return;
            }
        }

    }

    public void doSprengerDie() {
        // Every victim takes 30 damage from a source built with this entity in both roles, and
        // loses its "inSeele" entry whenever m_19880_ is non-empty.
        for (Map.Entry<Entity, Integer> victim : this.victims.entrySet()) {
            Entity entity = victim.getKey();
            if (!entity.m_19880_().isEmpty()) entity.m_20137_("inSeele");
            entity.m_6469_(this.m_269291_().m_269036_(this, this), 30f);
            if (entity instanceof Player player){
                player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                    // Undoes the freezing set by the update loop, through the player capability; a
                    // frozen player who never entered victims keeps the flag.
                    if (props.isFreezing()) props.setFreezing(false);
                });
            }
        }
        // Runs after the loop so every victim is processed before the entity is gone.
        this.m_146870_();
    }



    @Override
    public EntityDimensions m_6972_(Pose pPose) {
        // Scales the parent dimensions by 40 and 0.001, giving a wide, very flat box; that box is
        // what the victim scan queries.
        return super.m_6972_(pPose).m_20390_(40, 0.001f);
    }

    protected ItemStack getPickupItem() {
        return ItemSeeleschneider.getSeeleStack(false);
    }

    /**
     * Reads the same FROM_SKILL flag as isSkill, so the two always agree.
     */
    public boolean isActivate(){
        return this.f_19804_.m_135370_(FROM_SKILL);
    }

    @Override
    public void m_6043_() {
        super.m_6043_();
    }

    @Override
    public void m_7822_(byte pId) {
        // Event id 60 is swallowed; any other id goes to the superclass handler.
        if (pId == 60){
            return;
        }
        super.m_7822_(pId);
    }

    @Override
    public boolean m_20039_(BlockPos pPos, BlockState pState) {
        return super.m_20039_(pPos, pState);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void m_7334_(Entity pEntity) {
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public boolean m_20147_(){
        return super.m_20147_();
    }

    public void setIsSkill(boolean isSkill){
        this.f_19804_.m_135381_(FROM_SKILL, isSkill);
    }

    public boolean isSkill(){
        return this.f_19804_.m_135370_(FROM_SKILL);
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    public int getActivationTick() {
        return activationTick;
    }

    public void setSize(float size) {
        this.f_19804_.m_135381_(SIZE, size);
    }

    public float getSize() {
        return this.f_19804_.m_135370_(SIZE);
    }

    /**
     * Checks only the first sprenger found in a 64-block cube centred on the entity, not the
     * closest; if two overlap, the other is ignored.
     */
    public static boolean isEntityRange(Entity entity) {
        Level level = entity.m_9236_();
        Optional<EntitySeeleSprenger> sprenger =
                level.m_45976_(EntitySeeleSprenger.class, new AABB(entity.m_20185_()-32, entity.m_20186_()-32, entity.m_20189_()-32, entity.m_20185_()+32, entity.m_20186_()+32, entity.m_20189_()+32))
                        .stream().findFirst();
        if (sprenger.isPresent()){
            EntitySeeleSprenger sprengerEntity = sprenger.get();
            // The 0.1 shrink makes this zone slightly smaller than the freeze zone, and the tick
            // check stops it reporting once activationTick passes 100, the same update that
            // detonates.
            List<Vec3> pentagon = EntitySeelePlaced.getVec3s(sprengerEntity.getSize()-0.1f);
            if (PentagonChecker.isPointInside(pentagon, sprengerEntity.m_20182_().m_82546_(entity.m_20182_())) && sprengerEntity.getActivationTick() <= 100) {
                return true;
            }
        }
        return false;
    }
}
