package talvetec.bleachreborn.world.dimension;

import java.util.List;
import java.util.Optional;
import java.util.OptionalLong;

import com.mojang.datafixers.util.Pair;

import talvetec.bleachreborn.world.biomes.ModBiomes;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;

/**
 * Keys and data-generation bootstraps for the mod's three dimensions. Each level key shares its
 * path with the level stem that creates it, so the level only exists once the stem's data is
 * loaded.
 */
public class ModDimensions {
    public static final ResourceKey<Level> SOUL_LEVEL_KEY = levelKey("soul_society");
    public static final ResourceKey<Level> HOLLOW_LEVEL_KEY = levelKey("hueco_mundo");
    public static final ResourceKey<Level> INNER_WORLD_LEVEL_KEY = levelKey("inner_world");

    /**
     * Effects location of Hueco Mundo's dimension type. The client registers its sky under this
     * id, and hollow spawn rules compare a level's effects against it.
     */
    public static final ResourceLocation HOLLOW_SKY = new ResourceLocation("bleachreborn", "hollow_sky");

    /**
     * Each stem key reuses its level key's location, e.g. bleachreborn:hueco_mundo in both
     * registries. Renaming one without the other leaves the level key with no dimension.
     */
    private static final ResourceKey<LevelStem> SOUL_STEM = ResourceKey.m_135785_(Registries.f_256862_, SOUL_LEVEL_KEY.m_135782_());
    private static final ResourceKey<LevelStem> HOLLOW_STEM = ResourceKey.m_135785_(Registries.f_256862_, HOLLOW_LEVEL_KEY.m_135782_());
    private static final ResourceKey<LevelStem> INNER_WORLD_STEM = ResourceKey.m_135785_(Registries.f_256862_, INNER_WORLD_LEVEL_KEY.m_135782_());

    /**
     * The _type suffix keeps type keys apart from the stem and level names.
     */
    private static final ResourceKey<DimensionType> SOUL_TYPE = typeKey("soul_society_type");
    private static final ResourceKey<DimensionType> HOLLOW_TYPE = typeKey("hueco_mundo_type");
    private static final ResourceKey<DimensionType> INNER_WORLD_TYPE = typeKey("inner_world_type");

    /**
     * The Soul Society and Hueco Mundo span y -64..319: the Seireitei import fills y 96..284 and
     * its holding floor sits at y 305. Hueco Mundo is held at midnight (18000) under its own sky,
     * and beds do not work there. The Inner World spans y 0..255, is held at noon (6000) and
     * spawns no monsters.
     */
    public static void bootstrapType(BootstapContext<DimensionType> context) {
        // minY -64 plus height 384 makes the top y 319. minY and height must stay multiples of 16,
        // which DimensionType checks. An empty fixed time keeps the normal day cycle.
        context.m_255272_(SOUL_TYPE, new DimensionType(OptionalLong.empty(), true, false, false, true, 1.0,
                true, false, -64, 384, 384, BlockTags.f_13058_, BuiltinDimensionTypes.f_223542_, 0.0f,
                new DimensionType.MonsterSettings(false, false, UniformInt.m_146622_(0, 7), 0)));
        // HOLLOW_SKY is passed as the effects location here, which is what the client sky and the
        // spawn rules match on.
        context.m_255272_(HOLLOW_TYPE, new DimensionType(OptionalLong.of(18000L), true, false, false, false, 1.0,
                false, false, -64, 384, 384, BlockTags.f_13058_, HOLLOW_SKY, 0.0f,
                new DimensionType.MonsterSettings(false, false, UniformInt.m_146622_(0, 7), 0)));
        // minY 0 and height 256 give y 0..255.
        context.m_255272_(INNER_WORLD_TYPE, new DimensionType(OptionalLong.of(6000L), true, false, false, false, 1.0,
                false, false, 0, 256, 256, BlockTags.f_13058_, BuiltinDimensionTypes.f_223542_, 0.0f,
                new DimensionType.MonsterSettings(false, false, ConstantInt.m_146483_(0), 0)));
    }

    /**
     * The Soul Society is overworld terrain under the single soul_forest biome. Hueco Mundo uses
     * its own dry terrain and spreads the six hollow biomes by climate. The Inner World is an empty
     * flat world of the void biome; InnerWorldArena builds everything in it.
     */
    public static void bootstrapStem(BootstapContext<LevelStem> context) {
        // These lookups resolve against the data being generated, so SOUL_TYPE and the other keys
        // must be registered by bootstrapType and ModNoiseSettings.
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);
        HolderGetter<DimensionType> types = context.m_255420_(Registries.f_256787_);
        HolderGetter<NoiseGeneratorSettings> noiseSettings = context.m_255420_(Registries.f_256932_);

        context.m_255272_(SOUL_STEM, new LevelStem(types.m_255043_(SOUL_TYPE),
                new NoiseBasedChunkGenerator(new FixedBiomeSource(biomes.m_255043_(ModBiomes.SOUL)),
                        noiseSettings.m_255043_(NoiseGeneratorSettings.f_64432_))));

        // The climate list is passed in directly, so hollowBiomes alone decides which biomes Hueco
        // Mundo has.
        context.m_255272_(HOLLOW_STEM, new LevelStem(types.m_255043_(HOLLOW_TYPE),
                new NoiseBasedChunkGenerator(MultiNoiseBiomeSource.m_274596_(new Climate.ParameterList<>(hollowBiomes(biomes))),
                        noiseSettings.m_255043_(ModNoiseSettings.HUECO_MUNDO))));

        // No layers are added, so every chunk is empty. No structure sets are overridden.
        context.m_255272_(INNER_WORLD_STEM, new LevelStem(types.m_255043_(INNER_WORLD_TYPE),
                new FlatLevelSource(new FlatLevelGeneratorSettings(Optional.empty(), biomes.m_255043_(Biomes.f_48173_), List.of()))));
    }

    /**
     * Cold areas are dunes (dry) or the hollow sphere (humid); warm areas are wastes (dry) or the
     * Menos forest (humid). Strongly eroded ground becomes chasms, and underground (depth
     * 0.2..0.9) becomes the quartz caverns. A biome is picked by the nearest climate point.
     */
    private static List<Pair<Climate.ParameterPoint, Holder<Biome>>> hollowBiomes(HolderGetter<Biome> biomes) {
        // The parameters go in the order temperature, humidity, continentalness, erosion, depth,
        // weirdness, so "low, low" is cold and dry.
        Climate.Parameter full = Climate.Parameter.m_186822_(-1.0f, 1.0f);
        Climate.Parameter low = Climate.Parameter.m_186822_(-1.0f, 0.0f);
        Climate.Parameter high = Climate.Parameter.m_186822_(0.0f, 1.0f);
        // The surface biomes stop at erosion -0.6. At or below that, chasms match exactly and the
        // others do not.
        Climate.Parameter uneroded = Climate.Parameter.m_186822_(-0.6f, 1.0f);
        // Depth between the two points goes to the nearer one. Depth 0.05 keeps the surface biome,
        // while depth 0.15 is nearer 0.2 and gives quartz caverns.
        Climate.Parameter surface = Climate.Parameter.m_186820_(0.0f);
        // List order does not pick a biome; only climate distance does.
        return List.of(
                Pair.of(new Climate.ParameterPoint(low, low, full, uneroded, surface, full, 0L), biomes.m_255043_(ModBiomes.HOLLOW_DUNES)),
                Pair.of(new Climate.ParameterPoint(low, high, full, uneroded, surface, full, 0L), biomes.m_255043_(ModBiomes.HOLLOW)),
                Pair.of(new Climate.ParameterPoint(high, low, full, uneroded, surface, full, 0L), biomes.m_255043_(ModBiomes.HOLLOW_WASTES)),
                Pair.of(new Climate.ParameterPoint(high, high, full, uneroded, surface, full, 0L), biomes.m_255043_(ModBiomes.MENOS_FOREST)),
                Pair.of(new Climate.ParameterPoint(full, full, full, Climate.Parameter.m_186822_(-1.0f, -0.6f), surface, full, 0L),
                        biomes.m_255043_(ModBiomes.HOLLOW_CHASMS)),
                Pair.of(new Climate.ParameterPoint(full, full, full, full, Climate.Parameter.m_186822_(0.2f, 0.9f), full, 0L),
                        biomes.m_255043_(ModBiomes.QUARTZ_CAVERNS)));
    }

    private static ResourceKey<Level> levelKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("bleachreborn", name));
    }

    private static ResourceKey<DimensionType> typeKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256787_, new ResourceLocation("bleachreborn", name));
    }
}
