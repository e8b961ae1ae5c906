// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event where mods set where their entity types spawn. */
public class SpawnPlacementRegisterEvent extends Event {
    public SpawnPlacementRegisterEvent() {}

    /**
     * Forge collects these registrations and applies them only after the event has been posted,
     * but this stub writes each one into SpawnPlacements at once.
     */
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        if (operation == Operation.OR && SpawnPlacements.predicateOf(type) != null) {
            @SuppressWarnings("unchecked") SpawnPlacements.SpawnPredicate<T> old = (SpawnPlacements.SpawnPredicate<T>) SpawnPlacements.predicateOf(type);
            SpawnPlacements.SpawnPredicate<T> both = (t, l, r, p, rnd) -> old.m_217080_(t, l, r, p, rnd) || predicate.m_217080_(t, l, r, p, rnd);
            SpawnPlacements.m_21754_(type, placement, heightmap, both);
        } else if (operation == Operation.AND && SpawnPlacements.predicateOf(type) != null) {
            @SuppressWarnings("unchecked") SpawnPlacements.SpawnPredicate<T> old = (SpawnPlacements.SpawnPredicate<T>) SpawnPlacements.predicateOf(type);
            SpawnPlacements.SpawnPredicate<T> both = (t, l, r, p, rnd) -> old.m_217080_(t, l, r, p, rnd) && predicate.m_217080_(t, l, r, p, rnd);
            SpawnPlacements.m_21754_(type, placement, heightmap, both);
        } else {
            SpawnPlacements.m_21754_(type, placement, heightmap, predicate);
        }
    }

    public enum Operation { OR, AND, REPLACE }
}
