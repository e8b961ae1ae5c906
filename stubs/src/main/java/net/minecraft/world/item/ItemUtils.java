// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
    /** startUsingInstantly */
    public static InteractionResultHolder<ItemStack> m_150959_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /** createFilledResult: gives the result to the player, keeping the used stack when creative */
    public static ItemStack m_41817_(ItemStack used, Player player, ItemStack result, boolean preventDuplicates) {
        boolean creative = player.m_7500_();
        if (creative && (!preventDuplicates || player.m_150109_().m_216874_(s -> ItemStack.m_150942_(s, result)))) return used;
        if (!creative) used.m_41774_(1);
        if (used.m_41619_()) return result;
        if (!player.m_150109_().m_36054_(result)) player.m_36176_(result, false);
        return used;
    }
}
