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
public abstract class Entity extends CapabilityProvider {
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

    /** getScoreboardName */
    public String m_6302_() { return uuid.toString(); }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
    }

    /** tick */
    public void m_8119_() {
        f_19797_++;
        if (!motion.equals(Vec3.f_82478_)) m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
    }

    /** saveWithoutId */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        tag.m_128365_("Pos", doubles(x, y, z));
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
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

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
