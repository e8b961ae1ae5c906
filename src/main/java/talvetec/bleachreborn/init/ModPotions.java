/*
 * Registers three potions that each apply the mod's hollowfication effect, with rising strength
 * and duration. The effect is looked up inside each supplier, so it must be registered before
 * potion registration runs.
 */
package talvetec.bleachreborn.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPotions {

    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, "bleachreborn");

    /**
     * Durations are in ticks at 20 per second, so 1200, 1400 and 1800 last 60, 70 and 90 seconds.
     * The amplifier starts at 0, so 0, 1 and 2 give effect levels one, two and three.
     */
    public static final RegistryObject<Potion> HOLLOWFICATION = POTIONS.register("hollowfication",
            () -> new Potion(new MobEffectInstance(ModEffects.HOLLOWFICATION.get(), 1200, 0)));
    public static final RegistryObject<Potion> STRONG_HOLLOWFICATION = POTIONS.register("strong_hollowfication",
            () -> new Potion(new MobEffectInstance(ModEffects.HOLLOWFICATION.get(), 1400, 1)));
    public static final RegistryObject<Potion> STRONGER_HOLLOWFICATION = POTIONS.register("stronger_hollowfication",
            () -> new Potion(new MobEffectInstance(ModEffects.HOLLOWFICATION.get(), 1800, 2)));

    public static void register(IEventBus eventBus){

        POTIONS.register(eventBus);
    }
}
