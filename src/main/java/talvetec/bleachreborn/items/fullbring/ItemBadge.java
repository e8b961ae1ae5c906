/*
 * Fullbring badge item. When player.m_6144_() holds, a FULLBRINGER gets the class-skills screen.
 * Otherwise the work happens only on the server. A FULLBRINGER whose stack carries the form tag
 * has the badge swapped for the bow or sword item. A FULLBRINGER without the tag is sent
 * FullbringChoiceOpenMessage. Anyone else must be HUMAN and meet the faction's requirement cap
 * before the same message is sent, and gets a chat line when a check fails.
 */
package talvetec.bleachreborn.items.fullbring;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.GuiHandler;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.IFullBringerItem;
import talvetec.bleachreborn.network.PacketDispatcher;
import talvetec.bleachreborn.network.messages.FullbringChoiceOpenMessage;
import talvetec.bleachreborn.util.CapabilityUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemBadge extends Item implements IFullBringerItem {

    /**
     * NBT key holding the chosen form as an int. A value of 1 selects the bow, and any other value
     * selects the sword.
     */
    public static final String FULLBRING_FORM_TAG = "BleachFullbringForm";

    public ItemBadge() {
        super(new Properties().m_41487_(1));
    }

    public ItemBadge(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        boolean isClient = world.m_5776_();

        if (player.m_6144_() && CapabilityUtils.getProps(player).isFaction(BleachFaction.FULLBRINGER)) {
            if (isClient) {
                GuiHandler.openClassSkills(player);
            }
            return InteractionResultHolder.m_19092_(stack, isClient);
        }

        // Faction work runs only when isClient is false and the player is a ServerPlayer. The
        // client side falls straight through to the final return.
        if (!isClient && player instanceof ServerPlayer serverPlayer) {
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {

                if (props.isFaction(BleachFaction.FULLBRINGER)) {

                    if (stack.m_41782_() && stack.m_41783_().m_128441_(FULLBRING_FORM_TAG)) {
                        int form = stack.m_41783_().m_128451_(FULLBRING_FORM_TAG);
                        // Example: a stored 1 gives SUBSTITUTE_BADGE_BOW, while 0 or 2 gives
                        // SUBSTITUTE_BADGE_SWORD. The form is written onto the new stack so the
                        // new item carries the same value.
                        ItemStack newBadge = new ItemStack(form == 1 ? ModItems.SUBSTITUTE_BADGE_BOW.get() : ModItems.SUBSTITUTE_BADGE_SWORD.get());
                        newBadge.m_41784_().m_128405_(FULLBRING_FORM_TAG, form); // Store which form
                        // This replaces the stack in the same hand, so the badge stack that was
                        // used is no longer held.
                        player.m_21008_(hand, newBadge);
                    } else {
                        PacketDispatcher.sendToPlayer(new FullbringChoiceOpenMessage(), serverPlayer);
                    }

                } else {

                    if (!props.isFaction(BleachFaction.HUMAN)) {
                        player.m_213846_(Component.m_237113_("Only a Human can awaken the Fullbring Badge."));
                        return;
                    }

                    // The chat text is a fixed string, separate from the getRequirementCap() value
                    // used in the comparison.
                    if (props.getCurrentCap() < BleachFaction.FULLBRINGER.getRequirementCap()) {
                        player.m_213846_(Component.m_237113_("You need 750 Spirit to become a Fullbringer."));
                        return;
                    }

                    // Even after both checks pass, the faction is not changed here. The form
                    // choice is left to whatever handles FullbringChoiceOpenMessage.
                    if (stack.m_150930_(this)) {
                        PacketDispatcher.sendToPlayer(new FullbringChoiceOpenMessage(), serverPlayer);
                    }
                }
            });
        }

        // Every path that doesn't return early ends here with the same holder. The returns inside
        // the lambda only leave the callback, not this method.
        return InteractionResultHolder.m_19092_(stack, isClient);
    }
}
