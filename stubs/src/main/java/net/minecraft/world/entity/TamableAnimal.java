// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;
import java.util.Optional;
import java.util.UUID;

/** An animal that can be tamed: tame flag, sitting and owner id, all synced. */
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    /** DATA_FLAGS_ID */
    protected static final EntityDataAccessor<Byte> f_21798_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    /** DATA_OWNERUUID_ID */
    protected static final EntityDataAccessor<Optional<UUID>> f_21799_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(f_21798_, (byte) 0);
        f_19804_.m_135372_(f_21799_, Optional.empty());
    }

    /** isTame */
    public boolean m_21824_() { return (f_19804_.m_135370_(f_21798_) & 4) != 0; }

    /** setTame */
    public void m_7105_(boolean tame) {
        byte b = f_19804_.m_135370_(f_21798_);
        // Unlike Minecraft, changing the tame flag here is not followed by a call to the
        // reassessTameGoals hook that subclasses can override.
        f_19804_.m_135381_(f_21798_, (byte) (tame ? b | 4 : b & ~4));
    }

    /** setInSittingPose */
    public void m_21837_(boolean sitting) {
        byte b = f_19804_.m_135370_(f_21798_);
        f_19804_.m_135381_(f_21798_, (byte) (sitting ? b | 1 : b & ~1));
    }

    /** isOrderedToSit */
    public boolean m_21827_() { return orderedToSit; }

    /** getOwnerUUID */
    @Override
    @Nullable
    public UUID m_21805_() { return f_19804_.m_135370_(f_21799_).orElse(null); }

    /** setOwnerUUID */
    public void m_21816_(@Nullable UUID id) { f_19804_.m_135381_(f_21799_, Optional.ofNullable(id)); }

    /** isOwnedBy */
    public boolean m_21830_(LivingEntity entity) { return entity == m_269323_(); }

    /** wantsToAttack */
    public boolean m_7757_(LivingEntity target, LivingEntity owner) { return true; }

    @Override
    public boolean m_6779_(LivingEntity target) { return !m_21830_(target) && super.m_6779_(target); }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (m_21805_() != null) tag.m_128362_("Owner", m_21805_());
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only an "Owner" stored as a UUID is read here, whereas Minecraft also converts an owner
        // saved as a player-name string.
        if (tag.m_128403_("Owner")) { m_21816_(tag.m_128342_("Owner")); m_7105_(true); }
        orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
