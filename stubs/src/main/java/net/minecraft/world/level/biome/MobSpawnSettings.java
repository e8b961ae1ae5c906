// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Which mobs a biome spawns, by category, with their weights and pack sizes. */
public class MobSpawnSettings {
    /** EMPTY_MOB_LIST */
    public static final MobSpawnSettings f_48327_ = new Builder().m_48381_();

    private final float creatureProbability;
    private final Map<MobCategory, List<SpawnerData>> spawners;

    MobSpawnSettings(float creatureProbability, Map<MobCategory, List<SpawnerData>> spawners) {
        this.creatureProbability = creatureProbability;
        this.spawners = spawners;
    }

    public static class SpawnerData {
        /** type */
        public final EntityType<?> f_48404_;
        /** minCount */
        public final int f_48405_;
        /** maxCount */
        public final int f_48406_;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            // The type is stored as given here. The game swaps a type of the MISC category for the
            // pig.
            this.f_48404_ = type;
            this.weight = weight;
            this.f_48405_ = minCount;
            this.f_48406_ = maxCount;
        }

        @Override
        public String toString() { return f_48404_ + "*(" + f_48405_ + "-" + f_48406_ + "):" + weight; }
    }

    public static class Builder {
        private final Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);
        private float creatureGenerationProbability = 0.1F;

        /** addSpawn */
        public Builder m_48376_(MobCategory category, SpawnerData data) {
            spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        /** creatureGenerationProbability */
        public Builder m_48368_(float probability) { creatureGenerationProbability = probability; return this; }

        /** build */
        public MobSpawnSettings m_48381_() {
            // The map holds only categories that got a spawn, so a lookup for any other category
            // gives null. The game's map holds every category, with an empty list where there are
            // no spawns.
            Map<MobCategory, List<SpawnerData>> copy = new EnumMap<>(MobCategory.class);
            spawners.forEach((k, v) -> copy.put(k, List.copyOf(v)));
            return new MobSpawnSettings(creatureGenerationProbability, copy);
        }
    }
}
