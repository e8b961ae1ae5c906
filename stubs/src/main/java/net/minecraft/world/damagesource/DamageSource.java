// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

/** A cause of damage: its type and the entities (or place) it came from. */
public class DamageSource {
    /**
     * Only the key is kept, so getMsgId gives its path (player_attack); the game reads the type's
     * own msgId (player).
     */
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;
    @Nullable private final Vec3 position;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.position = position;
    }

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) { this(type, directEntity, causingEntity, null); }

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }

    public DamageSource(ResourceKey<DamageType> type) { this(type, null, null, null); }

    /** is(key) */
    public boolean m_276093_(ResourceKey<DamageType> key) { return type == key; }

    /** getMsgId */
    public String m_19385_() { return type.m_135782_().m_135815_(); }

    /** getEntity: who caused it */
    @Nullable
    public Entity m_7639_() { return causingEntity; }

    /** getDirectEntity: what hit */
    @Nullable
    public Entity m_7640_() { return directEntity; }

    /** isIndirect */
    public boolean m_269014_() { return causingEntity != directEntity; }

    /** getSourcePosition */
    @Nullable
    public Vec3 m_7270_() {
        if (position != null) return position;
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    @Override
    public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
