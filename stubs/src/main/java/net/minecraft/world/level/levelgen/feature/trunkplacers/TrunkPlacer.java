// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

import java.util.List;
import java.util.function.BiConsumer;

/** Lays out a tree's trunk and says where its leaves go. */
public abstract class TrunkPlacer {
    protected final int f_70263_;
    protected final int f_70264_;
    protected final int f_70265_;

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.f_70263_ = baseHeight;
        this.f_70264_ = heightRandA;
        this.f_70265_ = heightRandB;
    }

    /** trunkPlacerParts: the height fields every trunk placer saves */
    protected static <P extends TrunkPlacer> Products.P3<RecordCodecBuilder.Mu<P>, Integer, Integer, Integer> m_70305_(RecordCodecBuilder.Instance<P> instance) {
        return instance.group(Codec.intRange(0, 32).fieldOf("base_height").forGetter(p -> p.f_70263_),
                Codec.intRange(0, 24).fieldOf("height_rand_a").forGetter(p -> p.f_70264_),
                Codec.intRange(0, 24).fieldOf("height_rand_b").forGetter(p -> p.f_70265_));
    }

    /** type */
    protected abstract TrunkPlacerType<?> m_7362_();

    /** placeTrunk */
    public abstract List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, int height, BlockPos pos, TreeConfiguration config);

    /** getTreeHeight */
    public int m_226157_(RandomSource random) { return f_70263_ + random.m_188503_(f_70264_ + 1) + random.m_188503_(f_70265_ + 1); }

    /** placeLog: into air or replaceable plants only */
    protected boolean m_226187_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random, BlockPos pos, TreeConfiguration config) {
        // This stub never places a log over an existing log, which the game's trunk placer also
        // allows.
        if (!level.m_7433_(pos, s -> s.m_60795_() || s.m_247087_())) return false;
        setter.accept(pos.m_7949_(), config.f_68185_.m_213972_(random, pos));
        return true;
    }
}
