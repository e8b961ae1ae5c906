/*
 * Sets the mod up at load time from its constructor. The constructor registers the common, server
 * and client config specs, then passes the mod event bus to each registry holder's register
 * method. The holders add their entries when the bus fires registration. Epic Fight hooks are
 * added only when that mod is present. Other classes read the static fields: the shared logger,
 * the faction-change advancement trigger and a MOBS game rule whose default is 1000.
 */
package talvetec.bleachreborn;

import com.mojang.logging.LogUtils;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import talvetec.bleachreborn.compat.EpicFightCompat;
import talvetec.bleachreborn.init.ModBlocks;
import talvetec.bleachreborn.init.ModCommandArguments;
import talvetec.bleachreborn.init.ModEffects;
import talvetec.bleachreborn.init.ModEntities;
import talvetec.bleachreborn.init.ModEntityBlocks;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.init.ModMenuTypes;
import talvetec.bleachreborn.init.ModParticles;
import talvetec.bleachreborn.init.ModPotions;
import talvetec.bleachreborn.init.ModSounds;
import talvetec.bleachreborn.init.ModTabs;
import talvetec.bleachreborn.world.ModGenFeatures;

/**
 * The mod's entry point: registers the three config specs and binds every DeferredRegister to the
 * mod event bus. Event handlers join through their @Mod.EventBusSubscriber annotations.
 */
@Mod("bleachreborn")
public class BleachMod {
    /**
     * Shared logger for the whole mod, named after this class by LogUtils.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registered here, before any advancement is read, since FactionChangeTrigger instances take
     * their id from this field.
     */
    public static final FactionChangeTrigger FACTION_CHANGE = CriteriaTriggers.m_10595_(new FactionChangeTrigger(new ResourceLocation("bleachreborn", "faction_change")));

    /**
     * Spirit below which an Arrancar player is still a target for hollows.
     */
    public static final GameRules.Key<GameRules.IntegerValue> HOLLOW_START_TARGETING_SPIRIT =
            GameRules.m_46189_("hollowStartTargetingSpirit", GameRules.Category.MOBS, GameRules.IntegerValue.m_46312_(1000));

    public BleachMod() {
        // Every register call below needs this same bus, so it is fetched once from the loading
        // context.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each spec is tied to its config type here; the three files are separate, and client
        // values are not read on the server side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        // Each holder attaches its DeferredRegister to the bus; the entries only come into being
        // when the bus later fires its registration events.
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModTabs.register(modBus);
        ModSounds.register(modBus);
        ModMenuTypes.register(modBus);
        ModEntities.register(modBus);
        ModParticles.register(modBus);
        ModCommandArguments.register(modBus);
        ModPotions.register(modBus);
        ModEntityBlocks.register(modBus);
        ModEffects.register(modBus);
        ModGenFeatures.register(modBus);


        // The Epic Fight weapon presets listener and client render events are hooked up only when
        // a mod with the id epicfight is loaded, so without it nothing in EpicFightCompat is
        // called from here.
        if (ModList.get().isLoaded("epicfight")) {
            modBus.addListener(EpicFightCompat::registerWeaponPresets);
            EpicFightCompat.registerClientRenderEvents();
        }
    }
}
