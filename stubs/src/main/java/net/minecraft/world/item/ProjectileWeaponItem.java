// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import java.util.function.Predicate;

/**
 * ARROW_ONLY tests for ArrowItem here; Minecraft tests the arrows item tag.
 */
public abstract class ProjectileWeaponItem extends Item {
    /** ARROW_ONLY */
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_41720_() instanceof ArrowItem;

    public ProjectileWeaponItem(Properties properties) { super(properties); }

    /** getSupportedHeldProjectiles */
    public Predicate<ItemStack> m_6442_() { return m_6437_(); }

    /** getAllSupportedProjectiles */
    public abstract Predicate<ItemStack> m_6437_();
}
