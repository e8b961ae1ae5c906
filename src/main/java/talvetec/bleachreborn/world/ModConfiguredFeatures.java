/*
 * Builds, during data generation, one configured feature for each of the ten keys declared below:
 * four overworld ores with a stone and a deepslate variant, a single-variant soul quartz ore, a
 * sphere hole carved into stone, the hollow tree, a soul quartz bush patch and two features that
 * take no settings. registerKey makes the keys as the class initialises, before bootstrap can run.
 * bootstrap then pairs each key with a feature and a configuration and hands the result to the
 * context through register. Block and feature entries are fetched with get() inside bootstrap, so
 * those deferred registries must already be filled when it is called.
 */
package talvetec.bleachreborn.world;

import java.util.List;

import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.world.gen.HollowFoliagePlacer;
import talvetec.bleachreborn.world.gen.HollowTrunkPlacer;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.ReplaceSphereConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraftforge.registries.RegistryObject;

/**
 * Data-generation keys and bootstrap for this mod's configured features. ModPlacedFeatures looks
 * every key up by name, so each one must be registered in bootstrap.
 */
public class ModConfiguredFeatures {
    /**
     * Each key's path becomes the feature's id under the bleachreborn namespace, e.g.
     * hollow_diamond_ore gives bleachreborn:hollow_diamond_ore. The OVERWORLD prefix appears only
     * in the field names, so renaming a string changes the id that other data refers to.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_HOLLOW_DIAMOND_KEY = registerKey("hollow_diamond_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_HOLLOW_GOLD_KEY = registerKey("hollow_gold_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_HOLLOW_EMERALD_KEY = registerKey("hollow_emerald_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_ARRANCAR_ESSENCE_KEY = registerKey("arrancar_essence_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_HOLLOW_HOLE_KEY = registerKey("hollow_hole");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_HOLLOW_TREE_KEY = registerKey("hollow_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_QUARTZ_BUSH_KEY = registerKey("soul_quartz_bush");
    public static final ResourceKey<ConfiguredFeature<?, ?>> HUECO_SOUL_QUARTZ_ORE_KEY = registerKey("hueco_soul_quartz_ore");
    /**
     * In bootstrap the id soul_platform is paired with ModGenFeatures.SOUL_VOID_FEATURE, so the id
     * and the feature field do not share a name.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> SOUL_PLATFORM_KEY = registerKey("soul_platform");
    public static final ResourceKey<ConfiguredFeature<?, ?>> HUECO_MUNDO_LANDMARKS_KEY = registerKey("hueco_mundo_landmarks");

    public static void bootstrap(BootstapContext<ConfiguredFeature<?, ?>> context) {
        // Stone-type blocks take the plain ore, deepslate-type blocks the deepslate ore.
        RuleTest stone = new TagMatchTest(BlockTags.f_144266_);
        // A TagMatchTest lets an ore replace only blocks in its tag. A vein spot whose block is in
        // neither tag keeps that block, and which tag matches decides which block of the pair is
        // placed.
        RuleTest deepslate = new TagMatchTest(BlockTags.f_144267_);

        // The size is the most blocks one vein can hold.
        register(context, OVERWORLD_HOLLOW_DIAMOND_KEY, Feature.f_65731_,
                new OreConfiguration(ores(stone, deepslate, ModBlocks.HOLLOW_DIAMOND, ModBlocks.HOLLOW_DIAMOND_DEEPSLATE), 4));
        register(context, OVERWORLD_HOLLOW_GOLD_KEY, Feature.f_65731_,
                new OreConfiguration(ores(stone, deepslate, ModBlocks.HOLLOW_GOLD, ModBlocks.HOLLOW_GOLD_DEEPSLATE), 6));
        register(context, OVERWORLD_HOLLOW_EMERALD_KEY, Feature.f_65731_,
                new OreConfiguration(ores(stone, deepslate, ModBlocks.HOLLOW_EMERALD, ModBlocks.HOLLOW_EMERALD_DEEPSLATE), 3));
        register(context, OVERWORLD_ARRANCAR_ESSENCE_KEY, Feature.f_65731_,
                new OreConfiguration(ores(stone, deepslate, ModBlocks.ARRANCAR_ESSENCE, ModBlocks.ARRANCAR_ESSENCE_DEEPSLATE), 5));
        // Hueco Mundo's underground is plain stone, so its soul quartz has no deepslate variant.
        register(context, HUECO_SOUL_QUARTZ_ORE_KEY, Feature.f_65731_,
                new OreConfiguration(List.of(OreConfiguration.m_161021_(stone, ModBlocks.SOUL_QUARTZ_ORE.get().m_49966_())), 9));

        // Stone inside a sphere of radius 3..6 becomes air.
        register(context, OVERWORLD_HOLLOW_HOLE_KEY, ModGenFeatures.HOLLOW_HOLE_FEATURE.get(),
                new ReplaceSphereConfiguration(Blocks.f_50069_.m_49966_(), Blocks.f_50016_.m_49966_(), UniformInt.m_146622_(3, 6)));

        // Soul quartz trunk 7..12 tall (7 + 0..3 + 0..2) with crowns of radius 2.
        register(context, OVERWORLD_HOLLOW_TREE_KEY, Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191382_(ModBlocks.SOUL_QUARTZ_BLOCK.get()),
                new HollowTrunkPlacer(7, 3, 2),
                BlockStateProvider.m_191382_(ModBlocks.SOUL_QUARTZ_2.get()),
                new HollowFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0)),
                new TwoLayersFeatureSize(1, 0, 1)).m_68251_());

        // A patch of bushes; each bush is only placed where it can stay.
        register(context, OVERWORLD_QUARTZ_BUSH_KEY, Feature.f_65763_, FeatureUtils.m_206473_(Feature.f_65741_,
                new SimpleBlockConfiguration(BlockStateProvider.m_191382_(ModBlocks.SOUL_QUARTZ_BUSH.get()))));

        // These two features decide everything themselves and take no settings.
        register(context, SOUL_PLATFORM_KEY, ModGenFeatures.SOUL_VOID_FEATURE.get(), FeatureConfiguration.f_67737_);
        // Both no-settings features receive the same shared configuration constant. The generic
        // bound on register only compiles when a feature's configuration type matches that
        // constant's type.
        register(context, HUECO_MUNDO_LANDMARKS_KEY, ModGenFeatures.HUECO_MUNDO_LANDMARKS.get(), FeatureConfiguration.f_67737_);
    }

    /**
     * Builds an unmodifiable two-entry target list with the stone rule first. For example,
     * ores(stone, deepslate, HOLLOW_GOLD, HOLLOW_GOLD_DEEPSLATE) maps stone-tagged blocks to
     * hollow gold and deepslate-tagged blocks to its deepslate form. The get() calls need both
     * blocks to be registered already.
     */
    private static List<OreConfiguration.TargetBlockState> ores(RuleTest stone, RuleTest deepslate,
                                                                RegistryObject<Block> ore, RegistryObject<Block> deepslateOre) {
        return List.of(OreConfiguration.m_161021_(stone, ore.get().m_49966_()),
                OreConfiguration.m_161021_(deepslate, deepslateOre.get().m_49966_()));
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        // Keys land in the configured-feature registry; each field initialiser above calls this
        // once, in declaration order.
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("bleachreborn", name));
    }

    /**
     * Tying FC to F makes pairing a feature with the wrong configuration type a compile error.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(BootstapContext<ConfiguredFeature<?, ?>> context,
                                                                                       ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC configuration) {
        // Wraps the pair in a ConfiguredFeature and registers it in the context under the given
        // key; every registration in bootstrap goes through here.
        context.m_255272_(key, new ConfiguredFeature<>(feature, configuration));
    }
}
