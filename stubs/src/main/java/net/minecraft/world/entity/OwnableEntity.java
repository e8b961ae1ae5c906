// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import java.util.UUID;

/** An entity with an owner. */
public interface OwnableEntity {
    /** getOwnerUUID */
    @Nullable
    UUID m_21805_();

    /** level */
    net.minecraft.world.level.Level m_9236_();

    /** getOwner */
    @Nullable
    default LivingEntity m_269323_() {
        UUID id = m_21805_();
        if (id == null) return null;
        // Any living entity counts here; the game looks up only players.
        for (Entity e : m_9236_().getAllEntities()) if (e instanceof LivingEntity l && id.equals(e.m_20148_())) return l;
        return null;
    }
}
