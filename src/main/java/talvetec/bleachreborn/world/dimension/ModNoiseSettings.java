package talvetec.bleachreborn.world.dimension;

import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.VerticalAnchor;

/**
 * Data-generation keys and bootstrap for the terrain settings of this mod's dimensions. The Soul
 * Society uses vanilla overworld terrain and the Inner World is flat, so only Hueco Mundo has its
 * own settings.
 */
public class ModNoiseSettings {
    public static final ResourceKey<NoiseGeneratorSettings> HUECO_MUNDO = ResourceKey.m_135785_(Registries.f_256932_,
            new ResourceLocation("bleachreborn", "hueco_mundo"));

    /**
     * Hueco Mundo keeps the overworld's terrain shape and spawn search, but it is dry: air fills
     * every space below sea level, and neither aquifers nor ore veins generate. The surface is
     * white sand over stone.
     */
    public static void bootstrap(BootstapContext<NoiseGeneratorSettings> context) {
        // This starts from vanilla overworld settings, neither large nor amplified. Only the noise
        // settings, router and spawn target are reused.
        NoiseGeneratorSettings overworld = NoiseGeneratorSettings.overworld(context, false, false);
        // Sea level is 63, and the default fluid is air, so space below y 63 stays empty. The
        // flags keep mob generation on and the legacy random source off.
        context.m_255272_(HUECO_MUNDO, new NoiseGeneratorSettings(overworld.f_64439_(),
                Blocks.f_50069_.m_49966_(), Blocks.f_50016_.m_49966_(),
                overworld.f_209353_(), hollowSurface(), overworld.f_224370_(),
                63, false, false, false, false));
    }

    /**
     * Bedrock fades in over the lowest five blocks. Above the preliminary surface the top block
     * and the few blocks under it are white sand; everything else stays stone.
     */
    private static SurfaceRules.RuleSource hollowSurface() {
        // get() means WHITE_SAND must already be registered when this runs.
        SurfaceRules.RuleSource whiteSand = SurfaceRules.m_189390_(ModBlocks.WHITE_SAND.get().m_49966_());
        // The sequence stops at the first rule that matches, so bedrock wins over sand. Anything
        // no rule matches keeps the default stone. With minY -64, bedrock is certain at -64 and
        // gone by -59.
        return SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(SurfaceRules.m_189403_("bedrock_floor", VerticalAnchor.m_158921_(), VerticalAnchor.m_158930_(5)),
                        SurfaceRules.m_189390_(Blocks.f_50752_.m_49966_())),
                SurfaceRules.m_189394_(SurfaceRules.m_189425_(), SurfaceRules.m_198272_(
                        SurfaceRules.m_189394_(SurfaceRules.f_189375_, whiteSand),
                        SurfaceRules.m_189394_(SurfaceRules.f_189376_, whiteSand))));
    }
}
