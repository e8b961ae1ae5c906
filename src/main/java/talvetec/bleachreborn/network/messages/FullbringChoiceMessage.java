/*
 * Lets a player holding the substitute badge pick a Fullbring weapon form, sword (0) or bow (1),
 * which the server turns into a new item in the main hand. The handler runs on the main thread and
 * exits silently for a missing sender, an unknown choice, or a main-hand item that is not the
 * badge. The faction check then either refuses with a chat message, or replaces the badge with the
 * chosen weapon, tags it with the choice and syncs the player's properties to the client.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class FullbringChoiceMessage {
   public static final int SWORD = 0;
   public static final int BOW = 1;
   private final int choice;

   public FullbringChoiceMessage(int choice) {
      this.choice = choice;
   }

   public FullbringChoiceMessage(FriendlyByteBuf buffer) {
      this.choice = buffer.m_130242_();
   }

   public void toBytes(FriendlyByteBuf buffer) {
      buffer.m_130130_(this.choice);
   }

   public boolean handle(Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         if (player == null) {
            return;
         }

         if (this.choice != SWORD && this.choice != BOW) {
            return;
         }
         if (!player.m_21205_().m_150930_(ModItems.SUBSTITUTE_BADGE.get())) {
            return;
         }

         player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            boolean isHuman = props.isFaction(BleachFaction.HUMAN);
            boolean isFullbringer = props.isFaction(BleachFaction.FULLBRINGER);
            // Refusal cases are: neither Human nor Fullbringer; a Human below the Fullbringer
            // requirement cap; or a Human for whom envolveFaction(FULLBRINGER, false) returns
            // false. Because || short-circuits, envolveFaction runs only for a Human who passed
            // the cap check, and an existing Fullbringer skips all three and goes straight to the
            // weapon.
            if (!isHuman && !isFullbringer
                    || (isHuman && props.getCurrentCap() < BleachFaction.FULLBRINGER.getRequirementCap())
                    || (isHuman && !props.envolveFaction(BleachFaction.FULLBRINGER, false))) {
               player.m_213846_(Component.m_237113_("You need to be Human with at least 750 Spirit."));
               return;
            } else {
               // Any value other than SWORD here is BOW, since the earlier check already returned
               // for every other value.
               ItemStack weapon = new ItemStack(this.choice == SWORD
                       ? ModItems.SUBSTITUTE_BADGE_SWORD.get()
                       : ModItems.SUBSTITUTE_BADGE_BOW.get());
               // The choice is stored in the stack's tag under BleachFullbringForm, for example 1
               // for the bow.
               weapon.m_41784_().m_128405_("BleachFullbringForm", this.choice);
               // Setting the main-hand item replaces the badge stack the earlier check required.
               player.m_21008_(InteractionHand.MAIN_HAND, weapon);
               player.m_213846_(Component.m_237113_(this.choice == SWORD
                       ? "Your Fullbring Badge awakens as a sword."
                       : "Your Fullbring Badge awakens as a bow."));
               PacketDispatcherSync.sync(player);
            }
         });
      });
      context.setPacketHandled(true);
      return true;
   }

   /**
    * Sends the sync; it is called after the faction and item changes so the serialized properties
    * include them.
    */
   private static final class PacketDispatcherSync {
      private static void sync(ServerPlayer player) {
         PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
      }
   }
}
