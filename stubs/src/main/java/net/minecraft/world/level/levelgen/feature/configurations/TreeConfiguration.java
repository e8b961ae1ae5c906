// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

/** How a tree is made: trunk and foliage blocks and the placers that lay them out. */
public class TreeConfiguration implements FeatureConfiguration {
    /** trunkProvider */
    public final BlockStateProvider f_68185_;
    /** trunkPlacer */
    public final TrunkPlacer f_68187_;
    /** foliageProvider */
    public final BlockStateProvider f_68188_;
    /** foliagePlacer */
    public final FoliagePlacer f_68190_;
    /** minimumSize */
    public final FeatureSize f_68186_;
    /** ignoreVines */
    public final boolean f_68194_;
    /** forceDirt */
    public final boolean f_161213_;

    protected TreeConfiguration(BlockStateProvider trunk, TrunkPlacer trunkPlacer, BlockStateProvider foliage, FoliagePlacer foliagePlacer, FeatureSize size, boolean ignoreVines, boolean forceDirt) {
        this.f_68185_ = trunk; this.f_68187_ = trunkPlacer; this.f_68188_ = foliage; this.f_68190_ = foliagePlacer;
        this.f_68186_ = size; this.f_68194_ = ignoreVines; this.f_161213_ = forceDirt;
    }

    public static class TreeConfigurationBuilder {
        private final BlockStateProvider trunkProvider;
        private final TrunkPlacer trunkPlacer;
        private final BlockStateProvider foliageProvider;
        private final FoliagePlacer foliagePlacer;
        private final FeatureSize minimumSize;
        /**
         * No method here sets ignoreVines or forceDirt, so every built configuration has both
         * false; the game's builder has setters for both and also carries dirt, root and decorator
         * settings, which this stub lacks.
         */
        private boolean ignoreVines;
        private boolean forceDirt;

        public TreeConfigurationBuilder(BlockStateProvider trunk, TrunkPlacer trunkPlacer, BlockStateProvider foliage, FoliagePlacer foliagePlacer, FeatureSize size) {
            this.trunkProvider = trunk; this.trunkPlacer = trunkPlacer; this.foliageProvider = foliage; this.foliagePlacer = foliagePlacer; this.minimumSize = size;
        }

        /** build */
        public TreeConfiguration m_68251_() { return new TreeConfiguration(trunkProvider, trunkPlacer, foliageProvider, foliagePlacer, minimumSize, ignoreVines, forceDirt); }
    }
}
