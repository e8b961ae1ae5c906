/*
 * Declares the mod's block entity types in a Forge deferred register under the "bleachreborn"
 * namespace, and pairs each tile class constructor with the block or blocks it belongs to. Each
 * entry is only a supplier until register(eventBus) attaches the register to the mod event bus and
 * Forge fires its registry event. The suppliers then run and call get() on ModBlocks entries, so
 * those blocks must already be registered by that point. Other code reaches the types through the
 * RegistryObject fields, which resolve only after that event.
 */
package talvetec.bleachreborn.init;

import talvetec.bleachreborn.blocks.entity.TileLampSphere;
import talvetec.bleachreborn.blocks.entity.TileLantern;
import talvetec.bleachreborn.blocks.entity.TileReishiStorageCore;
import talvetec.bleachreborn.blocks.entity.TileSeeleSchneider;
import talvetec.bleachreborn.blocks.entity.TileSenkaimonFrame;
import talvetec.bleachreborn.blocks.storage.TileBaseTerminal;
import talvetec.bleachreborn.blocks.storage.TileReishiBus;
import talvetec.bleachreborn.blocks.storage.TileReishiPowerCore;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityBlocks
{
    // Declaring deferred register
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "bleachreborn");

    public static final RegistryObject<BlockEntityType<TileSeeleSchneider>> SEELE_SCHNEIDER =
            BLOCK_ENTITIES.register("seele_scheider_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileSeeleSchneider::new, ModBlocks.SEELESCHNEIDER_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<TileLantern>> LANTERN =
            BLOCK_ENTITIES.register("latern_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileLantern::new, ModBlocks.PAPER_LAMP.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TileLampSphere>> LAMP_SPHERE =
            BLOCK_ENTITIES.register("lamp_sphere_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileLampSphere::new, ModBlocks.SPHERE_LAMP.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<TileSenkaimonFrame>> SENKAIMON_FRAME =
            BLOCK_ENTITIES.register("senkaimon_frame_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileSenkaimonFrame::new, ModBlocks.SENKAIMON_FRAME.get(), ModBlocks.GARGANTA_FRAME.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TileReishiStorageCore>> REISHI_STORAGE_CORE =
            BLOCK_ENTITIES.register("reishi_storage_core_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileReishiStorageCore::new, ModBlocks.REISHI_STORAGE_CORE.get()).m_58966_(null));
    /**
     * The import and export buses share the TileReishiBus class but are two distinct registered
     * types, each tied to its own block.
     */
    public static final RegistryObject<BlockEntityType<TileReishiBus>> REISHI_IMPORT_BUS =
            BLOCK_ENTITIES.register("reishi_import_bus_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileReishiBus::new, ModBlocks.REISHI_IMPORT_BUS.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<TileReishiBus>> REISHI_EXPORT_BUS =
            BLOCK_ENTITIES.register("reishi_export_bus_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileReishiBus::new, ModBlocks.REISHI_EXPORT_BUS.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<TileReishiPowerCore>> REISHI_POWER_CORE =
            BLOCK_ENTITIES.register("reishi_power_core_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileReishiPowerCore::new, ModBlocks.REISHI_POWER_CORE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TileBaseTerminal>> BASE_TERMINAL =
            BLOCK_ENTITIES.register("base_terminal_tile", () -> BlockEntityType.Builder
                    .m_155273_(TileBaseTerminal::new, ModBlocks.BASE_TERMINAL.get()).m_58966_(null));
    /**
     * Call this once with the mod event bus during mod setup, before registry events fire, or none
     * of the fields above will ever resolve.
     */
    public static void register(IEventBus eventBus)
    {
        // Register.
        BLOCK_ENTITIES.register(eventBus);
    }
}
