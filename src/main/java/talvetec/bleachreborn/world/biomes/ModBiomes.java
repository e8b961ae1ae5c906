/*
 * Builds the data-generation definitions of seven biomes: six variants from one hollow template
 * and one soul forest. boostrap registers each key with the context. The template turns four flags
 * and two colors into spawn lists, carvers, placed features and visual settings, taking feature
 * keys from ModPlacedFeatures and entity types from ModEntities. Spawn entries call get() on
 * entity registry objects, so those must be populated when the bootstrap runs.
 */
package talvetec.bleachreborn.world.biomes;

import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.world.ModPlacedFeatures;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.Carvers;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;

public class ModBiomes {
    /**
     * The field name and the id path differ here: HOLLOW is stored as "hollow_sphere", just as
     * SOUL below is stored as "soul_forest".
     */
    public static final ResourceKey<Biome> HOLLOW = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("bleachreborn", "hollow_sphere"));
    public static final ResourceKey<Biome> HOLLOW_DUNES = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("bleachreborn", "hollow_dunes"));
    public static final ResourceKey<Biome> HOLLOW_WASTES = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("bleachreborn", "hollow_wastes"));
    public static final ResourceKey<Biome> MENOS_FOREST = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("bleachreborn", "menos_forest"));
    public static final ResourceKey<Biome> QUARTZ_CAVERNS = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("bleachreborn", "quartz_caverns"));
    public static final ResourceKey<Biome> HOLLOW_CHASMS = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("bleachreborn", "hollow_chasms"));
    public static final ResourceKey<Biome> SOUL = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("bleachreborn", "soul_forest"));

    /**
     * Positional flags follow the order trees, holes, bushes, heavenly, then the grass and foliage
     * colors. For example, MENOS_FOREST enables bushes and heavenly, skips holes and passes
     * 0x151515 and 0x080808.
     */
    public static void boostrap(BootstapContext<Biome> context) {
        context.m_255272_(HOLLOW, hollowBiome(context));
        context.m_255272_(HOLLOW_DUNES, hollowBiome(context, false, true, false, false, 0xD7D7D7, 0xC8C8C8));
        context.m_255272_(HOLLOW_WASTES, hollowBiome(context, false, false, true, false, 0x777777, 0x656565));
        context.m_255272_(MENOS_FOREST, hollowBiome(context, false, false, true, true, 0x151515, 0x080808));
        context.m_255272_(QUARTZ_CAVERNS, hollowBiome(context, false, false, true, true, 0xbfc7ce, 0xdde5ea));
        context.m_255272_(HOLLOW_CHASMS, hollowBiome(context, false, true, false, true, 0x351515, 0x170808));
        context.m_255272_(SOUL, soulBiome(context));
    }

    /**
     * Adds five vanilla default feature sets to the given builder. In this class only soulBiome
     * calls it, so the hollow template does not get these sets.
     */
    public static void globalOverworldGeneration(BiomeGenerationSettings.Builder builder) {
        BiomeDefaultFeatures.m_194720_(builder);
        BiomeDefaultFeatures.m_176857_(builder);
        BiomeDefaultFeatures.m_126810_(builder);
        BiomeDefaultFeatures.m_126765_(builder);
        BiomeDefaultFeatures.m_126771_(builder);
    }

    /**
     * Default variant with holes and bushes on, trees and heavenly off, and 0 passed as both the
     * grass and the foliage color.
     */
    public static Biome hollowBiome(BootstapContext<Biome> context) {
        return hollowBiome(context, false, true, true, false, 0, 0);
    }

    /**
     * trees, holes and bushes each gate one placed feature. heavenly raises the spawn builder's
     * float setting and the pack sizes. grass and foliage go straight into the special-effects
     * builder.
     */
    private static Biome hollowBiome(BootstapContext<Biome> context, boolean trees, boolean holes, boolean bushes, boolean heavenly, int grass, int foliage) {
        // The builder's float setting becomes 0.55 when heavenly is set and 0.35 otherwise.
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder()
                .m_48368_(heavenly ? 0.55f : 0.35f);

        // Pack sizes are larger when heavenly is set.
        int commonPackMin = heavenly ? 0x3 : 0x2;
        // Worked values: heavenly gives common packs of 3–6 and small packs of 2–4, otherwise 2–5
        // and 1–3. Spider, wolf, blaze and bat use the common range, and only the wasp uses the
        // small one.
        int commonPackMax = heavenly ? 0x6 : 0x5;
        int smallPackMin = heavenly ? 0x2 : 0x1;
        int smallPackMax = heavenly ? 0x4 : 0x3;

        // Weights are relative within a category. The eight monster weights add up to 130, so a
        // spider is picked about 28/130 ≈ 21.5% of the time and HOLLOW_ORE 5/130 ≈ 3.8%. The flags
        // change pack sizes, not weights.
        spawnBuilder.m_48376_(MobCategory.MONSTER,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_SPIDER.get(), 28, commonPackMin, commonPackMax));
        spawnBuilder.m_48376_(MobCategory.MONSTER,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_WOLF.get(), 24, commonPackMin, commonPackMax));
        spawnBuilder.m_48376_(MobCategory.MONSTER,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_BLAZE.get(), 20, commonPackMin, commonPackMax));
        spawnBuilder.m_48376_(MobCategory.MONSTER,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_WASP.get(), 18, smallPackMin, smallPackMax));
        spawnBuilder.m_48376_(MobCategory.MONSTER,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_SNAKE.get(), 14, 1, 2));
        spawnBuilder.m_48376_(MobCategory.MONSTER,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_STALKER.get(), 12, 1, 2));
        spawnBuilder.m_48376_(MobCategory.MONSTER,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_GOLEM.get(), 9, 1, 2));
        spawnBuilder.m_48376_(MobCategory.MONSTER,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_ORE.get(), 5, 1, 1));

        // The creature weights add up to 71, so Menos comes up about 2/71 ≈ 2.8% of the time and
        // Grimjow about 1/71 ≈ 1.4%, each always alone.
        spawnBuilder.m_48376_(MobCategory.CREATURE,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_BAT.get(), 24, commonPackMin, commonPackMax));
        spawnBuilder.m_48376_(MobCategory.CREATURE,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_FISHER.get(), 16, 1, 2));
        spawnBuilder.m_48376_(MobCategory.CREATURE,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_SMALL_LIZARD.get(), 28, 2, 4));
        spawnBuilder.m_48376_(MobCategory.CREATURE,
                new MobSpawnSettings.SpawnerData(ModEntities.HOLLOW_MENOS.get(), 2, 1, 1));
        spawnBuilder.m_48376_(MobCategory.CREATURE,
                new MobSpawnSettings.SpawnerData(ModEntities.GRIMJOW.get(), 1, 1, 1));

        // The builder receives registry lookups from the bootstrap context for the placed-feature
        // keys and the carver keys added below.
        BiomeGenerationSettings.Builder biomeBuilder =
                new BiomeGenerationSettings.Builder(context.m_255420_(Registries.f_256988_), context.m_255420_(Registries.f_257003_));

        // Carvers
        biomeBuilder.m_255308_(GenerationStep.Carving.AIR, Carvers.f_126848_);
        // All three vanilla carvers run in the AIR carving step for every hollow variant,
        // regardless of the flags.
        biomeBuilder.m_255308_(GenerationStep.Carving.AIR, Carvers.f_194741_);
        biomeBuilder.m_255308_(GenerationStep.Carving.AIR, Carvers.f_126849_);

        // Features
        biomeBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_ORES, ModPlacedFeatures.HOLLOW_EMERALD_PLACED_KEY);
        biomeBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_ORES, ModPlacedFeatures.HOLLOW_GOLD_PLACED_KEY);
        biomeBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_ORES, ModPlacedFeatures.HOLLOW_DIAMOND_PLACED_KEY);
        biomeBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_ORES, ModPlacedFeatures.ARRANCAR_ESSENCE_PLACED_KEY);
        biomeBuilder.m_255155_(GenerationStep.Decoration.UNDERGROUND_ORES, ModPlacedFeatures.HUECO_SOUL_QUARTZ_ORE_PLACED_KEY);

        // soulBiome calls these two sets in the same relative order, with one vegetation feature
        // between them, which keeps the order consistent across both biome kinds.
        BiomeDefaultFeatures.m_126814_(biomeBuilder);
        BiomeDefaultFeatures.m_126730_(biomeBuilder);

        // Tree and bush both go in VEGETAL_DECORATION, so when both flags are set the tree is
        // added first. Holes go in a separate step, LOCAL_MODIFICATIONS.
        if (trees) biomeBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, ModPlacedFeatures.HOLLOW_TREE_PLACED_KEY);
        if (holes) biomeBuilder.m_255155_(GenerationStep.Decoration.LOCAL_MODIFICATIONS, ModPlacedFeatures.HOLLOW_HOLE_PLACED_KEY);
        if (bushes) biomeBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, ModPlacedFeatures.SOUL_QUARTZ_BUSH_PLACED_KEY);
        // Landmarks are added to every hollow variant, whatever the flags.
        biomeBuilder.m_255155_(GenerationStep.Decoration.SURFACE_STRUCTURES, ModPlacedFeatures.HUECO_MUNDO_LANDMARKS_PLACED_KEY);

        // Every variant shares the same climate values and the same water, fog, sky and other
        // color settings. Only grass and foliage colors come from the arguments.
        return new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47611_(0f)
                .m_47609_(2.0f)
                .m_47601_(biomeBuilder.m_255380_())
                .m_47605_(spawnBuilder.m_48381_())
                .m_47603_(new BiomeSpecialEffects.Builder()
                        .m_48034_(4159204).m_48037_(329011).m_48040_(7907327)
                        .m_48045_(grass).m_48043_(foliage)
                        .m_48019_(12638463).m_48027_(AmbientMoodSettings.f_47387_)
                        .m_48018_())
                .m_47592_();
    }

    /**
     * Soul forest biome: the spawn builder gets no entries, so it spawns no mobs. Its features are
     * the soul platform plus vanilla default sets.
     */
    public static Biome soulBiome(BootstapContext<Biome> context) {
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        BiomeGenerationSettings.Builder biomeBuilder =
                new BiomeGenerationSettings.Builder(context.m_255420_(Registries.f_256988_), context.m_255420_(Registries.f_257003_));

        // Features
        biomeBuilder.m_255155_(GenerationStep.Decoration.SURFACE_STRUCTURES, ModPlacedFeatures.SOUL_PLATFORM_PLACED_KEY);

        globalOverworldGeneration(biomeBuilder);

        BiomeDefaultFeatures.m_126706_(biomeBuilder);
        BiomeDefaultFeatures.m_126828_(biomeBuilder);
        BiomeDefaultFeatures.m_126814_(biomeBuilder);
        // This single vanilla placed feature sits between the two default sets that the hollow
        // template also uses, matching their relative order there.
        biomeBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.f_195421_);
        BiomeDefaultFeatures.m_126730_(biomeBuilder);
        BiomeDefaultFeatures.m_126745_(biomeBuilder);

        // The first flag is true here, against false in the hollow template. The four shared
        // colors match the hollow biomes, but no grass or foliage color is set, so the builder's
        // own defaults apply.
        return new Biome.BiomeBuilder()
                .m_264558_(true)
                .m_47611_(0.8f)
                .m_47609_(0.7f)
                .m_47601_(biomeBuilder.m_255380_())
                .m_47605_(spawnBuilder.m_48381_())
                .m_47603_(new BiomeSpecialEffects.Builder()
                        .m_48034_(4159204).m_48037_(329011).m_48040_(7907327)
                        .m_48019_(12638463).m_48027_(AmbientMoodSettings.f_47387_)
                        .m_48018_())
                .m_47592_();
    }
}
