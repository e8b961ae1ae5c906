// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.worldgen.placement;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

import java.util.List;

/** Vanilla vegetation placements: keys of the vanilla ones, and the tree placement recipe. */
public class VegetationPlacements {
    /** TREES_PLAINS */
    @SuppressWarnings("unchecked")
    public static final ResourceKey<PlacedFeature> f_195421_ = ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", "trees_plains"));

    /**
     * treePlacement: the count modifier, a random spot in the chunk, no deeper than 0 blocks under
     * water, on the ocean-floor heightmap, in a biome that lists the feature, and only where the
     * sapling block could survive.
     */
    public static List<PlacementModifier> m_195481_(PlacementModifier count, Block sapling) {
        return List.of(count, InSquarePlacement.m_191715_(),
                PlacementUtils.filter((context, pos) -> context.m_191831_().m_6924_(Heightmap.Types.OCEAN_FLOOR, pos.m_123341_(), pos.m_123343_())
                        >= context.m_191831_().m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_())),
                PlacementUtils.HEIGHTMAP_OCEAN_FLOOR, BiomeFilter.m_191561_(),
                PlacementUtils.filter((context, pos) -> sapling.m_49966_().m_60710_(context.m_191831_(), pos)));
    }
}
