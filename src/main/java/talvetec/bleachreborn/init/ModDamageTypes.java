/*
 * Declares one damage-type key and hands its definition to a bootstrap context. The static key is
 * initialised when the class loads, so it already exists by the time bootstrap runs.
 */
package talvetec.bleachreborn.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageTypes
{

    public static final ResourceKey<DamageType> BLEACH_ARROW = register("bleach_arrow");
    
    private static ResourceKey<DamageType> register(String name)
    {
        // The key uses the "forge" namespace, not "bleachreborn", so its id is forge:bleach_arrow.
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("forge", name));
    }
    
    public static void bootstrap(BootstapContext<DamageType> context)
    {
    	System.out.println("damage type");
        // Prints "damage type" on every call, then passes the key with a DamageType whose message
        // id is "bleachreborn.bleach_arrow" and whose exhaustion is 0.1F.
        context.m_255272_(BLEACH_ARROW, new DamageType("bleachreborn.bleach_arrow", 0.1F));
    }

}
