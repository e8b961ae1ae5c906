// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.data.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/**
 * Entity loot tables: the subclass declares one table per entity type in generate(); every known
 * type that can have a table (any category but MISC) must get one, and none may be left over.
 */
public abstract class EntityLootSubProvider implements LootTableSubProvider {
    protected final FeatureFlagSet allowed;
    protected final FeatureFlagSet required;
    private final Map<EntityType<?>, Map<ResourceLocation, LootTable.Builder>> map = new HashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures) { this(enabledFeatures, enabledFeatures); }

    protected EntityLootSubProvider(FeatureFlagSet allowed, FeatureFlagSet required) {
        this.allowed = allowed;
        this.required = required;
    }

    /** generate: declares the tables */
    public abstract void m_246942_();

    /** the entity types that need a table (Forge: every registered one by default) */
    protected Stream<EntityType<?>> getKnownEntityTypes() { return ForgeRegistries.ENTITY_TYPES.getValues().stream(); }

    /** canHaveLootTable: living things do, the MISC category (projectiles, markers) does not */
    protected boolean canHaveLootTable(EntityType<?> type) { return type.m_20674_() != MobCategory.MISC; }

    /** the id of an entity type's default loot table: NAMESPACE:entities/PATH */
    public static ResourceLocation lootTableId(EntityType<?> type) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (id == null) throw new IllegalStateException("Loot table asked for an unregistered entity type");
        return new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_());
    }

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        map.clear();
        m_246942_();
        // Unlike the game, allowed and required are never consulted: every known type is checked
        // and must have its default table.
        for (Iterator<EntityType<?>> it = getKnownEntityTypes().iterator(); it.hasNext(); ) {
            EntityType<?> type = it.next();
            Map<ResourceLocation, LootTable.Builder> tables = map.remove(type);
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            if (canHaveLootTable(type)) {
                ResourceLocation main = lootTableId(type);
                if (tables == null || !tables.containsKey(main)) throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", main, id));
                tables.forEach(output);
            } else if (tables != null) {
                throw new IllegalStateException(String.format("Weird loottables '%s' for '%s', not a LivingEntity so should not have loot", tables.keySet(), id));
            }
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created loot tables for entities not supported by datapack: " + map.keySet());
    }

    /** add(EntityType, Builder): the type's default table */
    protected void m_245309_(EntityType<?> type, LootTable.Builder table) { add(type, lootTableId(type), table); }

    /** add(EntityType, ResourceLocation, Builder): a further table of the type (e.g. a sheep colour) */
    protected void add(EntityType<?> type, ResourceLocation id, LootTable.Builder table) {
        map.computeIfAbsent(type, t -> new HashMap<>()).put(id, table);
    }
}
