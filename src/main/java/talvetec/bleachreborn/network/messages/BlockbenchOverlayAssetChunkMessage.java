/*
 * Carries one slice of a Blockbench overlay asset from server to client: the reference string, the
 * slice's index, the total slice count and its bytes. The handler queues
 * ClientBlockbenchOverlayCache.accept on the main thread, and DistExecutor runs it only on the
 * client distribution.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.cilent.ClientBlockbenchOverlayCache;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class BlockbenchOverlayAssetChunkMessage {
    /**
     * Upper bound on bytes read per slice; the request handler sends slices of 48 KiB, below this
     * cap.
     */
    private static final int MAX_CHUNK = 65536;

    private final String reference;
    private final int index;
    private final int count;
    private final byte[] data;

    public BlockbenchOverlayAssetChunkMessage(String reference, int index, int count, byte[] data) {
        this.reference = reference;
        this.index = index;
        this.count = count;
        this.data = data;
    }

    public BlockbenchOverlayAssetChunkMessage(FriendlyByteBuf buffer) {
        this.reference = buffer.m_130136_(512);
        this.index = buffer.m_130242_();
        this.count = buffer.m_130242_();
        // The declared length is clamped before allocating, so a length of 100000 allocates and
        // reads 65536 bytes.
        int size = Math.min(MAX_CHUNK, buffer.m_130242_());
        this.data = new byte[size];
        buffer.readBytes(this.data);
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130072_(this.reference, 512);
        buffer.m_130130_(this.index);
        buffer.m_130130_(this.count);
        buffer.m_130130_(this.data.length);
        buffer.writeBytes(this.data);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The nested supplier form of unsafeRunWhenOn keeps the client cache class from being
        // referenced unless running on the client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientBlockbenchOverlayCache.accept(this.reference, this.index, this.count, this.data)));
        context.setPacketHandled(true);
        return true;
    }
}
