// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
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

    /** getLastHurtByMob */
    @Nullable
    LivingEntity m_21188_();
    /** setLastHurtByMob */
    void m_6703_(@Nullable LivingEntity mob);
    /** setLastHurtByPlayer */
    void m_6598_(@Nullable Player player);
    /** setTarget */
    void m_6710_(@Nullable LivingEntity target);
    /** canAttack */
    boolean m_6779_(LivingEntity target);
    /** getTarget */
    @Nullable
    LivingEntity m_5448_();

    /** addPersistentAngerSaveData */
    default void m_21678_(CompoundTag tag) {
        tag.m_128405_("AngerTime", m_6784_());
        if (m_6120_() != null) tag.m_128362_("AngryAt", m_6120_());
    }

    /** readPersistentAngerSaveData */
    default void m_147285_(Level level, CompoundTag tag) {
        m_7870_(tag.m_128451_("AngerTime"));
        if (tag.m_128403_("AngryAt")) m_6925_(tag.m_128342_("AngryAt"));
    }

    /** updatePersistentAnger */
    default void m_21666_(net.minecraft.server.level.ServerLevel level, boolean updateAnger) {
        LivingEntity target = m_5448_();
        UUID angryAt = m_6120_();
        if ((target == null || target.m_21224_()) && angryAt != null && level.m_8791_(angryAt) instanceof Mob) { m_21662_(); return; }
        if (target != null && !java.util.Objects.equals(angryAt, target.m_20148_())) { m_6925_(target.m_20148_()); m_6825_(); }
        if (m_6784_() > 0 && (target == null || target.m_6095_() != EntityType.f_20532_ || !updateAnger)) {
            m_7870_(m_6784_() - 1);
            if (m_6784_() == 0) m_21662_();
        }
    }

    /** isAngryAt */
    default boolean m_21674_(LivingEntity entity) {
        if (!m_6779_(entity)) return false;
        return entity.m_6095_() == EntityType.f_20532_ && m_21670_(entity.m_9236_()) ? true : entity.m_20148_().equals(m_6120_());
    }

    /** isAngryAtAllPlayers */
    default boolean m_21670_(Level level) { return level.m_46469_().m_46207_(GameRules.RULE_UNIVERSAL_ANGER) && m_21660_() && m_6120_() == null; }

    /** isAngry */
    default boolean m_21660_() { return m_6784_() > 0; }

    /** playerDied */
    default void m_21676_(Player player) {
        if (player.m_9236_().m_46469_().m_46207_(GameRules.RULE_FORGIVE_DEAD_PLAYERS) && player.m_20148_().equals(m_6120_())) m_21662_();
    }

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
