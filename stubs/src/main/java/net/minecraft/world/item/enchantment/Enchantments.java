// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

/** The vanilla enchantments the mod's loot tables name. */
public class Enchantments {
    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = new Enchantment(new ResourceLocation("minecraft", "silk_touch"));
    /** BLOCK_FORTUNE */
    public static final Enchantment f_44987_ = new Enchantment(new ResourceLocation("minecraft", "fortune"));
}
