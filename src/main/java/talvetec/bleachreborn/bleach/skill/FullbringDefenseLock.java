/*
 * Stores a per-player deadline in persistent data, measured on the level's m_46467_ counter; lock
 * writes the deadline and canActivate allows a cast once the counter has reached it.
 */
package talvetec.bleachreborn.bleach.skill;

import net.minecraft.world.entity.player.Player;

public final class FullbringDefenseLock {
    private static final String LOCK_UNTIL = "BleachFullbringShieldLockUntil";

    private FullbringDefenseLock() {
    }

    public static boolean canActivate(Player target) {
        return target.getPersistentData().m_128454_(LOCK_UNTIL) <= target.m_9236_().m_46467_();
    }

    /**
     * For example, a duration of 80 stores the counter plus 180, and zero or negative durations
     * count as 1.
     */
    public static void lock(Player target, int activeDurationTicks) {
        // Locked for the active duration plus a 100-tick cooldown.
        target.getPersistentData().m_128356_(
                LOCK_UNTIL,
                target.m_9236_().m_46467_() + Math.max(1, activeDurationTicks) + 100L
        );
    }
}
