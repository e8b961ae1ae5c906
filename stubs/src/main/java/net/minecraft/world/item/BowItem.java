// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

import java.util.function.Predicate;

/** Drawn while used; on release shoots an arrow from the player's ammo with speed from the draw time. */
public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) { super(properties); }

    /** releaseUsing */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        boolean creative = player.m_150110_().f_35937_;
        ItemStack ammo = player.m_6298_(stack);
        int charge = ForgeEventFactory.onArrowLoose(stack, level, player, m_8105_(stack) - timeLeft, !ammo.m_41619_() || creative);
        if (charge < 0) return;
        if (ammo.m_41619_() && !creative) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);
        float power = m_40661_(charge);
        if (power < 0.1F) return;
        if (!level.m_5776_()) {
            ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.f_42412_;
            AbstractArrow arrow = customArrow(arrowItem.m_6394_(level, ammo, player));
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            if (power == 1.0F) arrow.m_36762_(true);
            // This stub passes an empty break callback, so a bow that wears out sends no break
            // event for its hand. The game's BowItem broadcasts that event.
            stack.m_41622_(1, player, p -> { });
            if (creative) arrow.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            // This stub plays no shooting sound and ignores the Power, Punch, Flame and Infinity
            // enchantments. Minecraft's BowItem applies all of them.
            level.m_7967_(arrow);
        }
        if (!creative) {
            ammo.m_41774_(1);
            if (ammo.m_41619_()) player.m_150109_().m_36057_(ammo);
        }
        player.m_36246_(net.minecraft.stats.Stats.f_12982_.m_12902_(this));
    }

    /** getPowerForTime */
    public static float m_40661_(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    /** getUseDuration */
    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    /** getUseAnimation */
    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    /** use */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean hasAmmo = !player.m_6298_(stack).m_41619_();
        InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(stack, level, player, hand, hasAmmo);
        if (ret != null) return ret;
        if (!player.m_150110_().f_35937_ && !hasAmmo) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public Predicate<ItemStack> m_6437_() { return f_43005_; }

    /** customArrow (Forge): lets a bow change the arrow it shoots */
    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }
}
