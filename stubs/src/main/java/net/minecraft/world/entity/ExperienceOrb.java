// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Experience lying in the level. */
public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

    public ExperienceOrb(Level level, double x, double y, double z, int value) { this(EntityType.f_20570_, level); m_6034_(x, y, z); this.value = value; }

    /** award: drops the amount as orbs, split like the game's sizes */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int v = m_20782_(amount);
            amount -= v;
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, v));
        }
    }

    /** getExperienceValue */
    public static int m_20782_(int amount) {
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int s : sizes) if (amount >= s) return s;
        return 1;
    }

    @Override
    public void m_6123_(net.minecraft.world.entity.player.Player player) {
        // No pickup delay or Mending repair, unlike Minecraft; all value goes at once.
        if (!m_9236_().f_46443_ && value > 0) { player.m_6756_(value); value = 0; m_146870_(); }
    }
}
