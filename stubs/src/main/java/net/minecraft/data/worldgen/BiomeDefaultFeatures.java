// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** The vanilla feature groups a biome can take, each adding vanilla placed features (by key) to a step. */
public class BiomeDefaultFeatures {
    @SuppressWarnings("unchecked")
    static ResourceKey<PlacedFeature> placed(String name) { return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", name)); }

    private static void add(BiomeGenerationSettings.Builder builder, GenerationStep.Decoration step, String... features) {
        for (String f : features) builder.m_255155_(step, placed(f));
    }

    /** addDefaultCarversAndLakes */
    public static void m_194720_(BiomeGenerationSettings.Builder builder) {
        builder.m_255308_(GenerationStep.Carving.AIR, Carvers.f_126848_);
        builder.m_255308_(GenerationStep.Carving.AIR, Carvers.f_194741_);
        builder.m_255308_(GenerationStep.Carving.AIR, Carvers.f_126849_);
        add(builder, GenerationStep.Decoration.LAKES, "lake_lava_underground", "lake_lava_surface");
    }

    /** addDefaultCrystalFormations */
    public static void m_176857_(BiomeGenerationSettings.Builder builder) { add(builder, GenerationStep.Decoration.LOCAL_MODIFICATIONS, "amethyst_geode"); }

    /** addDefaultUndergroundVariety */
    public static void m_126810_(BiomeGenerationSettings.Builder builder) {
        add(builder, GenerationStep.Decoration.UNDERGROUND_ORES, "ore_dirt", "ore_gravel", "ore_granite_upper", "ore_granite_lower",
                "ore_diorite_upper", "ore_diorite_lower", "ore_andesite_upper", "ore_andesite_lower", "ore_tuff");
    }

    /** addDefaultSprings */
    public static void m_126765_(BiomeGenerationSettings.Builder builder) { add(builder, GenerationStep.Decoration.FLUID_SPRINGS, "spring_water", "spring_lava"); }

    /** addSurfaceFreezing */
    public static void m_126771_(BiomeGenerationSettings.Builder builder) { add(builder, GenerationStep.Decoration.TOP_LAYER_MODIFICATION, "freeze_top_layer"); }

    /** addDefaultOres */
    public static void m_126814_(BiomeGenerationSettings.Builder builder) {
        add(builder, GenerationStep.Decoration.UNDERGROUND_ORES, "ore_coal_upper", "ore_coal_lower", "ore_iron_upper", "ore_iron_middle",
                "ore_iron_small", "ore_gold", "ore_gold_lower", "ore_redstone", "ore_redstone_lower", "ore_diamond", "ore_diamond_large",
                "ore_diamond_buried", "ore_lapis", "ore_lapis_buried", "ore_copper");
    }

    /** addDefaultMushrooms */
    public static void m_126730_(BiomeGenerationSettings.Builder builder) { add(builder, GenerationStep.Decoration.VEGETAL_DECORATION, "brown_mushroom_normal", "red_mushroom_normal"); }

    /** addForestFlowers */
    public static void m_126706_(BiomeGenerationSettings.Builder builder) { add(builder, GenerationStep.Decoration.VEGETAL_DECORATION, "forest_flowers"); }

    /** addFerns */
    public static void m_126828_(BiomeGenerationSettings.Builder builder) { add(builder, GenerationStep.Decoration.VEGETAL_DECORATION, "patch_large_fern"); }

    /** addDefaultExtraVegetation */
    public static void m_126745_(BiomeGenerationSettings.Builder builder) { add(builder, GenerationStep.Decoration.VEGETAL_DECORATION, "patch_sugar_cane", "patch_pumpkin"); }
}
