// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;

import javax.annotation.Nullable;

/** A level that can be read, written and have ticks scheduled in it. */
public interface LevelAccessor extends LevelReader, LevelSimulatedRW {
    /** scheduleTick(pos, block, delay) */
    void m_186460_(BlockPos pos, Block block, int delay);

    /** getRandom */
    RandomSource m_213780_();

    /** getServer */
    @Nullable
    MinecraftServer m_7654_();

    /** getDifficulty */
    net.minecraft.world.Difficulty m_46791_();

    @Override
    default boolean m_7433_(BlockPos pos, java.util.function.Predicate<net.minecraft.world.level.block.state.BlockState> test) { return test.test(m_8055_(pos)); }
}
