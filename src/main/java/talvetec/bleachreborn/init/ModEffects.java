/*
 * Builds a deferred registry of mob effects under the "bleachreborn" namespace. Each id is bound
 * to a supplier that constructs its effect only when the registry fires. Callers must pass the mod
 * event bus to register before registration happens, otherwise none of the RegistryObject fields
 * is filled.
 */
package talvetec.bleachreborn.init;

import talvetec.bleachreborn.extras.PotionMagicEffect;
import talvetec.bleachreborn.extras.SoulDisconnectEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects
{
	
	public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "bleachreborn");
	
	public static final RegistryObject<MobEffect> SPIRIT_PRESSURE = MOB_EFFECTS.register("spirit_pressure", () -> 
			new PotionMagicEffect(53, false, 0x8A8C8F) );
	public static final RegistryObject<MobEffect> BLEEDING = MOB_EFFECTS.register("bleeding", () -> 
			new PotionMagicEffect(54, true, 0xFF2F02) );
	/**
	 * Uses its own effect class through a constructor reference instead of PotionMagicEffect, so
	 * it takes no numeric first argument here.
	 */
	public static final RegistryObject<MobEffect> SOUL_DISCONNECT = MOB_EFFECTS.register("soul_disconnect", SoulDisconnectEffect::new);
	
	public static final RegistryObject<MobEffect> DEFENSE_REJECT = MOB_EFFECTS.register("defense_reject", () -> 
			new PotionMagicEffect(56, false, 0xFF975D) );
	/**
	 * The registered id is "defense_reflect", not the field name, so data and commands refer to
	 * bleachreborn:defense_reflect.
	 */
	public static final RegistryObject<MobEffect> DEFENSE_REFLECT_REJECT = MOB_EFFECTS.register("defense_reflect", () -> 
			new PotionMagicEffect(60, false, 0xFF975D) );
	
	/**
	 * Both boost effects pass Integer.MAX_VALUE as the third argument where the others pass a hex
	 * literal. The first arguments across the file are all distinct, from 53 to 61.
	 */
	public static final RegistryObject<MobEffect> LIEUTENANT_BOOST = MOB_EFFECTS.register("lieutenant_boost", () -> 
			new PotionMagicEffect(57, false, Integer.MAX_VALUE) );
	public static final RegistryObject<MobEffect> CAPTAIN_BOOST = MOB_EFFECTS.register("captain_boost", () -> 
			new PotionMagicEffect(58, false, Integer.MAX_VALUE) );
	
	public static final RegistryObject<MobEffect> HOLLOWFICATION = MOB_EFFECTS.register("hollowfication", () -> 
			new PotionMagicEffect(59, false, 0x540000) );
	public static final RegistryObject<MobEffect> RANSOTENGAI = MOB_EFFECTS.register("ransotengai", () -> 
			new PotionMagicEffect(61, false, 0x49FFFF) );
	
    /**
     * Attaching the register to the bus is what makes the suppliers above run. Until then, calling
     * get on any field has no effect to return.
     */
    public static void register(IEventBus bus)
    {
    	MOB_EFFECTS.register(bus);
    }

}
