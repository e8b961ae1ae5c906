// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/** Lays out a tree's leaves around the points its trunk left for them. */
public abstract class FoliagePlacer {
    protected final IntProvider f_68519_;
    protected final IntProvider f_68520_;

    public FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.f_68519_ = radius;
        this.f_68520_ = offset;
    }

    /** foliagePlacerParts: the radius and offset fields every foliage placer saves */
    protected static <P extends FoliagePlacer> Products.P2<RecordCodecBuilder.Mu<P>, IntProvider, IntProvider> m_68573_(RecordCodecBuilder.Instance<P> instance) {
        return instance.group(IntProvider.m_146545_(0, 16).fieldOf("radius").forGetter(p -> p.f_68519_),
                IntProvider.m_146545_(0, 16).fieldOf("offset").forGetter(p -> p.f_68520_));
    }

    /** type */
    protected abstract FoliagePlacerType<?> m_5897_();

    /** createFoliage: with the offset drawn for this tree */
    public void m_225612_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius) {
        m_213633_(level, setter, random, config, maxFreeTreeHeight, attachment, foliageHeight, foliageRadius, f_68520_.m_214085_(random));
    }

    /** createFoliage */
    protected abstract void m_213633_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment, int foliageHeight, int foliageRadius, int offset);

    /** foliageHeight */
    public abstract int m_214116_(RandomSource random, int height, TreeConfiguration config);

    /** foliageRadius */
    public int m_214134_(RandomSource random) { return f_68519_.m_214085_(random); }

    /** shouldSkipLocation */
    protected abstract boolean m_214203_(RandomSource random, int localX, int localY, int localZ, int range, boolean large);

    /** shouldSkipLocationSigned */
    protected boolean m_214202_(RandomSource random, int localX, int localY, int localZ, int range, boolean large) {
        int dx, dz;
        if (large) {
            dx = Math.min(Math.abs(localX), Math.abs(localX - 1));
            dz = Math.min(Math.abs(localZ), Math.abs(localZ - 1));
        } else {
            dx = Math.abs(localX);
            dz = Math.abs(localZ);
        }
        return m_214203_(random, dx, localY, dz, range, large);
    }

    /** placeLeavesRow: a square row of leaves, less the corners the placer skips */
    protected void m_225628_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, BlockPos center, int range, int y, boolean large) {
        int extra = large ? 1 : 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int dx = -range; dx <= range + extra; dx++) {
            for (int dz = -range; dz <= range + extra; dz++) {
                if (m_214202_(random, dx, y, dz, range, large)) continue;
                pos.m_122178_(center.m_123341_() + dx, center.m_123342_() + y, center.m_123343_() + dz);
                m_272253_(level, setter, random, config, pos);
            }
        }
    }

    /** tryPlaceLeaf: only into air */
    protected static boolean m_272253_(LevelSimulatedReader level, FoliageSetter setter, RandomSource random, TreeConfiguration config, BlockPos pos) {
        // This stub places leaves only into air and never sets a waterlogged property, unlike the
        // game, which also accepts blocks that trees may replace and waterlogs leaves placed into
        // water.
        if (!level.m_7433_(pos, BlockState::m_60795_)) return false;
        setter.m_271838_(pos.m_7949_(), config.f_68188_.m_213972_(random, pos));
        return true;
    }

    /** Where a crown of leaves goes. */
    public static final class FoliageAttachment {
        private final BlockPos pos;
        private final int radiusOffset;
        private final boolean doubleTrunk;

        public FoliageAttachment(BlockPos pos, int radiusOffset, boolean doubleTrunk) {
            this.pos = pos;
            this.radiusOffset = radiusOffset;
            this.doubleTrunk = doubleTrunk;
        }

        /** pos */
        public BlockPos m_161451_() { return pos; }

        /** radiusOffset */
        public int m_68589_() { return radiusOffset; }

        /** doubleTrunk */
        public boolean m_68590_() { return doubleTrunk; }
    }

    public interface FoliageSetter {
        /** set */
        void m_271838_(BlockPos pos, BlockState state);

        /** isSet */
        boolean m_272245_(BlockPos pos);
    }
}
