// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelWriter;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.List;

/** Something world generation places at an origin: an ore vein, a tree, a plant, a structure. */
public abstract class Feature<FC extends FeatureConfiguration> {
    /** ORE */
    public static final Feature<OreConfiguration> f_65731_ = register("ore", new Feature<>(null) {
        @Override
        public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
            OreConfiguration config = context.m_159778_();
            RandomSource random = context.m_225041_();
            BlockPos origin = context.m_159777_();
            WorldGenLevel level = context.m_159774_();
            int placed = 0;
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            // Unlike the game's ore feature, which lays a stretched vein and may drop blocks
            // exposed to air, this stub scatters up to size blocks in a cube of half-width
            // cbrt(size), at least 1, over at most twice size tries, and ignores the discard
            // chance.
            double r = Math.max(1.0, Math.cbrt(config.f_67839_));
            for (int i = 0; i < config.f_67839_ * 2 && placed < config.f_67839_; i++) {
                pos.m_122178_(origin.m_123341_() + (int) Math.round((random.m_188500_() * 2 - 1) * r), origin.m_123342_() + (int) Math.round((random.m_188500_() * 2 - 1) * r),
                        origin.m_123343_() + (int) Math.round((random.m_188500_() * 2 - 1) * r));
                BlockState current = level.m_8055_(pos);
                for (OreConfiguration.TargetBlockState target : config.f_161005_) {
                    if (target.f_161032_.m_213865_(current, random)) {
                        level.m_7731_(pos.m_7949_(), target.f_161033_, 2);
                        placed++;
                        break;
                    }
                }
            }
            return placed > 0;
        }
    });
    /** TREE */
    public static final Feature<TreeConfiguration> f_65760_ = register("tree", new Feature<>(null) {
        @Override
        public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> context) {
            TreeConfiguration config = context.m_159778_();
            WorldGenLevel level = context.m_159774_();
            RandomSource random = context.m_225041_();
            BlockPos origin = context.m_159777_();
            int height = config.f_68187_.m_226157_(random);
            // Unlike the game's tree feature, this stub does not use the minimum size to look for
            // free room and runs no tree decorators; it checks only the build height limits before
            // placing.
            if (origin.m_123342_() < level.m_141937_() + 1 || origin.m_123342_() + height + 1 > level.m_151558_()) return false;
            List<FoliagePlacer.FoliageAttachment> attachments = config.f_68187_.m_213934_(level, (p, s) -> level.m_7731_(p, s, 19), random, height, origin, config);
            int foliageHeight = config.f_68190_.m_214116_(random, height, config);
            FoliagePlacer.FoliageSetter setter = new FoliagePlacer.FoliageSetter() {
                @Override
                public void m_271838_(BlockPos pos, BlockState state) { level.m_7731_(pos, state, 19); }

                @Override
                public boolean m_272245_(BlockPos pos) { return level.m_8055_(pos).m_60795_(); }
            };
            for (FoliagePlacer.FoliageAttachment a : attachments) config.f_68190_.m_225612_(level, setter, random, config, height, a, foliageHeight, config.f_68190_.m_214134_(random));
            return true;
        }
    });
    /** SIMPLE_BLOCK */
    public static final Feature<SimpleBlockConfiguration> f_65741_ = register("simple_block", new Feature<>(null) {
        @Override
        public boolean m_142674_(FeaturePlaceContext<SimpleBlockConfiguration> context) {
            WorldGenLevel level = context.m_159774_();
            BlockPos origin = context.m_159777_();
            BlockState state = context.m_159778_().f_68069_().m_213972_(context.m_225041_(), origin);
            if (!level.m_8055_(origin).m_60795_() || !state.m_60710_(level, origin)) return false;
            level.m_7731_(origin, state, 2);
            return true;
        }
    });
    /** RANDOM_PATCH */
    public static final Feature<RandomPatchConfiguration> f_65763_ = register("random_patch", new Feature<>(null) {
        @Override
        public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
            RandomPatchConfiguration config = context.m_159778_();
            RandomSource random = context.m_225041_();
            BlockPos origin = context.m_159777_();
            int placed = 0;
            int xz = config.f_67903_() + 1, y = config.f_67904_() + 1;
            for (int i = 0; i < config.f_67902_(); i++) {
                BlockPos at = origin.m_7918_(random.m_188503_(xz) - random.m_188503_(xz), random.m_188503_(y) - random.m_188503_(y), random.m_188503_(xz) - random.m_188503_(xz));
                if (config.f_67905_().m_203334_().m_226357_(context.m_159774_(), context.m_159775_(), random, at)) placed++;
            }
            return placed > 0;
        }
    });

    private final Codec<FC> codec;

    /**
     * Each feature this stub registers passes a null codec, where the game's features carry one
     * for their configuration.
     */
    public Feature(Codec<FC> codec) { this.codec = codec; }

    private static <C extends FeatureConfiguration, F extends Feature<C>> F register(String name, F feature) {
        ForgeRegistry.<Feature<?>>of(Registries.f_256833_).register(new ResourceLocation("minecraft", name), feature);
        return feature;
    }

    /** place */
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    /** setBlock */
    protected void m_5974_(LevelWriter level, BlockPos pos, BlockState state) { level.m_7731_(pos, state, 3); }
}
