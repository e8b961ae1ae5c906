/*
 * Registers spawn placement rules for the mod's naturally spawning entities when Forge fires
 * SpawnPlacementRegisterEvent. The single handler makes one register call per entity type, and
 * each call ties that type to a ground placement on the WORLD_SURFACE heightmap plus a spawn
 * predicate. Most hollows share BaseHollowMob::canSpawn. The Menos Grande, the small hollow lizard
 * and Grimmjow each get their own check, and the remaining human and soul entities use static
 * checks from the vanilla Mob and Monster classes. Every call uses Operation.REPLACE, so these
 * rules take the place of any placement already registered for the same type.
 */
package talvetec.bleachreborn.events;

import talvetec.bleachreborn.entities.hollow.BaseHollowMob;
import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;
import talvetec.bleachreborn.entities.human.EntityGrimmjow;
import talvetec.bleachreborn.entities.other.EntitySmallHollowLizard;
import talvetec.bleachreborn.init.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The handler listens on the MOD bus because SpawnPlacementRegisterEvent is a mod-bus event, so it
 * would never reach a handler on the default bus.
 */
@Mod.EventBusSubscriber(modid = "bleachreborn", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MobSpawnEvents {
    @SubscribeEvent
    public static void registerSpawn(SpawnPlacementRegisterEvent event) {
        // Writes to standard output each time this registration event fires, not each time a mob
        // spawns.
        System.out.println("Spawn placement registered");
        {
            // ON_GROUND means a spawn spot must suit a ground mob, and WORLD_SURFACE sets the
            // height the spawner samples. Each type comes from a registry object, so .get() relies
            // on the entity types being registered before this event.
            event.register(ModEntities.HOLLOW_BAT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_BLAZE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_GOLEM.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_ORE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_SNAKE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_SPIDER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_STALKER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            // The Menos Grande is the one hollow in this list that uses its own predicate instead
            // of the shared BaseHollowMob check.
            event.register(ModEntities.HOLLOW_MENOS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    EntityMenosGrande::canSpawnMenos, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_FISHER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_WASP.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOW_WOLF.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    BaseHollowMob::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            // The small hollow lizard also uses its own canSpawn rather than the shared hollow
            // check.
            event.register(ModEntities.HOLLOW_SMALL_LIZARD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    EntitySmallHollowLizard::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
            // Wholes use a static Monster check, and Chad and Orihime below use a Mob check, so
            // these entities follow vanilla-style rules rather than the hollow predicate.
            event.register(ModEntities.WHOLE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    Monster::m_219013_, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.CHAD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.ORIHIME.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.REPLACE);
            // Decoys use a different Monster check from the one Wholes use.
            event.register(ModEntities.DECOY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    Monster::m_219019_, SpawnPlacementRegisterEvent.Operation.REPLACE);
            // Grimmjow uses his own predicate from EntityGrimmjow instead of any shared check.
            event.register(ModEntities.GRIMJOW.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.WORLD_SURFACE,
                    EntityGrimmjow::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
        } //Registers the spawn placement rules for each entity, such as where it can spawn
    }
}
