package talvetec.bleachreborn.world.gen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import talvetec.bleachreborn.world.ModGenFeatures;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * Trunk of the hollow tree: a straight column with bare branches that climb outwards from its
 * upper half. The top and every branch tip carry a crown.
 */
public class HollowTrunkPlacer extends TrunkPlacer {
    public static final Codec<HollowTrunkPlacer> CODEC = RecordCodecBuilder.create(instance ->
            m_70305_(instance).apply(instance, HollowTrunkPlacer::new));

    /**
     * {x, z} steps of the four possible branch directions.
     */
    private static final int[][] BRANCH_DIRECTIONS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    public HollowTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return ModGenFeatures.HOLLOW_TRUNK_PLACER.get();
    }

    /**
     * The ground under the trunk is kept as it is (sand or quartz in Hueco Mundo), so no dirt is
     * placed below the tree.
     */
    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter,
                                                           RandomSource random, int height, BlockPos pos, TreeConfiguration config) {
        // Logs fill y 0 to height-1 above pos, so the top crown at pos+height sits just above the
        // last log.
        for (int y = 0; y < height; y++) {
            this.m_226187_(level, blockSetter, random, pos.m_6630_(y), config);
        }

        List<FoliagePlacer.FoliageAttachment> crowns = new ArrayList<>();
        crowns.add(new FoliagePlacer.FoliageAttachment(pos.m_6630_(height), 0, false));

        // Each direction grows a branch on a coin flip. A branch starts in the upper half of the
        // trunk and rises one block for every two it reaches out, e.g. length 3 ends 3 out, 1 up.
        for (int[] direction : BRANCH_DIRECTIONS) {
            if (random.m_188499_()) continue;
            // The argument never drops below 1, so heights 1 to 3 still pass 1 rather than 0 or
            // less. The start always lands on a trunk log. For height 8 it is 4 plus a draw below
            // 3; for height 3 it is 1.
            int start = height / 2 + random.m_188503_(Math.max(1, height / 2 - 1));
            int length = 2 + random.m_188503_(2);
            BlockPos tip = pos.m_6630_(start);
            for (int step = 1; step <= length; step++) {
                // Odd steps stay level, so every branch leaves the trunk sideways before it
                // climbs.
                tip = tip.m_7918_(direction[0], step % 2 == 0 ? 1 : 0, direction[1]);
                this.m_226187_(level, blockSetter, random, tip, config);
            }
            // Branch crowns are one block narrower than the top crown.
            crowns.add(new FoliagePlacer.FoliageAttachment(tip.m_7494_(), -1, false));
        }
        // The top crown always comes first, followed by zero to four branch crowns in the order of
        // BRANCH_DIRECTIONS.
        return crowns;
    }
}
