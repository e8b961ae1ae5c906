/*
 * An empty client packet that toggles a Quincy bow for the item in the sender's main hand, on the
 * server thread. A held Reishi Bow is swapped back to its stored item. A held Quincy, web or
 * Sanrei bow is deactivated through the capability. Otherwise, for a Quincy, the held item is
 * turned into a bow: the pendant, the pentacle and the Sanrei glove each cost spirit energy, and
 * any other item becomes a Reishi Bow. Each outcome is reported to the player in a chat message.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.items.quincy.ItemQuincyBow;
import talvetec.bleachreborn.items.quincy.ItemReishiBow;
import talvetec.bleachreborn.items.quincy.ItemSanreiBow;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class QuincyBowToggleMessage {
    public QuincyBowToggleMessage() {
    }

    public QuincyBowToggleMessage(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            // The stack is read once and compared by item type in every branch. Each successful
            // branch passes a new stack for the main hand.
            ItemStack held = player.m_21205_();
            // This check comes before the capability lookup, so the Reishi Bow disperses even for
            // a player without the capability or the Quincy faction.
            if (held.m_150930_(ModItems.REISHI_BOW.get())) {
                player.m_21008_(InteractionHand.MAIN_HAND, ItemReishiBow.storedItem(held));
                player.m_213846_(Component.m_237113_("Your Reishi Bow disperses."));
                return;
            }

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // Deactivation is checked before the faction test, so any player holding one of
                // these bows can seal it.
                if (held.m_150930_(ModItems.QUINCY_BOW.get()) || held.m_150930_(ModItems.QUINCY_WEB.get())
                        || held.m_150930_(ModItems.SANREI_BOW.get())) {
                    props.deactivate(held);
                    player.m_213846_(Component.m_237113_("Your Quincy bow returns to its sealed form."));
                    return;
                }
                // Only the manifesting branches below require the QUINCY faction.
                if (!props.isFaction(BleachFaction.QUINCY)) {
                    player.m_213846_(Component.m_237113_("Only a Quincy can manifest a Reishi Bow."));
                    return;
                }
                if (held.m_150930_(ModItems.QUINCY_PENDANT.get())) {
                    // If consumeEnergy returns false, the hand stays unchanged and a message is
                    // sent. The costs are 10 for the pendant, 20 for the pentacle and 100 for the
                    // Sanrei glove.
                    if (!props.consumeEnergy(10)) {
                        player.m_213846_(Component.m_237113_("You need 10 Spirit to activate the Quincy Pendant."));
                        return;
                    }
                    player.m_21008_(InteractionHand.MAIN_HAND, ItemQuincyBow.get(held));
                    player.m_213846_(Component.m_237113_("The Quincy Pendant forms a Quincy Bow."));
                } else if (held.m_150930_(ModItems.QUINCY_PENDANT_2.get())) {
                    if (!props.consumeEnergy(20)) {
                        player.m_213846_(Component.m_237113_("You need 20 Spirit to activate the Quincy Pentacle."));
                        return;
                    }
                    player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.QUINCY_WEB.get()));
                    player.m_213846_(Component.m_237113_("The Quincy Pentacle forms a Web Quincy Bow."));
                } else if (held.m_150930_(ModItems.SANREI.get())) {
                    // The glove is gated twice, in order: a current cap of at least 450, then 100
                    // energy. A player with a cap of 400 is refused before any energy is spent.
                    if (props.getCurrentCap() < 450) {
                        player.m_213846_(Component.m_237113_("The Sanrei Glove requires 450 Spirit capacity."));
                        return;
                    }
                    if (!props.consumeEnergy(100)) {
                        player.m_213846_(Component.m_237113_("You need 100 Spirit to activate the Sanrei Glove."));
                        return;
                    }
                    player.m_21008_(InteractionHand.MAIN_HAND, ItemSanreiBow.get(held));
                    player.m_213846_(Component.m_237113_("The Sanrei Glove forms a Sanrei Bow."));
                } else {
                    // Any other held item, including an empty hand, goes to
                    // ItemReishiBow.manifest.
                    player.m_21008_(InteractionHand.MAIN_HAND, ItemReishiBow.manifest(held));
                    player.m_213846_(Component.m_237113_("Reishi gathers into a Quincy Bow."));
                }
            });
        });
        context.setPacketHandled(true);
        return true;
    }
}
