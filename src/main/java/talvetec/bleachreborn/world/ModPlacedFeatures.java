/*
 * Declares the resource keys of the mod's placed features and, during data-generation bootstrap,
 * binds each key to a configured feature plus a list of placement modifiers. Keys are built when
 * the class loads through registerKey. bootstrap looks each configured feature up by its
 * ModConfiguredFeatures key and stores it through the private register helper. ModBiomes attaches
 * biomes to these same keys, so renaming a key's path changes what those biomes resolve.
 */
package talvetec.bleachreborn.world;

import java.util.List;

import talvetec.bleachreborn.init.ModBlocks;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class ModPlacedFeatures {
    /**
     * Each path becomes an id in the bleachreborn namespace, e.g. "hollow_diamond_placed" gives
     * bleachreborn:hollow_diamond_placed inside the placed-feature registry.
     */
    public static final ResourceKey<PlacedFeature> HOLLOW_DIAMOND_PLACED_KEY = registerKey("hollow_diamond_placed");
    public static final ResourceKey<PlacedFeature> HOLLOW_GOLD_PLACED_KEY = registerKey("hollow_gold_placed");
    public static final ResourceKey<PlacedFeature> HOLLOW_EMERALD_PLACED_KEY = registerKey("hollow_emerald_placed");
    public static final ResourceKey<PlacedFeature> ARRANCAR_ESSENCE_PLACED_KEY = registerKey("arrancar_essence_placed");
    public static final ResourceKey<PlacedFeature> HOLLOW_HOLE_PLACED_KEY = registerKey("hollow_hole_placed");
    public static final ResourceKey<PlacedFeature> HOLLOW_TREE_PLACED_KEY = registerKey("hollow_tree_placed");
    public static final ResourceKey<PlacedFeature> SOUL_QUARTZ_BUSH_PLACED_KEY = registerKey("soul_quartz_bush_placed");
    public static final ResourceKey<PlacedFeature> HUECO_SOUL_QUARTZ_ORE_PLACED_KEY = registerKey("hueco_soul_quartz_ore_placed");
    public static final ResourceKey<PlacedFeature> SOUL_PLATFORM_PLACED_KEY = registerKey("soul_platform_placed");
    public static final ResourceKey<PlacedFeature> HUECO_MUNDO_LANDMARKS_PLACED_KEY = registerKey("hueco_mundo_landmarks_placed");
    public static final ResourceKey<PlacedFeature> ASHIDO_SPAWN_KEY = registerKey("ashido_spawn_key");

    public static void bootstrap(BootstapContext<PlacedFeature> context) {
        // All configured-feature lookups below go through this getter taken from the bootstrap
        // context, so they resolve against the configured features produced in the same data run.
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.m_255420_(Registries.f_256911_);

        // The three hollow ores share identical settings: count argument 2 and a height range from
        // -64 to 80. Changing one entry affects only that ore.
        register(context, HOLLOW_DIAMOND_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_HOLLOW_DIAMOND_KEY),
                ModOrePlacement.rareOrePlacement(2, HeightRangePlacement.m_191692_(
                        VerticalAnchor.m_158922_(-64),
                        VerticalAnchor.m_158922_(80))));
        register(context, HOLLOW_GOLD_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_HOLLOW_GOLD_KEY),
                ModOrePlacement.rareOrePlacement(2, HeightRangePlacement.m_191692_(
                        VerticalAnchor.m_158922_(-64),
                        VerticalAnchor.m_158922_(80))));
        register(context, HOLLOW_EMERALD_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_HOLLOW_EMERALD_KEY),
                ModOrePlacement.rareOrePlacement(2, HeightRangePlacement.m_191692_(
                        VerticalAnchor.m_158922_(-64),
                        VerticalAnchor.m_158922_(80))));
        // Arrancar essence uses a larger count argument of 3 and the same -64 floor, but its range
        // reaches up to 256.
        register(context, ARRANCAR_ESSENCE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_ARRANCAR_ESSENCE_KEY),
                ModOrePlacement.rareOrePlacement(3, HeightRangePlacement.m_191692_(
                        VerticalAnchor.m_158922_(-64),
                        VerticalAnchor.m_158922_(256))));
        // Modifiers run in list order, and each works on the positions left by the one before it.
        // The one-in-24 rarity check comes first, so most attempts stop before they are spread in
        // the chunk, given a height and filtered by biome. The height range uses a different
        // HeightRangePlacement factory and a different lower-anchor factory than the ore entries.
        register(context, HOLLOW_HOLE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_HOLLOW_HOLE_KEY),
                List.of(RarityFilter.m_191900_(24), InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(6), VerticalAnchor.m_158922_(30)),
                        BiomeFilter.m_191561_()));
        // The count helper gets (3, 0.1f, 2): usually 3 attempts, with a one-in-ten chance of 2
        // more, giving 5. The soul quartz block is fetched with get() during bootstrap, so the
        // block registry must already be populated here.
        register(context, HOLLOW_TREE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_HOLLOW_TREE_KEY),
                VegetationPlacements.m_195481_(PlacementUtils.m_195364_(3, 0.1f, 2),
                        ModBlocks.SOUL_QUARTZ_BLOCK.get()));
        // Bushes get exactly 2 attempts per chunk, spread horizontally, moved to the heightmap
        // surface by the shared PlacementUtils modifier, and finally filtered by biome.
        register(context, SOUL_QUARTZ_BUSH_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_QUARTZ_BUSH_KEY),
                List.of(CountPlacement.m_191628_(2), InSquarePlacement.m_191715_(),
                        PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
        // The common-ore helper gets count 20 over -48 to 56, built with the same height factory
        // as the hollow hole rather than the one used by the rare ores.
        register(context, HUECO_SOUL_QUARTZ_ORE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.HUECO_SOUL_QUARTZ_ORE_KEY),
                ModOrePlacement.commonOrePlacement(20, HeightRangePlacement.m_191680_(
                        VerticalAnchor.m_158922_(-48),
                        VerticalAnchor.m_158922_(56))));
        // Both entries get an empty modifier list, so no count, spread, height or biome filter is
        // added to them here.
        register(context, SOUL_PLATFORM_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.SOUL_PLATFORM_KEY), List.of());
        register(context, HUECO_MUNDO_LANDMARKS_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.HUECO_MUNDO_LANDMARKS_KEY), List.of());
    }

    /**
     * Builds a key in the placed-feature registry. Only the path varies, and the namespace is
     * fixed to bleachreborn.
     */
    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("bleachreborn", name));
    }

    /**
     * List.copyOf stores an unmodifiable copy, so later changes to a caller's list don't reach the
     * placed feature. A null element makes it throw NullPointerException.
     */
    private static void register(BootstapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
                                 Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        context.m_255272_(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }
}
