// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(0, 59, 2.0F, 0.0F, 15, null), STONE(1, 131, 4.0F, 1.0F, 5, "needs_stone_tool"),
    IRON(2, 250, 6.0F, 2.0F, 14, "needs_iron_tool"), DIAMOND(3, 1561, 8.0F, 3.0F, 10, "needs_diamond_tool"),
    GOLD(0, 32, 12.0F, 0.0F, 22, null), NETHERITE(4, 2031, 9.0F, 4.0F, 15, "needs_netherite_tool");

    /**
     * Level and enchantability are never read here; Minecraft's Tiers returns both, plus a repair
     * ingredient.
     */
    private final int level, uses, enchantmentValue;
    private final float speed, damage;
    private final String tag;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue, String tag) {
        this.level = level; this.uses = uses; this.speed = speed; this.damage = damage;
        this.enchantmentValue = enchantmentValue; this.tag = tag;
    }

    @Override public int m_6609_() { return uses; }
    @Override public float m_6624_() { return speed; }
    @Override public float m_6631_() { return damage; }
}
