package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.cilent.ClientBlockbenchOverlayCache;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells clients that the server's overlay library was reloaded, so every cached Blockbench
 * overlay bundle is dropped and requested again when next drawn.
 */
public final class BlockbenchOverlayCacheInvalidateMessage {

    public BlockbenchOverlayCacheInvalidateMessage() {
    }

    public BlockbenchOverlayCacheInvalidateMessage(FriendlyByteBuf buffer) {
    }

    public void toBytes(FriendlyByteBuf buffer) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The call is wrapped so the client cache class is only touched on the client; on a
        // dedicated server this does nothing.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientBlockbenchOverlayCache::clear));
        context.setPacketHandled(true);
        return true;
    }
}
