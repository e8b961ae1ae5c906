package talvetec.bleachreborn.world;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Data-generation keys and bootstrap for this mod's Forge biome modifiers, which add the mod's
 * content to biomes it does not own.
 */
public class ModBiomeModifiers {
    /**
     * The key path add_hollow_ores becomes the generated data file name under the bleachreborn
     * namespace.
     */
    public static final ResourceKey<BiomeModifier> ADD_HOLLOW_ORES = registerKey("add_hollow_ores");

    /**
     * The hollow biomes list these ores themselves; this modifier adds the same four rare ores to
     * every overworld biome.
     */
    public static void bootstrap(BootstapContext<BiomeModifier> context) {
        // Each of the four placed feature keys below has to be registered by ModPlacedFeatures'
        // bootstrap.
        HolderGetter<PlacedFeature> placedFeatures = context.m_255420_(Registries.f_256988_);
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);

        // Biomes are picked by tag, so any biome carrying that tag gets the ores. They generate in
        // the UNDERGROUND_ORES step alongside vanilla ores.
        context.m_255272_(ADD_HOLLOW_ORES, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(BiomeTags.f_215817_),
                HolderSet.m_205809_(
                        placedFeatures.m_255043_(ModPlacedFeatures.HOLLOW_DIAMOND_PLACED_KEY),
                        placedFeatures.m_255043_(ModPlacedFeatures.HOLLOW_GOLD_PLACED_KEY),
                        placedFeatures.m_255043_(ModPlacedFeatures.HOLLOW_EMERALD_PLACED_KEY),
                        placedFeatures.m_255043_(ModPlacedFeatures.ARRANCAR_ESSENCE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
    }

    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS, new ResourceLocation("bleachreborn", name));
    }
}
