// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;
import java.util.UUID;

/** A mob that is angry at someone for a while. */
public interface NeutralMob {
    /** getRemainingPersistentAngerTime */
    int m_6784_();
    /** setRemainingPersistentAngerTime */
    void m_7870_(int time);
    /** getPersistentAngerTarget */
    @Nullable
    UUID m_6120_();
    /** setPersistentAngerTarget */
    void m_6925_(@Nullable UUID target);
    /** startPersistentAngerTimer */
    void m_6825_();

    /** setLastHurtByMob */
    void m_6703_(@Nullable LivingEntity mob);
    /** setTarget */
    void m_6710_(@Nullable LivingEntity target);
    /** canAttack */
    boolean m_6779_(LivingEntity target);

    /** isAngryAt */
    default boolean m_21674_(LivingEntity entity) {
        if (!m_6779_(entity)) return false;
        return entity.m_6095_() == EntityType.f_20532_ && m_21670_(entity.m_9236_()) ? true : entity.m_20148_().equals(m_6120_());
    }

    /** isAngryAtAllPlayers */
    default boolean m_21670_(Level level) { return level.m_46469_().m_46207_(GameRules.RULE_UNIVERSAL_ANGER) && m_21660_() && m_6120_() == null; }

    /** isAngry */
    default boolean m_21660_() { return m_6784_() > 0; }

    /** forgetCurrentTargetAndRefreshUniversalAnger */
    default void m_21661_() { m_21662_(); m_6825_(); }

    /** stopBeingAngry */
    default void m_21662_() {
        m_6703_(null);
        m_6925_(null);
        m_6710_(null);
        m_7870_(0);
    }
}
