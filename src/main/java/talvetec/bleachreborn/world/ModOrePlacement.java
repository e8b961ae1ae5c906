package talvetec.bleachreborn.world;

import java.util.List;

import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

/**
 * Placement modifier lists shared by the ore placed features.
 */
public class ModOrePlacement {

    /**
     * The frequency modifier comes first, then a random spot inside the chunk, the height, and a
     * check that the biome really lists the feature.
     */
    private static List<PlacementModifier> orePlacement(PlacementModifier frequency, PlacementModifier height) {
        // Modifiers run in list order. The biome filter comes last so it checks the biome at the
        // final spot, after height has been chosen.
        return List.of(frequency, InSquarePlacement.m_191715_(), height, BiomeFilter.m_191561_());
    }

    /**
     * Placed count times in every chunk.
     */
    public static List<PlacementModifier> commonOrePlacement(int count, PlacementModifier height) {
        // A count of 0 places nothing.
        return orePlacement(CountPlacement.m_191628_(count), height);
    }

    /**
     * Placed once in one chunk out of chance, e.g. 2 gives about every second chunk.
     */
    public static List<PlacementModifier> rareOrePlacement(int chance, PlacementModifier height) {
        // The chance per chunk is 1/chance, so 1 places in every chunk.
        return orePlacement(RarityFilter.m_191900_(chance), height);
    }
}
