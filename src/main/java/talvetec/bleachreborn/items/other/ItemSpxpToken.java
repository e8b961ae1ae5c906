/*
 * Consumable token that stores an SPXP rate multiplier and a duration in milliseconds in its stack
 * tag. create writes both values. The right-click handler reads them back and checks them. It then
 * applies them to the player's Bleach capability through setTimedXpRate, syncs that player with a
 * ClientSyncMessage and shrinks the stack by one. The tooltip reads the same two keys. formatRate
 * and formatDuration turn the stored numbers into the text used in the stack name, chat and
 * tooltip.
 */
package talvetec.bleachreborn.items.other;

import java.util.List;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.ClientSyncMessage;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemSpxpToken extends Item {
    /**
     * create, the use handler and the tooltip all read and write these tag keys, so renaming
     * either key leaves tokens already created without those values.
     */
    private static final String RATE = "SpxpRate";
    private static final String DURATION = "SpxpDurationMillis";

    public ItemSpxpToken() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    public static ItemStack create(Item item, float rate, long durationMillis) {
        ItemStack stack = new ItemStack(item);
        // Rate is floored at 0.01 and duration at 1 ms, so a token built here always passes the
        // positive checks on use; a rate of -2, for example, is stored as 0.01.
        stack.m_41784_().m_128350_(RATE, Math.max(0.01f, rate));
        stack.m_41784_().m_128356_(DURATION, Math.max(1L, durationMillis));
        stack.m_41714_(Component.m_237113_("SPXP x" + formatRate(rate) + " Token"));
        return stack;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.m_5776_()) return InteractionResultHolder.m_19092_(stack, true);

        float rate = stack.m_41784_().m_128457_(RATE);
        long duration = stack.m_41784_().m_128454_(DURATION);
        // A tag with a non-positive rate or duration is refused here and the stack is returned
        // without being shrunk.
        if (rate <= 0.0F || duration <= 0L) {
            player.m_213846_(Component.m_237113_("This SPXP token is not configured."));
            return InteractionResultHolder.m_19100_(stack);
        }

        // Setting the rate, syncing, the chat message and shrinking the stack all sit inside this
        // lambda, so they happen only when the capability is present.
        player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            props.setTimedXpRate(rate, duration);
            // The sync comes after setTimedXpRate so the packet carries the new rate.
            if (player instanceof ServerPlayer serverPlayer) {
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), serverPlayer);
            }
            player.m_213846_(Component.m_237113_("SPXP rate is now x" + formatRate(rate) + " for " + formatDuration(duration) + "."));
            stack.m_41774_(1);
        });
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        float rate = stack.m_41784_().m_128457_(RATE);
        long duration = stack.m_41784_().m_128454_(DURATION);
        // This is the same positivity test as in the use handler, so the redeem hint appears only
        // for tags that would pass that check.
        if (rate > 0.0F && duration > 0L) {
            tooltip.add(Component.m_237113_("SPXP multiplier: x" + formatRate(rate)).m_130940_(ChatFormatting.AQUA));
            tooltip.add(Component.m_237113_("Duration: " + formatDuration(duration)).m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237113_("Right-click to redeem once").m_130940_(ChatFormatting.GOLD));
        } else {
            tooltip.add(Component.m_237113_("Unconfigured admin token").m_130940_(ChatFormatting.RED));
        }
    }

    /**
     * Rounds down to whole seconds, never below 1, and shows at most the two largest units. For
     * example, 90,061,000 ms is 90061 s, which gives 1 day, 1 h and 1 m, shown as "1d 1h".
     * 3,600,000 ms gives "1h" because zero minutes are dropped. Anything under 2000 ms shows as
     * "1s". Seconds appear only when the total is under a minute.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(1L, millis / 1000L);
        long days = seconds / 86400L;
        long hours = (seconds % 86400L) / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        if (days > 0L) return days + "d" + (hours > 0L ? " " + hours + "h" : "");
        if (hours > 0L) return hours + "h" + (minutes > 0L ? " " + minutes + "m" : "");
        if (minutes > 0L) return minutes + "m";
        return seconds + "s";
    }

    /**
     * Whole rates print without a decimal part: 2.0 gives "2", while 1.5 stays "1.5".
     */
    private static String formatRate(float rate) {
        return rate == (long) rate ? Long.toString((long) rate) : Float.toString(rate);
    }
}
