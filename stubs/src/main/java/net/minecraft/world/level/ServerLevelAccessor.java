// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    /** getLevel */
    ServerLevel m_6018_();

    /** getEntitiesOfClass: asks the level this accessor stands for */
    default <T extends net.minecraft.world.entity.Entity> java.util.List<T> m_45976_(Class<T> type, net.minecraft.world.phys.AABB box) { return m_6018_().m_45976_(type, box); }
}
