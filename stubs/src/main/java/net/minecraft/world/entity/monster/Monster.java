// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

/** A hostile mob: leaves peaceful worlds and spawns in the dark. */
public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    /** isDarkEnoughToSpawn: no light engine here, so night time counts as dark */
    public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        // So a dark spot counts as dark only at night, unlike Minecraft.
        long time = level.m_6018_().m_46468_() % 24000L;
        return time >= 13000L && time <= 23000L;
    }

    /** checkMonsterSpawnRules */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return level.m_46791_() != Difficulty.PEACEFUL && m_219009_(level, pos, random) && Mob.m_217057_(type, level, reason, pos, random);
    }

    /** checkAnyLightMonsterSpawnRules */
    public static boolean m_219019_(EntityType<? extends Monster> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return level.m_46791_() != Difficulty.PEACEFUL && Mob.m_217057_(type, level, reason, pos, random);
    }

    @Override
    protected boolean m_213814_() { return true; }
}
