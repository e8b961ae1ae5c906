// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.event.entity.living;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Cancelable;

import javax.annotation.Nullable;

/** Events about a mob spawning. */
public abstract class MobSpawnEvent extends LivingEvent {
    private final ServerLevelAccessor level;
    private final double x, y, z;

    protected MobSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z) { super(mob); this.level = level; this.x = x; this.y = y; this.z = z; }

    @Override
    public Mob getEntity() { return (Mob) super.getEntity(); }
    public ServerLevelAccessor getLevel() { return level; }

    /** Fired before a mob's finalizeSpawn; cancelling skips it (and, when spawn is cancelled, the mob). */
    @Cancelable
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final MobSpawnType spawnType;
        private DifficultyInstance difficulty;
        @Nullable private SpawnGroupData spawnData;
        @Nullable private CompoundTag spawnTag;
        private boolean spawnCancelled;

        /**
         * The spawner argument is thrown away here, while Forge keeps it and returns it from
         * getSpawner.
         */
        public FinalizeSpawn(Mob mob, ServerLevelAccessor level, double x, double y, double z, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag spawnTag, @Nullable Object spawner) {
            super(mob, level, x, y, z);
            this.difficulty = difficulty; this.spawnType = spawnType; this.spawnData = spawnData; this.spawnTag = spawnTag;
        }

        public DifficultyInstance getDifficulty() { return difficulty; }
        @Nullable public SpawnGroupData getSpawnData() { return spawnData; }
        public void setSpawnCancelled(boolean c) { spawnCancelled = c; }
        public boolean isSpawnCancelled() { return spawnCancelled; }
    }
}
