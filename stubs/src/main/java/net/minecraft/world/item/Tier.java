// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
    /** getUses */
    int m_6609_();
    /** getSpeed */
    float m_6624_();
    /** getAttackDamageBonus */
    float m_6631_();
    /** getLevel */
    int m_6604_();
    /** getEnchantmentValue */
    int m_6601_();
    /** getRepairIngredient */
    Ingredient m_6282_();
    /** getTag (Forge): the blocks that need at least this tier; null for none */
    @javax.annotation.Nullable
    default net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block> getTag() { return null; }
}
