package talvetec.bleachreborn.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import talvetec.bleachreborn.world.ModGenFeatures;

import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;

/**
 * Crown of the hollow tree: a flat, umbrella-like cap of two layers with the corners cut off.
 */
public class HollowFoliagePlacer extends FoliagePlacer {
    /**
     * Only radius and offset are encoded. The layer count is fixed by FOLIAGE_HEIGHT, not saved.
     */
    public static final Codec<HollowFoliagePlacer> CODEC = RecordCodecBuilder.create(instance ->
            m_68573_(instance).apply(instance, HollowFoliagePlacer::new));

    /**
     * Layers below the top one; 1 gives a cap two layers thick.
     */
    private static final int FOLIAGE_HEIGHT = 1;

    public HollowFoliagePlacer(IntProvider radius, IntProvider offset) {
        super(radius, offset);
    }

    @Override
    protected FoliagePlacerType<?> m_5897_() {
        // This type must be registered in ModGenFeatures, or the placer cannot be encoded.
        return ModGenFeatures.HOLLOW_FOLIAGE_PLACER.get();
    }

    /**
     * The top layer is one block narrower than the layers under it, e.g. radius 2 gives a 3x3 top
     * over a 5x5 layer.
     */
    @Override
    protected void m_213633_(LevelSimulatedReader level, FoliagePlacer.FoliageSetter foliageSetter, RandomSource random,
                             TreeConfiguration config, int maxFreeTreeHeight, FoliagePlacer.FoliageAttachment attachment,
                             int foliageHeight, int foliageRadius, int offset) {
        // The range is inclusive, so foliageHeight 1 gives two layers: offset and offset - 1.
        for (int y = offset; y >= offset - foliageHeight; y--) {
            // The attachment's radius offset widens every layer. Clamping to 0 turns a radius-0
            // top into a single block instead of skipping it.
            int radius = Math.max(foliageRadius + attachment.m_68589_() - (y == offset ? 1 : 0), 0);
            this.m_225628_(level, foliageSetter, random, config, attachment.m_161451_(), radius, y, attachment.m_68590_());
        }
    }

    @Override
    public int m_214116_(RandomSource random, int height, TreeConfiguration config) {
        // Random and trunk height are ignored, so every crown has the same thickness.
        return FOLIAGE_HEIGHT;
    }

    /**
     * Skips the four corners of each layer, so the cap looks round.
     */
    @Override
    protected boolean m_214203_(RandomSource random, int localX, int localY, int localZ, int range, boolean large) {
        // x and z hold distances from the centre, so only the four corners drop out. Radius 2
        // leaves 21 of 25 blocks, and a 3x3 top leaves a plus of 5. Range 0 keeps its single
        // block.
        return range > 0 && localX == range && localZ == range;
    }
}
