/*
 * Sends a bag search string from the client to the server, which applies it to the sender's open
 * BagOfHoldingMenu. The string is capped at 50 characters on both write and read, and the
 * container id lets the server drop a query aimed at a menu the player no longer has open.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.screen.BagOfHoldingMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

public final class BagSearchMessage {
   private final int containerId;
   private final String query;

   public BagSearchMessage(int containerId, String query) {
      this.containerId = containerId;
      // Null becomes empty so toBytes always has a string to write.
      this.query = query == null ? "" : query;
   }

   public BagSearchMessage(FriendlyByteBuf buffer) {
      this.containerId = buffer.m_130242_();
      this.query = buffer.m_130136_(50);
   }

   public void toBytes(FriendlyByteBuf buffer) {
      buffer.m_130130_(this.containerId);
      buffer.m_130072_(this.query, 50);
   }

   public boolean handle(Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         // Compares against the id of the sender's currently open container; if another menu was
         // opened after the packet was sent, the ids differ and the query is dropped.
         if (player != null && player.f_36096_.f_38840_ == this.containerId) {
            AbstractContainerMenu openMenu = player.f_36096_;
            // Only bag menus take a query; any other menu type with a matching id is left
            // untouched.
            if (openMenu instanceof BagOfHoldingMenu menu) {
               menu.setSearchQuery(this.query);
            }
         }
      });
      context.setPacketHandled(true);
      return true;
   }
}
