package talvetec.bleachreborn.world.gen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.ReplaceSphereConfiguration;

/**
 * Carves a round hole: every block of the target state inside a sphere around the origin becomes
 * the replacement state. Other blocks, such as ores or sand, are left standing in the hole.
 */
public class HollowHoleFeature extends Feature<ReplaceSphereConfiguration> {

    public HollowHoleFeature(Codec<ReplaceSphereConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<ReplaceSphereConfiguration> context) {
        ReplaceSphereConfiguration config = context.m_159778_();
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        // The radius is drawn once per hole, e.g. 3..6 from the configured uniform range.
        int radius = config.m_161096_().m_214085_(random);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        boolean carved = false;

        // The loops walk a cube of side 2r+1 and keep only the points inside the sphere. For
        // example, r = 6 tests 13³ = 2197 positions.
        for (int dy = -radius; dy <= radius; dy++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dx = -radius; dx <= radius; dx++) {
                    // The bound is inclusive, so points exactly r away are carved. With r = 3,
                    // (3,0,0) stays in but (2,2,2) is dropped because 4+4+4 = 12 > 9.
                    if (dx * dx + dy * dy + dz * dz > radius * radius) continue;
                    pos.m_122178_(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
                    if (level.m_8055_(pos).m_60713_(config.f_68037_.m_60734_())) {
                        this.m_5974_(level, pos, config.f_68038_);
                        carved = true;
                    }
                }
            }
        }
        // Reports false when nothing matched, e.g. a hole placed wholly in air.
        return carved;
    }
}
