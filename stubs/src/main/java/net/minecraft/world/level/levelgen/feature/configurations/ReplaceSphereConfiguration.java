// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockState;

/** Replace one block with another within a sphere of a sampled radius. */
public class ReplaceSphereConfiguration implements FeatureConfiguration {
    /** CODEC: block states are kept as they are, the radius as an int provider */
    public static final Codec<ReplaceSphereConfiguration> f_68036_ = RecordCodecBuilder.create(i -> i.group(
            Codec.<BlockState>of(s -> s, d -> (BlockState) d).fieldOf("target").forGetter(c -> c.f_68037_),
            Codec.<BlockState>of(s -> s, d -> (BlockState) d).fieldOf("state").forGetter(c -> c.f_68038_),
            IntProvider.m_146545_(0, 12).fieldOf("radius").forGetter(c -> c.radius)).apply(i, ReplaceSphereConfiguration::new));

    /** targetState */
    public final BlockState f_68037_;
    /** replaceState */
    public final BlockState f_68038_;
    private final IntProvider radius;

    public ReplaceSphereConfiguration(BlockState target, BlockState state, IntProvider radius) {
        this.f_68037_ = target;
        this.f_68038_ = state;
        this.radius = radius;
    }

    /** radius */
    public IntProvider m_161096_() { return radius; }
}
