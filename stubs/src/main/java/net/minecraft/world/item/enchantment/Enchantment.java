// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

/** An enchantment, known here by its registry id (loot tables name it). */
public class Enchantment {
    private final ResourceLocation id;

    protected Enchantment(ResourceLocation id) { this.id = id; }

    /** the registry id the game knows the enchantment by */
    public static ResourceLocation idOf(Enchantment enchantment) { return enchantment.id; }

    /** doPostAttack: what the enchantment does after its wearer hits a target (none for the plain ones here) */
    public void m_7677_(net.minecraft.world.entity.LivingEntity attacker, net.minecraft.world.entity.Entity target, int level) { }

    /** doPostHurt: what the enchantment does after its wearer is hurt (none for the plain ones here) */
    public void m_7675_(net.minecraft.world.entity.LivingEntity target, net.minecraft.world.entity.Entity attacker, int level) { }

    @Override
    public String toString() { return "Enchantment{" + id + "}"; }
}
