/*
 * Holds the shared power logic for the spirit tools, keyed on one boolean stored under ACTIVE_TAG
 * in each ItemStack's tag. toggle flips the flag, and consumeForMinedBlock charges
 * SPIRIT_COST_PER_BLOCK from the player's ExtendedPlayer capability for each mined block, clearing
 * the flag when payment fails. poweredSpeed, isFoil and appendTooltip only read the flag through
 * isActive. Tag writes happen only where m_5776_ is false, while reads happen on either side.
 */
package talvetec.bleachreborn.items.tools;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

final class SpiritToolPower {
    /**
     * The chat and tooltip strings spell out 1 as literal text and do not read this constant.
     */
    static final int SPIRIT_COST_PER_BLOCK = 1;

    /**
     * Multiplies whatever speed super computed, e.g. 8.0 becomes 19.2; the tooltip's 2.4x text is
     * a separate literal.
     */
    private static final float ACTIVE_SPEED_MULTIPLIER = 2.4F;
    private static final String ACTIVE_TAG = "BleachSpiritToolActive";

    private SpiritToolPower() {
    }

    static boolean isActive(ItemStack stack) {
        // m_41782_ is checked first, so m_41783_ is read only when it reports true; otherwise the
        // stack counts as inactive.
        return stack.m_41782_() && stack.m_41783_().m_128471_(ACTIVE_TAG);
    }

    static float poweredSpeed(ItemStack stack, float normalSpeed) {
        return isActive(stack) ? normalSpeed * ACTIVE_SPEED_MULTIPLIER : normalSpeed;
    }

    static InteractionResultHolder<ItemStack> toggle(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_()) {
            // The new value is the inverse of the current one, so a stack with no tag becomes
            // active on its first use.
            boolean active = !isActive(stack);
            stack.m_41784_().m_128379_(ACTIVE_TAG, active);
            player.m_5661_(Component.m_237113_(
                    active ? "SP mining activated. Each block costs 1 Spirit."
                           : "SP mining deactivated. The tool will use durability."),
                    true);
            // Volume 0.55 both ways, with pitch 1.35 on activation and 0.9 on deactivation, so the
            // two states sound different.
            level.m_5594_(null, player.m_20183_(),
                    active ? SoundEvents.f_11736_ : SoundEvents.f_11738_,
                    SoundSource.PLAYERS, 0.55F, active ? 1.35F : 0.9F);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    static boolean consumeForMinedBlock(ItemStack stack, Level level, LivingEntity miner) {
        if (!isActive(stack)) {
            return false;
        }
        // With m_5776_ true an active tool reports success without charging Spirit or touching the
        // flag; only the other branch pays.
        if (level.m_5776_()) {
            return true;
        }
        if (miner instanceof Player player) {
            ExtendedPlayer properties = player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER)
                    .resolve().orElse(null);
            // A missing capability is handled like failed payment: both reach the shutdown below.
            if (properties != null && properties.consumeEnergy(SPIRIT_COST_PER_BLOCK)) {
                return true;
            }
            // Clearing the flag means this block's false return and every later block go through
            // the normal super path until toggled again.
            stack.m_41784_().m_128379_(ACTIVE_TAG, false);
            player.m_5661_(Component.m_237113_("SP mining stopped: you are out of Spirit.")
                    .m_130940_(ChatFormatting.RED), true);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 0.65F, 0.7F);
            return false;
        }
        // A miner that is not a Player has no Spirit to charge, so the tool is switched off and
        // super handles the block.
        stack.m_41784_().m_128379_(ACTIVE_TAG, false);
        return false;
    }

    static boolean isFoil(ItemStack stack) {
        return isActive(stack);
    }

    static void appendTooltip(ItemStack stack, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Right-click to toggle SP mining")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_(isActive(stack)
                        ? "Active: 1 Spirit per block; no durability used"
                        : "Inactive: uses normal durability")
                .m_130940_(isActive(stack) ? ChatFormatting.GREEN : ChatFormatting.GRAY));
        // The speed line is added only when flag.m_7050_() is true.
        if (flag.m_7050_()) {
            tooltip.add(Component.m_237113_("Powered mining speed: 2.4x")
                    .m_130940_(ChatFormatting.DARK_AQUA));
        }
    }
}
