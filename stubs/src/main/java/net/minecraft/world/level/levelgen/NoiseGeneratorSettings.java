// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import java.util.List;

/** How a noise generator shapes terrain; kept as data, the stand-in makes no noise terrain. */
public record NoiseGeneratorSettings(NoiseSettings f_64439_, BlockState f_64440_, BlockState f_64441_, Object f_209353_,
                                     SurfaceRules.RuleSource f_64443_, List<?> f_224370_, int f_64445_, boolean f_64446_,
                                     boolean f_158529_, boolean f_209354_, boolean f_188871_) {
    /** OVERWORLD */
    @SuppressWarnings("unchecked")
    public static final ResourceKey<NoiseGeneratorSettings> f_64432_ = ResourceKey.m_135785_(Registries.f_256932_, new ResourceLocation("overworld"));

    /** overworld: the settings of a plain overworld of stone and water, with the given surface rules left empty */
    public static NoiseGeneratorSettings overworld(Object context, boolean large, boolean amplified) {
        // The arguments are ignored and spawn target is empty; Minecraft builds its router and
        // spawn target from them.
        return new NoiseGeneratorSettings(NoiseSettings.f_224518_, Blocks.f_50069_.m_49966_(), Blocks.f_50016_.m_49966_(), "overworld_router",
                SurfaceRules.m_198272_(), List.of(), 63, false, true, true, false);
    }

    /** noiseSettings */
    public NoiseSettings f_64439_() { return f_64439_; }

    /** noiseRouter */
    public Object f_209353_() { return f_209353_; }

    /** spawnTarget */
    public List<?> f_224370_() { return f_224370_; }
}
