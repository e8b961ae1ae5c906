// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

import java.util.List;

/** An ore vein: which blocks it may replace with what, and its size. */
public class OreConfiguration implements FeatureConfiguration {
    /** targetStates */
    public final List<TargetBlockState> f_161005_;
    /** size */
    public final int f_67839_;
    /** discardChanceOnAirExposure */
    public final float f_161006_;

    public OreConfiguration(List<TargetBlockState> targets, int size, float discardChanceOnAirExposure) {
        this.f_161005_ = List.copyOf(targets);
        this.f_67839_ = size;
        this.f_161006_ = discardChanceOnAirExposure;
    }

    public OreConfiguration(List<TargetBlockState> targets, int size) { this(targets, size, 0.0F); }

    /** target */
    public static TargetBlockState m_161021_(RuleTest target, BlockState state) { return new TargetBlockState(target, state); }

    public static class TargetBlockState {
        /** target */
        public final RuleTest f_161032_;
        /** state */
        public final BlockState f_161033_;

        TargetBlockState(RuleTest target, BlockState state) { this.f_161032_ = target; this.f_161033_ = state; }
    }
}
