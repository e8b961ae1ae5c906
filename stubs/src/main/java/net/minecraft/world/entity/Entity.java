// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

import java.util.UUID;

/** An entity: type, level, position, rotation, motion, size and persistent data. */
public abstract class Entity extends CapabilityProvider<Entity> {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private CompoundTag persistentData;
    private boolean removed;
    public float f_19789_;
    public int f_19797_;
    protected boolean f_19861_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new net.minecraft.network.syncher.SynchedEntityData(this);
        // Unlike Minecraft, no base entries are defined before the subclass's m_8097_ runs here.
        // Minecraft's constructor first defines its own entries, such as the shared flags and air
        // supply.
        this.m_8097_();
        gatherCapabilities(Entity.class);
    }

    /** getType */
    public EntityType<?> m_6095_() { return type; }

    /** level */
    public Level m_9236_() { return level; }

    /** setLevel */
    public void m_284127_(Level level) { this.level = level; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** setUUID */
    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    /** getStringUUID */
    public String m_20149_() { return uuid.toString(); }

    /** getX */
    public double m_20185_() { return x; }
    /** getY */
    public double m_20186_() { return y; }
    /** getZ */
    public double m_20189_() { return z; }

    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    /** getPosition(partialTick): between the last tick's position and this one */
    public Vec3 m_20318_(float partialTick) {
        return new Vec3(f_19854_ + (x - f_19854_) * partialTick, f_19855_ + (y - f_19855_) * partialTick, f_19856_ + (z - f_19856_) * partialTick);
    }

    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** setPos */
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }

    /** getYRot */
    public float m_146908_() { return yRot; }
    /** getXRot */
    public float m_146909_() { return xRot; }
    /** setYRot */
    public void m_146922_(float v) { yRot = v; }
    /** setXRot */
    public void m_146926_(float v) { xRot = v; }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return motion; }
    /** setDeltaMovement */
    public void m_20256_(Vec3 v) { motion = v; }

    /** addDeltaMovement */
    public void m_246865_(Vec3 v) { m_20256_(motion.m_82549_(v)); }

    /** alwaysAccepts (CommandSource) */
    public boolean m_142559_() { return false; }
    /** setDeltaMovement(x,y,z) */
    public void m_20334_(double mx, double my, double mz) { motion = new Vec3(mx, my, mz); }

    /** getBbWidth */
    public float m_20205_() { return type.m_20678_(); }
    /** getBbHeight */
    public float m_20206_() { return type.m_20679_(); }
    /** getEyeHeight */
    public float m_20192_() { return m_20206_() * 0.85F; }

    /** getBoundingBox */
    public AABB m_20191_() {
        // The box is rebuilt from the type's size on every call. Minecraft instead keeps a stored
        // box sized by the current pose's dimensions, so a pose that changes size has no effect
        // here.
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    /** getEyePosition(partialTick) */
    public Vec3 m_20299_(float partialTick) { return new Vec3(x, y + m_20192_(), z); }

    /** getEyeY */
    public double m_20188_() { return y + m_20192_(); }

    /** getViewVector */
    public Vec3 m_20252_(float partialTick) { return Vec3.m_82498_(xRot, yRot); }

    /** getLookAngle */
    public Vec3 m_20154_() { return m_20252_(1.0F); }

    /** pick: the first block outline (and fluid, when asked) along the view from the eyes, within the distance */
    public net.minecraft.world.phys.HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = m_20299_(partialTick);
        return level.m_45547_(new net.minecraft.world.level.ClipContext(eye, eye.m_82549_(m_20252_(partialTick).m_82490_(distance)),
                net.minecraft.world.level.ClipContext.Block.OUTLINE, hitFluids ? net.minecraft.world.level.ClipContext.Fluid.ANY : net.minecraft.world.level.ClipContext.Fluid.NONE, this));
    }

    /** getDirection */
    public Direction m_6350_() { return Direction.m_122364_(yRot); }

    /** distanceToSqr(Entity) */
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    /** distanceToSqr(x,y,z) */
    public double m_20275_(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    /** distanceTo */
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    /** onGround */
    public boolean m_20096_() { return f_19861_; }

    /** getOnPos: the block under the entity's feet (0.2 below them) */
    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2, z); }

    /** getUpVector: the direction 90 degrees above where the entity looks */
    public Vec3 m_20289_(float partialTick) { return Vec3.m_82498_(xRot - 90.0F, yRot); }

    /** minorHorizontalCollision: only the client's own player marks a collision as minor, so it stays false here */
    public boolean f_185931_;

    /**
     * move: moves by the vector, clipped against the collision boxes of the blocks in the way
     * (up/down first, then x, then z); sets the collision and onGround flags and stops the
     * motion along a blocked axis.
     */
    public void m_6478_(net.minecraft.world.entity.MoverType type, Vec3 wanted) {
        // Only block shapes are collided with here. The MoverType and the noPhysics flag are
        // ignored, and there is no step-up, no entity or world-border collision, no fall distance
        // and no block speed or step effects, all of which Minecraft's move applies.
        AABB box = m_20191_();
        java.util.List<AABB> solids = new java.util.ArrayList<>();
        AABB area = box.m_82369_(wanted).m_82400_(1.0E-7);
        net.minecraft.world.phys.shapes.CollisionContext context = net.minecraft.world.phys.shapes.CollisionContext.m_82750_(this);
        for (int bx = (int) Math.floor(area.f_82288_); bx <= (int) Math.floor(area.f_82291_); bx++)
            for (int by = (int) Math.floor(area.f_82289_) - 1; by <= (int) Math.floor(area.f_82292_); by++)
                for (int bz = (int) Math.floor(area.f_82290_); bz <= (int) Math.floor(area.f_82293_); bz++) {
                    BlockPos p = new BlockPos(bx, by, bz);
                    net.minecraft.world.level.block.state.BlockState st = level.m_8055_(p);
                    if (st.m_60795_()) continue;
                    for (AABB part : st.m_60742_(level, p, context).m_83299_()) solids.add(part.m_82386_(bx, by, bz));
                }
        double dy = wanted.f_82480_, dx = wanted.f_82479_, dz = wanted.f_82481_;
        for (AABB s : solids) dy = clipAxis(s, box, dy, 1);
        box = box.m_82386_(0, dy, 0);
        // Here x is always clipped before z. After y, Minecraft clips z first when the size of z
        // is greater than that of x, so sliding past a corner can end in a different place.
        for (AABB s : solids) dx = clipAxis(s, box, dx, 0);
        box = box.m_82386_(dx, 0, 0);
        for (AABB s : solids) dz = clipAxis(s, box, dz, 2);
        m_6034_(x + dx, y + dy, z + dz);
        f_19862_ = dx != wanted.f_82479_ || dz != wanted.f_82481_;
        f_19863_ = dy != wanted.f_82480_;
        f_185931_ = false;
        f_19861_ = f_19863_ && wanted.f_82480_ < 0;
        // Blocked vertical motion is always zeroed here. Minecraft lets the block struck apply
        // updateEntityAfterFallOn, so slime blocks and beds bounce the entity there but not here.
        if (f_19862_ || f_19863_) motion = new Vec3(dx != wanted.f_82479_ ? 0 : motion.f_82479_, dy != wanted.f_82480_ ? 0 : motion.f_82480_, dz != wanted.f_82481_ ? 0 : motion.f_82481_);
    }

    /** how far a box may go along one axis (0 x, 1 y, 2 z) before it meets a solid box */
    private static double clipAxis(AABB solid, AABB box, double d, int axis) {
        double[] s = {solid.f_82288_, solid.f_82289_, solid.f_82290_, solid.f_82291_, solid.f_82292_, solid.f_82293_};
        double[] b = {box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_};
        for (int a = 0; a < 3; a++) {
            if (a != axis && (s[a + 3] <= b[a] + 1.0E-7 || s[a] >= b[a + 3] - 1.0E-7)) return d;
        }
        if (d > 0 && s[axis] >= b[axis + 3] - 1.0E-7) return Math.min(d, s[axis] - b[axis + 3]);
        if (d < 0 && s[axis + 3] <= b[axis] + 1.0E-7) return Math.max(d, s[axis + 3] - b[axis]);
        return d;
    }

    /** getPersistentData (Forge) */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** isRemoved */
    public boolean m_213877_() { return removed; }

    /** isAlive */
    public boolean m_6084_() { return !removed; }

    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        // The reason is not stored here. Minecraft keeps the first reason given, so later code can
        // tell a kill from a discard or an unload.
        removed = true;
        invalidateCaps();
        level.removeEntity(this);
    }

    /** stopRiding */
    public void m_8127_() {
    }

    /** isSpectator */
    public boolean m_5833_() { return false; }

    /** getServer */
    public MinecraftServer m_20194_() { return level.m_7654_(); }

    /** getName */
    public Component m_7755_() { return type.m_20676_(); }

    /** getDisplayName */
    public Component m_5446_() { return m_7755_(); }

    public String getScoreboardName() { return m_6302_(); }

    /** createCommandSourceStack: this entity running a command where it stands (players at their permission level) */
    public net.minecraft.commands.CommandSourceStack m_20203_() {
        if (this instanceof net.minecraft.server.level.ServerPlayer player) return net.minecraft.commands.CommandSourceStack.of(player);
        net.minecraft.server.level.ServerLevel level = m_9236_() instanceof net.minecraft.server.level.ServerLevel s ? s : null;
        return new net.minecraft.commands.CommandSourceStack(this, m_20182_(), level, 0, m_7755_().getString(), m_5446_(), level == null ? null : level.m_7654_(), null);
    }

    /** getScoreboardName */
    public String m_6302_() { return uuid.toString(); }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
    }

    /** ticks left before the entity may use a portal again */
    protected int portalCooldown;

    /** getDimensionChangingDelay */
    public int m_6078_() { return 300; }

    /** setPortalCooldown: waits the dimension-changing delay before the next portal */
    public void m_20091_() { portalCooldown = m_6078_(); }

    /** isOnPortalCooldown */
    public boolean m_20092_() { return portalCooldown > 0; }

    /** tick: moves nothing; each kind of entity moves itself */
    public void m_8119_() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19790_ = x; f_19791_ = y; f_19792_ = z;
        f_19859_ = yRot; f_19860_ = xRot;
        // Fire only counts down here: it deals no burn damage every second, and fire-immune
        // entities don't lose it four ticks at a time as they do in Minecraft.
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (portalCooldown > 0) portalCooldown--;
        f_19797_++;
    }

    /** saveWithoutId */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        // Only UUID, Pos and the Forge data are written. Minecraft also saves motion, rotation,
        // fire, air, tags, custom name, the flags and more, so all of those are lost across a save
        // and load here.
        tag.m_128365_("Pos", doubles(x, y, z));
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
        // Only the fields written by save come back, and the position is not clamped to the
        // world's limits as it is in Minecraft.
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        net.minecraft.nbt.ListTag pos = tag.m_128437_("Pos", 6);
        if (pos.size() == 3) m_6034_(((net.minecraft.nbt.NumericTag) pos.get(0)).m_7061_(), ((net.minecraft.nbt.NumericTag) pos.get(1)).m_7061_(), ((net.minecraft.nbt.NumericTag) pos.get(2)).m_7061_());
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128425_("ForgeCaps", 10)) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    private static net.minecraft.nbt.ListTag doubles(double... values) {
        net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
        for (double v : values) {
            CompoundTag holder = new CompoundTag();
            holder.m_128347_("v", v);
            list.add(holder.m_128423_("v"));
        }
        return list;
    }

    /** changeDimension (Forge): the teleporter places the entity in the new level */
    public Entity changeDimension(net.minecraft.server.level.ServerLevel dest, net.minecraftforge.common.util.ITeleporter teleporter) {
        net.minecraft.server.level.ServerLevel from = (net.minecraft.server.level.ServerLevel) level;
        // The same object moves to the new level and is returned. Minecraft instead fires Forge's
        // dimension-travel event, creates a new entity of this type in the new level, copies this
        // one into it and removes this one.
        return teleporter.placeEntity(this, from, dest, yRot, spawnPortal -> {
            if (dest != level) {
                level.removeEntity(this);
                dest.m_7967_(this);
            }
            return this;
        });
    }

    /** getId */
    public int m_19879_() { return uuid.hashCode() & Integer.MAX_VALUE; }

    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) { shiftKeyDown = down; }

    private boolean shiftKeyDown;

    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag tag) {
    }


    /** noPhysics */
    public boolean f_19794_;
    /** random */
    protected final net.minecraft.util.RandomSource f_19796_ = net.minecraft.util.RandomSource.m_216327_();
    /** entityData */
    protected final net.minecraft.network.syncher.SynchedEntityData f_19804_;
    /** noCulling */
    public boolean f_19811_;
    /** hasImpulse */
    public boolean f_19812_;
    /** hurtMarked */
    public boolean f_19864_;
    /** yRotO */
    public float f_19859_;
    /** xRotO */
    public float f_19860_;
    /** horizontalCollision */
    public boolean f_19862_;
    /** verticalCollision */
    public boolean f_19863_;
    /** invulnerableTime */
    public int f_19802_;
    /** xo, yo, zo */
    public double f_19854_, f_19855_, f_19856_;
    /** xOld, yOld, zOld: the position at the start of the last tick */
    public double f_19790_, f_19791_, f_19792_;
    private final java.util.Set<String> tags = new java.util.LinkedHashSet<>();
    private boolean silent, noGravity, invulnerable, customNameVisible, glowing;
    private int remainingFireTicks;
    private net.minecraft.network.chat.Component customName;

    /** defineSynchedData */
    protected void m_8097_() {
    }

    /** onSyncedDataUpdated */
    public void m_7350_(net.minecraft.network.syncher.EntityDataAccessor<?> key) {
    }

    /** getRandom */
    public net.minecraft.util.RandomSource m_217043_() { return f_19796_; }

    /** getTags */
    public java.util.Set<String> m_19880_() { return tags; }
    /** removeTag */
    public boolean m_20137_(String tag) { return tags.remove(tag); }

    /** setRot */
    protected void m_19915_(float yRot, float xRot) { m_146922_(yRot % 360.0F); m_146926_(xRot % 360.0F); }

    /** isSilent */
    public boolean m_20067_() { return silent; }
    /** isNoGravity */
    public boolean m_20068_() { return noGravity; }
    /** setNoGravity */
    public void m_20242_(boolean v) { noGravity = v; }
    /** isInvulnerable */
    public boolean m_20147_() { return invulnerable; }
    /** isCurrentlyGlowing */
    public boolean m_142038_() { return glowing; }

    /** isInvulnerableTo: invulnerable entities take only out-of-world damage and a creative player's */
    public boolean m_6673_(net.minecraft.world.damagesource.DamageSource source) {
        // Fire damage against a fire-immune entity is not refused here. Only the fell-out-of-world
        // type gets past invulnerability, where Minecraft lets through every type in its
        // bypasses-invulnerability tag.
        return m_213877_() || invulnerable && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.FELL_OUT_OF_WORLD)
                && !(source.m_7639_() instanceof net.minecraft.world.entity.player.Player p && p.m_7500_());
    }

    /** hurt: a plain entity takes no damage */
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        f_19864_ = true;
        return false;
    }

    /** damageSources */
    public net.minecraft.world.damagesource.DamageSources m_269291_() { return level.m_269111_(); }

    /** kill */
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    /** getCustomName */
    @javax.annotation.Nullable
    public net.minecraft.network.chat.Component m_7770_() { return customName; }
    /** setCustomName */
    public void m_6593_(@javax.annotation.Nullable net.minecraft.network.chat.Component name) { customName = name; }
    /** hasCustomName */
    public boolean m_8077_() { return customName != null; }
    /** isCustomNameVisible */
    public boolean m_20151_() { return customNameVisible; }
    /** setCustomNameVisible */
    public void m_20340_(boolean v) { customNameVisible = v; }

    /** getRemainingFireTicks */
    public int m_20094_() { return remainingFireTicks; }
    /** setRemainingFireTicks */
    public void m_7311_(int ticks) { remainingFireTicks = ticks; }
    /** setSecondsOnFire */
    public void m_20254_(int seconds) { if (!m_5825_() && remainingFireTicks < seconds * 20) remainingFireTicks = seconds * 20; }
    /** isOnFire */
    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }
    /** fireImmune */
    public boolean m_5825_() { return type.m_20672_(); }

    /** isInWater: whether the block at the entity's feet holds water */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_205070_(net.minecraft.tags.FluidTags.f_13131_); }
    /** isInLava */
    public boolean m_20077_() { return level.m_6425_(m_20183_()).m_205070_(net.minecraft.tags.FluidTags.f_13132_); }

    /** getForward */
    public Vec3 m_20156_() { return Vec3.m_82498_(xRot, yRot); }

    /** isVehicle */
    public boolean m_20160_() { return false; }

    /** getX(scale) */
    public double m_20165_(double scale) { return x + m_20205_() * scale; }
    /** getY(scale) */
    public double m_20227_(double scale) { return y + m_20206_() * scale; }
    /** getZ(scale) */
    public double m_20246_(double scale) { return z + m_20205_() * scale; }
    /** getRandomX */
    public double m_20208_(double scale) { return m_20165_((2.0 * f_19796_.m_188500_() - 1.0) * scale); }
    /** getRandomY */
    public double m_20187_() { return m_20227_(f_19796_.m_188500_()); }
    /** getRandomZ */
    public double m_20262_(double scale) { return m_20246_((2.0 * f_19796_.m_188500_() - 1.0) * scale); }

    /** getBlockX */
    public int m_146903_() { return Mth.m_14107_(x); }
    /** getBlockY */
    public int m_146904_() { return Mth.m_14107_(y); }
    /** getBlockZ */
    public int m_146907_() { return Mth.m_14107_(z); }

    /** getFeetBlockState */
    public net.minecraft.world.level.block.state.BlockState m_146900_() { return level.m_8055_(m_20183_()); }

    /** setPosRaw */
    public void m_20343_(double px, double py, double pz) { this.x = px; this.y = py; this.z = pz; }

    /** moveTo(x, y, z) */
    public void m_6027_(double px, double py, double pz) { m_7678_(px, py, pz, yRot, xRot); }

    /** moveTo(Vec3) */
    public void m_146884_(Vec3 v) { m_6027_(v.f_82479_, v.f_82480_, v.f_82481_); }

    /** teleportRelative */
    public void m_246847_(double dx, double dy, double dz) { m_6021_(x + dx, y + dy, z + dz); }

    /** reapplyPosition */
    public void m_20090_() { m_6034_(x, y, z); }

    /** checkInsideBlocks: tells each block the entity stands in that it is inside */
    protected void m_20101_() {
        AABB box = m_20191_().m_82406_(1.0E-7);
        BlockPos min = BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), max = BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_);
        for (int bx = min.m_123341_(); bx <= max.m_123341_(); bx++)
            for (int by = min.m_123342_(); by <= max.m_123342_(); by++)
                for (int bz = min.m_123343_(); bz <= max.m_123343_(); bz++) {
                    BlockPos p = new BlockPos(bx, by, bz);
                    net.minecraft.world.level.block.state.BlockState st = level.m_8055_(p);
                    if (!st.m_60795_()) st.m_60682_(level, p, this);
                }
    }

    /** isColliding: whether the block's box touches this entity's box */
    public boolean m_20039_(BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        // The whole block cube is tested here, not the block's collision shape as in Minecraft, so
        // slabs, fences and blocks with no collision at all count as full cubes.
        return !state.m_60795_() && new AABB(pos).m_82381_(m_20191_());
    }

    /** gameEvent: nothing listens to game events here */
    public void m_146850_(net.minecraft.world.level.gameevent.GameEvent event) {
    }

    /** playSound: sound is not played */
    public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
    }

    /** isFlapping */
    public boolean m_142039_() { return false; }

    /** causeFallDamage */
    public boolean m_142535_(float distance, float multiplier, net.minecraft.world.damagesource.DamageSource source) { return false; }

    /** push(x, y, z) */
    public void m_5997_(double dx, double dy, double dz) { m_20256_(motion.m_82520_(dx, dy, dz)); f_19812_ = true; }

    /** push(entity): moves both apart */
    public void m_7334_(Entity other) {
        // Entities with noPhysics are pushed too. Minecraft skips the push when either entity has
        // noPhysics or both ride the same vehicle.
        double dx = other.x - x, dz = other.z - z;
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01) {
            d = Math.sqrt(d);
            dx /= d; dz /= d;
            double f = Math.min(1.0, 1.0 / d);
            dx *= f * 0.05; dz *= f * 0.05;
            if (m_6094_()) m_5997_(-dx, 0.0, -dz);
            if (other.m_6094_()) other.m_5997_(dx, 0.0, dz);
        }
    }

    /** canCollideWith */
    public boolean m_7337_(Entity other) { return other.m_5829_() && !m_20365_(other); }
    /** canBeCollidedWith */
    public boolean m_5829_() { return false; }
    /** isPassengerOfSameVehicle */
    public boolean m_20365_(Entity other) { return false; }
    /** isPushable */
    public boolean m_6094_() { return false; }
    /** isPickable */
    public boolean m_6087_() { return false; }
    /** isIgnoringBlockTriggers */
    public boolean m_6090_() { return false; }
    /** isAttackable */
    public boolean m_6097_() { return true; }
    /** canChangeDimensions */
    public boolean m_6072_() { return true; }
    /** shouldRenderAtSqrDistance */
    public boolean m_6783_(double distance) { double d = m_20191_().m_82309_() * 64.0; return distance < d * d; }

    /** playerTouch */
    public void m_6123_(net.minecraft.world.entity.player.Player player) {
    }

    /** interact */
    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { return net.minecraft.world.InteractionResult.PASS; }

    /** startSeenByPlayer */
    public void m_6452_(net.minecraft.server.level.ServerPlayer player) {
    }

    /** stopSeenByPlayer */
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) {
    }

    /** handleEntityEvent */
    public void m_7822_(byte id) {
    }

    /** getDimensions */
    public EntityDimensions m_6972_(Pose p) { return type.m_20680_(); }

    /** canEnterPose */
    public boolean m_217003_(Pose p) { return true; }

    /** getEyeHeight(pose) */
    public float m_20236_(Pose p) { return m_6972_(p).f_20378_ * 0.85F; }

    /** spawnAtLocation(stack, yOffset) */
    @javax.annotation.Nullable
    public net.minecraft.world.entity.item.ItemEntity m_5552_(net.minecraft.world.item.ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) return null;
        // No pickup delay is set and Forge's captured drops are bypassed. Minecraft gives the item
        // its default pickup delay before adding it.
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, x, y + yOffset, z, stack);
        level.m_7967_(item);
        return item;
    }

    /** getEyePosition */
    public Vec3 m_146892_() { return m_20299_(1.0F); }

    /** getViewYRot */
    public float m_5675_(float partialTick) { return yRot; }
    /** getViewXRot */
    public float m_5686_(float partialTick) { return xRot; }

    /** isPassenger: riding is not modelled */
    public boolean m_20159_() { return m_20202_() != null; }

    /** getVehicle */
    @javax.annotation.Nullable
    public Entity m_20202_() { return null; }

    /** shouldRiderSit (Forge) */
    public boolean shouldRiderSit() { return true; }

    /** isInvisible */
    public boolean m_20145_() { return invisible; }
    private boolean invisible;

    /** isInvisibleTo */
    public boolean m_20177_(net.minecraft.world.entity.player.Player player) { return m_20145_() && !player.m_5833_(); }

    /** checkDespawn */
    public void m_6043_() {
    }

    /** getArmorSlots: a plain entity wears nothing */
    public Iterable<net.minecraft.world.item.ItemStack> m_6168_() { return java.util.List.of(); }

    /** setItemSlot: a plain entity holds nothing */
    public void m_8061_(EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) {
    }

    /** getLightLevelDependentMagicValue: no light engine here, so daylight hours count as full light */
    public float m_213856_() {
        long time = level.m_46468_() % 24000L;
        return time < 13000L || time > 23000L ? 1.0F : 0.0F;
    }

    /**
     * The constants carry no flags here. In Minecraft, each reason also states whether the entity
     * is destroyed and whether it is saved.
     */
    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
