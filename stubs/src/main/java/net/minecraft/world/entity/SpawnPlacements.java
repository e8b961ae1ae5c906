// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

import java.util.HashMap;
import java.util.Map;

/** Where each entity type may spawn naturally and the check it must pass. */
public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    record Data(Heightmap.Types heightmap, Type placement, SpawnPredicate<?> predicate) {}

    /** register (Forge's SpawnPlacementRegisterEvent feeds this) */
    public static <T extends Entity> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A second registration replaces the first here, while vanilla register throws on a
        // duplicate.
        DATA.put(type, new Data(heightmap, placement, predicate));
    }

    /** the registered check of a type, or null */
    public static SpawnPredicate<?> predicateOf(EntityType<?> type) { Data d = DATA.get(type); return d == null ? null : d.predicate; }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        /** test */
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }
}
