// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** Whether a block state may be replaced. */
public abstract class RuleTest {
    /** test */
    public abstract boolean m_213865_(BlockState state, RandomSource random);
}
