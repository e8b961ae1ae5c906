/*
 * Carries a GoteiData snapshot as NBT to the receiving side. There the handler loads it into the
 * instance returned by GoteiData.get() and hands that instance to ClientGoteiData.set.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.GoteiData;
import talvetec.bleachreborn.cilent.ClientGoteiData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class GoteiMessage {

   private final CompoundTag goteiData;

   public GoteiMessage(GoteiData goteiData) {
      // The snapshot is taken when the message is built, so later changes to the source GoteiData
      // are not included.
      this.goteiData = new CompoundTag();
      goteiData.saveNBTData(this.goteiData);
   }

   public GoteiMessage(FriendlyByteBuf buf) {
      this.goteiData = buf.m_130260_();
   }

   public void toBytes(FriendlyByteBuf buf) {
      buf.m_130079_(this.goteiData);
   }

   public boolean handle(Supplier<NetworkEvent.Context> ctx) {
      NetworkEvent.Context context = ctx.get();
      context.enqueueWork(() -> {
         // Loading and set run together in one queued task, so ClientGoteiData receives the object
         // only after it holds the new data.
         GoteiData gotei = GoteiData.get();
         gotei.loadNBTData(this.goteiData);
         ClientGoteiData.set(gotei);
      });
      return true;
   }
}
