/*
 * Sends the player's body choice from client to server as one boolean. The server stores it on the
 * sender's capability with setFemaleBody, then passes the refreshed properties to
 * PacketDispatcher.sendTracking.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class GenderMessage {
   private final boolean female;

   public GenderMessage(boolean female) {
      this.female = female;
   }

   public GenderMessage(FriendlyByteBuf buffer) {
      this.female = buffer.readBoolean();
   }

   public void toBytes(FriendlyByteBuf buffer) {
      buffer.writeBoolean(this.female);
   }

   public boolean handle(Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         if (player == null) {
            return;
         }
         player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
            props.setFemaleBody(this.female);
            // The sync is built after setFemaleBody so the serialized properties carry the new
            // value; neither step runs if the capability is absent.
            PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
         });
      });
      context.setPacketHandled(true);
      return true;
   }
}
