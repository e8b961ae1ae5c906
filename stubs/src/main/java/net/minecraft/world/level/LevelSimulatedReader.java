// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import java.util.function.Predicate;

/** The read side world generation may use while a tree or feature is being placed. */
public interface LevelSimulatedReader {
    /** isStateAtPosition */
    boolean m_7433_(BlockPos pos, Predicate<BlockState> test);
}
