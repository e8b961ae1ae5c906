// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import javax.annotation.Nullable;

/** Makes the damage sources of one level. */
public class DamageSources {
    private final DamageSource generic = new DamageSource(DamageTypes.f_268433_);
    private final DamageSource magic = new DamageSource(DamageTypes.MAGIC);
    private final DamageSource wither = new DamageSource(DamageTypes.WITHER);
    private final DamageSource outOfWorld = new DamageSource(DamageTypes.FELL_OUT_OF_WORLD);

    /** generic */
    public DamageSource m_269264_() { return generic; }

    public DamageSource magic() { return magic; }

    public DamageSource wither() { return wither; }

    public DamageSource fellOutOfWorld() { return outOfWorld; }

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

    /**
     * Always uses the explosion type here, where Minecraft picks the player-explosion type when
     * both entities are given.
     */
    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(DamageTypes.EXPLOSION, direct, causing); }
}
