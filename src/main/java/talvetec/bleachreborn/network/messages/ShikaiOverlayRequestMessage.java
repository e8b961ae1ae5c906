/*
 * Answers a client's request for the overlay choices of one cosmetic slot. On the server the slot
 * is checked against the sender's faction. Each library entry for the slot is then paired with
 * whether the sender's profile has it unlocked. That list and the profile's current pick go back
 * to the sender as a ShikaiOverlayListMessage.
 */
package talvetec.bleachreborn.network.messages;

import java.util.List;
import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.CosmeticOverlayData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ServerShikaiOverlayLibrary;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class ShikaiOverlayRequestMessage {
   private final String slot;

   /**
    * Defaults to the "shikai" slot.
    */
   public ShikaiOverlayRequestMessage() {
      this("shikai");
   }

   public ShikaiOverlayRequestMessage(String slot) {
      this.slot = ServerShikaiOverlayLibrary.validSlot(slot);
   }

   public ShikaiOverlayRequestMessage(FriendlyByteBuf buffer) {
      // Decoding reuses the String constructor, so a received slot also passes through validSlot;
      // the 16 bound must match the one toBytes writes with.
      this(buffer.m_130136_(16));
   }

   public void toBytes(FriendlyByteBuf buffer) {
      buffer.m_130072_(this.slot, 16);
   }

   public boolean handle(Supplier<NetworkEvent.Context> supplier) {
	   final NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
    	  final ServerPlayer player = context.getSender();
         if (player != null && canUseSlot(ExtendedPlayer.get(player), this.slot)) {
        	 final CosmeticOverlayData.Profile profile = CosmeticOverlayData.get(player.f_8924_).profile(player.m_20148_());
            List<ShikaiOverlayListMessage.Entry> entries = ServerShikaiOverlayLibrary.entries(this.slot).stream().map((entry) -> {
               return new ShikaiOverlayListMessage.Entry(entry.reference(), entry.name(), profile.hasUnlock(this.slot, entry.reference()));
            }).toList();
            // The reply goes only to the player who sent the request, carrying the slot it asked
            // about.
            PacketDispatcher.sendToPlayer(new ShikaiOverlayListMessage(this.slot, entries, profile.get(this.slot)), player);
         }
      });
      context.setPacketHandled(true);
      return true;
   }

   /**
    * Either fullbring slot needs the FULLBRINGER faction, and any other slot needs
    * isShinigamiFactions to be true.
    */
   private static boolean canUseSlot(ExtendedPlayer props, String slot) {
      return !slot.equals("fullbring_sword") && !slot.equals("fullbring_bow") ? props.isShinigamiFactions() : props.isFaction(BleachFaction.FULLBRINGER);
   }
}
