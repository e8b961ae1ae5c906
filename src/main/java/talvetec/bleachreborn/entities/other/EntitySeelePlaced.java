/*
 * Places seele markers, which are living entities with a flattened box that remember an owner UUID
 * and cache the owner entity. spawnPentagon first calls m_146870_ on every EntitySeelePlaced in
 * the server level. It then spawns five markers on the corners of a pentagon centred on the player
 * and turned by the player's yaw, naming them 0 to 4. On each m_8119_ call, a marker gathers
 * nearby markers into magicSquare. A main-hand m_6096_ without SEELE_ACTIVE can turn the marker
 * back into a dropped seeleschneider item. Of the fields, only the owner UUID is saved.
 */
package talvetec.bleachreborn.entities.other;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.quincy.ItemSeeleschneider;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class EntitySeelePlaced extends LivingEntity {
    @Nullable
    private UUID ownerUUID;
    /**
     * Reused until m_213877_ reports it. After that, getOwner reloads it by ownerUUID, but only on
     * a ServerLevel.
     */
    @Nullable
    private Entity cachedOwner;
    private static final EntityDataAccessor<Boolean> ACTIVATE = SynchedEntityData.m_135353_(EntitySeelePlaced.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Vector3f> CENTER = SynchedEntityData.m_135353_(EntitySeelePlaced.class, EntityDataSerializers.f_268676_);
    private static final EntityDataAccessor<Integer> SEELE = SynchedEntityData.m_135353_(EntitySeelePlaced.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_SPRENGER = SynchedEntityData.m_135353_(EntitySeelePlaced.class, EntityDataSerializers.f_135035_);
    /**
     * Filled by m_8119_ with other markers found near this one. Additions stop once it holds 6
     * entries.
     */
    public List<EntitySeelePlaced> magicSquare = new ArrayList<>();
    public Vec3 centerPos;
    private int seeleGroups;

    private EntityDimensions size;
    private int activationTick;
    private boolean sprenger;
    /**
     * Set only through setPrevious, and not written by m_7380_, so it is lost on reload.
     */
    private UUID previous;

    private EntitySeeleSprenger parent;

    public EntitySeelePlaced(EntityType<EntitySeelePlaced> entityType, Level world) {
        super(entityType, world);
    }

    public EntitySeelePlaced(EntityType<EntitySeelePlaced> entityType, LivingEntity shooter, Level world) {
        super(entityType, world);
        this.setOwner(shooter);
    }

    public static EntitySeelePlaced spawn(LivingEntity player, Level level) {
        EntitySeelePlaced entitySeele = new EntitySeelePlaced(ModEntities.SEELE_PLACED.get(), player, level);
        // The marker gets yaw 0 and the player's m_5686_(1.0F) value as pitch. It is not added to
        // the level here, so the caller must do that.
        entitySeele.m_19915_(0.0F, player.m_5686_(1.0F));
        return entitySeele;
    }

    @Nullable
    public static EntitySeelePlaced spawnPentagon(Level level, Player player, int value) {
        // The cast requires a server-side level, and a client level throws ClassCastException.
        ServerLevel serverLevel = (ServerLevel) level;
        // Entities are copied into a list first, so m_146870_ on markers does not run while the
        // level's own collection is being iterated.
        List<Entity> all = new ArrayList<>();
        serverLevel.m_142646_().m_142273_().forEach(all::add);
        Iterator<Entity> es = all.iterator();
        while (es.hasNext()) {
            Entity e = es.next();
            if (e instanceof EntitySeelePlaced seele) {
                e.m_146870_();
            }
        }
        double yrot = player.m_5675_(1.0f);
        System.out.println(yrot);
        // The radius is passed negated, which mirrors every vertex through the centre. With a
        // value of 5, vertex 0 is (-5, 0, 0) before rotation.
        List<Vec3> pentagon = getVec3s(-value);
        // The rotation uses the origin as its pivot, so the pentagon stays centred as the yaw
        // changes.
        Vec3 pivotPoint = new Vec3(0, 0, 0);
        double rotationAngleDegrees = player.m_5675_(1.0f);
        double rotationAngleRadians = Math.toRadians(rotationAngleDegrees);
        List<Vec3> rotatedPentagon = rotatePentagon(pentagon, pivotPoint, rotationAngleRadians);
        EntitySeelePlaced first = null;
        for (int i = 0; i < rotatedPentagon.size(); i++) {
            Vec3 p = rotatedPentagon.get(i);
            EntitySeelePlaced e = spawn(player, level);
            // Offsets are added to the player's position, so the pentagon sits at the player's
            // height, centred on them.
            e.m_146884_(p.m_82549_(player.m_20182_()));
            e.m_6593_(Component.m_237113_("" + i));
            e.m_20340_(true);
            player.m_213846_(Component.m_237113_(player.m_5675_(1.0f) + " " + i + " " + e.m_20182_()));
            // Marker 0 is returned with seeleGroups set to 6. The list always has five points, so
            // this branch always runs.
            if (i == 0) {
                first = e;
                first.setSeeleGroups(6);
            }
            level.m_7967_(e);
        }
        return first;
    }

    /**
     * Rotates each vertex about the Y axis through pivot and keeps its y. For example, (1, y, 0)
     * at 90 degrees gives x = 1·cos90 − 0 = 0 and z = 1·sin90 + 0 = 1, which is (0, y, 1).
     */
    public static List<Vec3> rotatePentagon(List<Vec3> vertices, Vec3 pivot, double angleRadians) {
        List<Vec3> rotatedVertices = new ArrayList<>();

        for (Vec3 vertex : vertices) {
            // Translate the vertex to the pivot point
            double translatedX = vertex.f_82479_ - pivot.f_82479_;
            double translatedZ = vertex.f_82481_ - pivot.f_82481_;

            // Rotate the translated vertex around the Y-axis
            double rotatedX = translatedX * Math.cos(angleRadians) - translatedZ * Math.sin(angleRadians);
            double rotatedZ = translatedX * Math.sin(angleRadians) + translatedZ * Math.cos(angleRadians);

            // Translate the vertex back
            double finalX = rotatedX + pivot.f_82479_;
            double finalZ = rotatedZ + pivot.f_82481_;

            // Add the rotated vertex to the list
            rotatedVertices.add(new Vec3(finalX, vertex.f_82480_, finalZ));
        }

        return rotatedVertices;
    }
    @NotNull
    public static List<Vec3> getVec3s(float value) {
        List<Vec3> vertices = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            vertices.add(new Vec3(value * Math.cos(i * Math.PI * 2 / 5), 0, value * Math.sin(i * Math.PI * 2 / 5)));
        }
        return vertices;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Very high health and zero movement speed.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 99999D)
                .m_22268_(Attributes.f_22279_, 0D);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
    }

    /**
     * Places the part at the given offset from this entity. If m_60795_ is false for the block
     * state at that spot, the part is raised one block once, with no further check.
     */
    private void tickPart(EntitySeeleSprenger pPart, double pOffsetX, double pOffsetY, double pOffsetZ) {
        pPart.m_6034_(this.m_20185_() + pOffsetX, this.m_20186_() + pOffsetY, this.m_20189_() + pOffsetZ);
        if (!pPart.m_9236_().m_8055_(pPart.m_20183_()).m_60795_()) {
            pPart.m_6034_(this.m_20185_() + pOffsetX, this.m_20186_() + pOffsetY + 1d, this.m_20189_() + pOffsetZ);
        }
    }

    @Override
    public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
        // In the main hand, SEELE_ACTIVE does nothing extra. Any other main-hand item tries to
        // drop the marker, and off-hand use goes straight to super.
        if (pHand.equals(InteractionHand.MAIN_HAND) && pPlayer.m_21120_(pHand).m_150930_(ModItems.SEELE_ACTIVE.get())) {
            {
                if (seeleGroups < 5) {

                }
            }

        } else if (pHand.equals(InteractionHand.MAIN_HAND) && !pPlayer.m_21120_(pHand).m_150930_(ModItems.SEELE_ACTIVE.get())) {
            dropSeeleItem(true);

        }
        return super.m_6096_(pPlayer, pHand);
    }

    public InteractionResult interact(EntitySeeleSprenger part, Player pPlayer, InteractionHand pHand) {
        return InteractionResult.PASS;
    }

    /**
     * A null owner leaves any earlier owner and cache unchanged.
     */
    public void setOwner(@Nullable Entity pOwner) {
        if (pOwner != null) {
            this.ownerUUID = pOwner.m_20148_();
            this.cachedOwner = pOwner;
        }

    }

    /**
     * On the client with no usable cache, this returns null even when ownerUUID is set.
     */
    @Nullable
    public Entity getOwner() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        } else if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            this.cachedOwner = ((ServerLevel) this.m_9236_()).m_8791_(this.ownerUUID);
            return this.cachedOwner;
        } else {
            return null;
        }
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ACTIVATE, false);
        this.f_19804_.m_135372_(IS_SPRENGER, false);
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        if (this.ownerUUID != null) {
            pCompound.m_128362_("Owner", this.ownerUUID);
        }

    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        if (pCompound.m_128403_("Owner")) {
            this.ownerUUID = pCompound.m_128342_("Owner");
            // The cache is cleared so the next getOwner looks the owner up by the loaded UUID.
            this.cachedOwner = null;
        }

    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        // Reports a single empty stack, and m_8061_ ignores every equip request, so the marker
        // never holds items.
        return List.of(ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot equipmentSlot) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot equipmentSlot, ItemStack itemStack) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.activationTick++;
        for (EntitySeelePlaced seelePlaced : m_9236_().m_45976_(EntitySeelePlaced.class, this.m_20191_().m_82377_(16d, 64d, 16d))) {
            if (seelePlaced != this && magicSquare.size() <= 5) {
                magicSquare.add(seelePlaced);
            }
        }
        if (this.f_19804_.m_135370_(IS_SPRENGER)) {

        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pPose) {
        // Scales the parent's dimensions by 40 and 0.001, giving a wide, nearly flat box.
        return super.m_6972_(pPose).m_20390_(40f, 0.001f);
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.LEFT;
    }

    @Override
    public boolean m_20147_() {
        return true;
    }

    @Override
    public void m_147240_(double pStrength, double pX, double pZ) {
        // Strength is forced to 0 while the direction passes through unchanged.
        super.m_147240_(0, pX, pZ);

    }

    /**
     * The item is built at the centre of the marker's block. With needOnGround true, an airborne
     * marker is neither removed nor dropped. Otherwise it is removed with DISCARDED, and the item
     * is added only when m_5776_ is false.
     */
    private void dropSeeleItem(boolean needOnGround) {
        Level level = this.m_9236_();
        ItemEntity item = new ItemEntity(EntityType.f_20461_, level);
        item.m_146884_(this.m_20183_().m_252807_());
        item.m_32045_(getPickupItem());
        if (this.m_20096_() || !needOnGround) {
            this.m_142687_(RemovalReason.DISCARDED);
            if (!level.m_5776_()) level.m_7967_(item);
        }
    }

    protected ItemStack getPickupItem() {
        return ItemSeeleschneider.getSeeleStack(false);
    }

    public boolean isActivate() {
        return this.f_19804_.m_135370_(ACTIVATE);
    }

    @Override
    public void m_6043_() {
        super.m_6043_();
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

    public void setSeeleGroups(int seeleGroups) {
        this.seeleGroups = seeleGroups;
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    public UUID getPrevious() {
        return this.previous;
    }

    /**
     * Stores the UUID as given, and null is accepted.
     */
    public void setPrevious(UUID e) {
        this.previous = e;
    }
}
