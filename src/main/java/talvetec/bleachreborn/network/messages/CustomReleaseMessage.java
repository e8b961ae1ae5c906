/*
 * Sends a player's chosen Shikai and Bankai release phrases from client to server. The server
 * stores them on the sender's ExtendedPlayer and syncs the updated properties back. Both phrases
 * pass through sanitize in the constructor, so they are cleaned when built on the sender and again
 * when the server decodes them through the same constructor.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CustomReleaseMessage {
   private final String shikaiPhrase;
   private final String bankaiPhrase;

   public CustomReleaseMessage(String shikaiPhrase, String bankaiPhrase) {
      this.shikaiPhrase = sanitize(shikaiPhrase);
      this.bankaiPhrase = sanitize(bankaiPhrase);
   }

   public CustomReleaseMessage(FriendlyByteBuf buf) {
      this(buf.m_130136_(64), buf.m_130136_(64));
   }

   public void toBytes(FriendlyByteBuf buf) {
      buf.m_130072_(this.shikaiPhrase, 64);
      buf.m_130072_(this.bankaiPhrase, 64);
   }

   private static String sanitize(String value) {
      if (value == null) {
         return "";
      }
      // Removes control characters and the section sign, then trims; "  §aBan\nkai " becomes
      // "aBankai".
      String clean = value.replaceAll("[\\p{Cntrl}§]", "").trim();
      // Cuts the result to 64 characters so it fits the limit used by toBytes and the decoding
      // constructor.
      return clean.substring(0, Math.min(64, clean.length()));
   }

   public boolean handle(Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         if (player == null) {
            return;
         }
         ExtendedPlayer props = ExtendedPlayer.get(player);
         // Senders outside the Shinigami factions are refused with a chat message unless m_7500_
         // is true for them.
         if (!props.isShinigamiFactions() && !player.m_7500_()) {
            player.m_213846_(Component.m_237113_("Only a Zanpakuto user can customize release phrases."));
            return;
         }
         props.setCustomShikaiPhrase(this.shikaiPhrase);
         props.setCustomBankaiPhrase(this.bankaiPhrase);
         // The ClientSyncMessage carries the full properties, so the client copy picks up both new
         // phrases.
         PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
         player.m_213846_(Component.m_237113_("Your Shikai and Bankai release phrases have been saved."));
      });
      context.setPacketHandled(true);
      return true;
   }
}
