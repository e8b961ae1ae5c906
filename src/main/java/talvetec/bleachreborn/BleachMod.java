package talvetec.bleachreborn;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import talvetec.bleachreborn.init.ModParticles;
import talvetec.bleachreborn.init.ModSounds;

/**
 * The mod's entry point: registers the three config specs and binds every DeferredRegister to the
 * mod event bus. Event handlers join through their @Mod.EventBusSubscriber annotations.
 */
@Mod("bleachreborn")
public class BleachMod {
    public static final Logger LOGGER = LogUtils.getLogger();

    public BleachMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        ModSounds.register(modBus);
        ModParticles.register(modBus);
    }
}
