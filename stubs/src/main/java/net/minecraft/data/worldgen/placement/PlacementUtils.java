// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.worldgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.stream.Stream;

/** Shared placement pieces of the vanilla placed features. */
public class PlacementUtils {
    /** HEIGHTMAP_WORLD_SURFACE: moves the position onto the world-generation surface */
    public static final PlacementModifier f_195354_ = onHeightmap(Heightmap.Types.WORLD_SURFACE_WG);
    /** HEIGHTMAP_OCEAN_FLOOR */
    public static final PlacementModifier HEIGHTMAP_OCEAN_FLOOR = onHeightmap(Heightmap.Types.OCEAN_FLOOR);

    /** a modifier that puts the position on top of a heightmap column (none if the column is empty) */
    public static PlacementModifier onHeightmap(Heightmap.Types type) {
        return new PlacementModifier() {
            @Override
            public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
                int y = context.m_191831_().m_6924_(type, pos.m_123341_(), pos.m_123343_());
                return y > context.m_191831_().m_141937_() ? Stream.of(new BlockPos(pos.m_123341_(), y, pos.m_123343_())) : Stream.empty();
            }
        };
    }

    /** a modifier that keeps the position only when the test holds for it */
    public static PlacementModifier filter(BiPredicate<PlacementContext, BlockPos> test) {
        return new PlacementModifier() {
            @Override
            public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
                return test.test(context, pos) ? Stream.of(pos) : Stream.empty();
            }
        };
    }

    /**
     * countExtra: base placements, plus extra more with the given chance. The chance must be 1/N
     * for a whole N, as in the game (weights N-1 : 1).
     */
    public static PlacementModifier m_195364_(int base, float chance, int extra) {
        float inverse = 1.0F / chance;
        if (Math.abs(inverse - (int) inverse) > 1.0E-5F) throw new IllegalStateException("Chances can only be represented with denominators of whole numbers: " + chance);
        int weightBase = (int) inverse - 1;
        return CountPlacement.m_191630_(new IntProvider() {
            @Override
            public int m_214085_(RandomSource random) { return random.m_188503_(weightBase + 1) < weightBase ? base : base + extra; }

            @Override
            public int m_142739_() { return base; }

            @Override
            public int m_142737_() { return base + extra; }

            @Override
            public String toString() { return "weighted_list[" + base + "x" + weightBase + ", " + (base + extra) + "x1]"; }
        });
    }

    /** inlinePlaced: a placed feature made on the spot from a feature, its settings and modifiers */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> inlinePlaced(F feature, FC config, PlacementModifier... modifiers) {
        return Holder.m_205709_(new PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(feature, config)), List.of(modifiers)));
    }

    /** onlyWhenEmpty: the feature placed only where the block is air */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> onlyWhenEmpty(F feature, FC config) {
        // isAir also passes cave air and void air; vanilla's only-in-air predicate matches the
        // plain air block alone.
        return inlinePlaced(feature, config, filter((context, pos) -> context.m_191831_().m_8055_(pos).m_60795_()));
    }
}
