// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

/** Makes the damage sources of one level. */
public class DamageSources {
    private final DamageSource generic = new DamageSource(DamageTypes.f_268433_);
    private final DamageSource magic = new DamageSource(DamageTypes.MAGIC);
    private final DamageSource wither = new DamageSource(DamageTypes.WITHER);
    private final DamageSource fall = new DamageSource(DamageTypes.f_268671_);
    private final DamageSource inWall = new DamageSource(DamageTypes.f_268612_);
    private final DamageSource outOfWorld = new DamageSource(DamageTypes.FELL_OUT_OF_WORLD);
    private final DamageSource onFire = new DamageSource(DamageTypes.ON_FIRE);

    public DamageSource source(ResourceKey<DamageType> type) { return new DamageSource(type); }

    public DamageSource source(ResourceKey<DamageType> type, @Nullable Entity entity) { return new DamageSource(type, entity); }

    public DamageSource source(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(type, direct, causing); }

    /** generic */
    public DamageSource m_269264_() { return generic; }

    public DamageSource magic() { return magic; }

    public DamageSource wither() { return wither; }

    public DamageSource fall() { return fall; }

    public DamageSource inWall() { return inWall; }

    public DamageSource fellOutOfWorld() { return outOfWorld; }

    public DamageSource onFire() { return onFire; }

    public DamageSource lightningBolt() { return new DamageSource(DamageTypes.f_268450_); }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.f_268566_, mob); }

    /** playerAttack */
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.f_268464_, player); }

    /** indirectMagic */
    public DamageSource m_269036_(Entity source, @Nullable Entity causing) { return new DamageSource(DamageTypes.INDIRECT_MAGIC, source, causing); }

    /** thrown */
    public DamageSource m_269390_(Entity thrown, @Nullable Entity thrower) { return new DamageSource(DamageTypes.THROWN, thrown, thrower); }

    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource(DamageTypes.ARROW, arrow, owner); }

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(DamageTypes.EXPLOSION, direct, causing); }

    public DamageSource badRespawnPointExplosion(Vec3 pos) { return new DamageSource(DamageTypes.EXPLOSION, pos); }
}
