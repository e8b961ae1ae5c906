// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own registered objects: here the attributes it adds. */
public class ForgeMod {
    private static final ResourceKey<Registry<Attribute>> ATTRIBUTES = ResourceKey.m_135788_(new ResourceLocation("minecraft", "attribute"));

    /** how far a player reaches to hit entities */
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D).m_22084_(true));

    /**
     * Registered when this class loads; Forge defers this to the registry event.
     */
    private static RegistryObject<Attribute> attribute(String name, Attribute attribute) {
        ForgeRegistry<Attribute> registry = ForgeRegistry.of(ATTRIBUTES);
        ResourceLocation id = new ResourceLocation("forge", name);
        registry.register(id, attribute);
        return RegistryObject.create(id, registry);
    }
}
