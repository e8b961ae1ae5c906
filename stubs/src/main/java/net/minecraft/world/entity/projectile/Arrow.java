// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** A plain arrow. */
public class Arrow extends AbstractArrow {
    public static final EntityType<Arrow> TYPE = new EntityType<>(Arrow::new, net.minecraft.world.entity.MobCategory.MISC, 0.5F, 0.5F);

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, LivingEntity shooter) { super(TYPE, shooter, level); }

    /**
     * Always plain; the game's can be tipped.
     */
    @Override
    protected ItemStack m_7941_() { return new ItemStack(Items.f_42412_); }
}
