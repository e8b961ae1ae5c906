/*
 * Applies a client's choice of overlay for one cosmetic slot on the server, after the same faction
 * check the request message uses. A blank reference resets the slot to default. A mask choice is
 * refused for non-Vizards. Any other reference must resolve in ServerShikaiOverlayLibrary and be
 * unlocked in the sender's profile before it is stored. Every path that passes the faction check
 * ends with a chat line to the sender, and each stored change is reported through
 * CosmeticOverlayData.changed.
 */
package talvetec.bleachreborn.network.messages;

import java.util.Locale;
import java.util.Optional;
import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.CosmeticOverlayData;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ServerShikaiOverlayLibrary;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.events.CosmeticOverlayEvents;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class ShikaiOverlaySelectMessage {
   private final String reference;
   private final String slot;

   public ShikaiOverlaySelectMessage(String reference) {
      this("shikai", reference);
   }

   public ShikaiOverlaySelectMessage(String slot, String reference) {
      this.slot = ServerShikaiOverlayLibrary.validSlot(slot);
      // A null reference becomes empty, which the handler treats as a reset to default.
      this.reference = reference == null ? "" : reference;
   }

   public ShikaiOverlaySelectMessage(FriendlyByteBuf buffer) {
      this.slot = ServerShikaiOverlayLibrary.validSlot(buffer.m_130136_(16));
      // Only the slot goes through validSlot here; the reference is kept as sent and checked later
      // by resolve. The read order and bounds must match toBytes.
      this.reference = buffer.m_130136_('\u0200');
   }

   public void toBytes(FriendlyByteBuf buffer) {
      buffer.m_130072_(this.slot, 16);
      buffer.m_130072_(this.reference, '\u0200');
   }

   public boolean handle(Supplier<NetworkEvent.Context> supplier) {
	   final NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
    	  final ServerPlayer player = context.getSender();
         if (player != null && canUseSlot(ExtendedPlayer.get(player), this.slot)) {
        	 final CosmeticOverlayData data = CosmeticOverlayData.get(player.f_8924_);
        	 final CosmeticOverlayData.Profile profile = data.profile(player.m_20148_());
            // Blank covers both empty and whitespace-only text, so either one clears the stored
            // choice and removes the overlay at once through clearNow.
            if (this.reference.isBlank()) {
               profile.set(this.slot, "");
               CosmeticOverlayEvents.clearNow(player, this.slot);
               data.changed(player.m_20148_());
               player.m_213846_(Component.m_237113_(this.displaySlot() + " overlay set to default."));
            } else if (this.slot.equals("mask") && !ExtendedPlayer.get(player).isFaction(BleachFaction.VIZARD)) {
               player.m_213846_(Component.m_237113_("Mask overlays require the Vizard class."));
            }

            else {
            	final Optional<ServerShikaiOverlayLibrary.Entry> entry = ServerShikaiOverlayLibrary.resolve(this.slot, this.reference);
               if (!entry.isEmpty() && profile.hasUnlock(this.slot, entry.get().reference())) {
                  // The value stored is the library entry's own reference, not the raw text the
                  // client sent.
                  profile.set(this.slot, entry.get().reference());
                  data.changed(player.m_20148_());
                  CosmeticOverlayEvents.refreshNow(player);
                  player.m_213846_(Component.m_237113_("Equipped " + this.displaySlot() + " overlay: " + entry.get().name()));
               } else {
                  player.m_213846_(Component.m_237113_("That " + this.displaySlot() + " overlay is locked or missing from the server library."));
               }
            }
         }
      });
      context.setPacketHandled(true);
      return true;
   }

   /**
    * Builds the chat label for the slot. Three slots have fixed names, and any other gets its
    * first letter upper-cased, e.g. "mask" becomes "Mask".
    */
   private String displaySlot() {
      String displayName;
      switch(this.slot) {
      case "zanpakuto" -> displayName = "Soul Zanpakuto";
      case "fullbring_sword" -> displayName = "Fullbring Sword";
      case "fullbring_bow" -> displayName = "Fullbring Bow";
      default -> displayName = this.slot.substring(0, 1).toUpperCase(Locale.ROOT) + this.slot.substring(1);
      }

      return displayName;
   }

   private static boolean canUseSlot(ExtendedPlayer props, String slot) {
      return !slot.equals("fullbring_sword") && !slot.equals("fullbring_bow") ? props.isShinigamiFactions() : props.isFaction(BleachFaction.FULLBRINGER);
   }
}
