/*
 * Answers a client request for a Blockbench overlay asset: the server resolves the reference
 * through ServerBlockbenchOverlayLibrary, builds its byte bundle and streams it back to the sender
 * as BlockbenchOverlayAssetChunkMessage packets. Each slice carries the same reference, its index
 * and the total count. A missing sender or an unknown reference ends the work silently, and an
 * IOException while bundling is logged.
 */
package talvetec.bleachreborn.network.messages;

import java.io.IOException;
import java.util.Arrays;
import java.util.Optional;
import java.util.function.Supplier;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.bleach.ServerBlockbenchOverlayLibrary;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class BlockbenchOverlayAssetRequestMessage {
    /**
     * 48 KiB per slice, under the 65536-byte cap the chunk message applies when decoding.
     */
    private static final int CHUNK_BYTES = 48 * 1024;

    private final String reference;

    public BlockbenchOverlayAssetRequestMessage(String reference) {
        this.reference = reference == null ? "" : reference;
    }

    public BlockbenchOverlayAssetRequestMessage(FriendlyByteBuf buffer) {
        this(buffer.m_130136_(512));
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130072_(this.reference, 512);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            Optional<ServerBlockbenchOverlayLibrary.Entry> entry = ServerBlockbenchOverlayLibrary.resolveReference(this.reference);
            if (entry.isEmpty()) {
                return;
            }
            try {
                byte[] bundle = ServerBlockbenchOverlayLibrary.bundle(entry.get());
                // Ceiling division: a 100000-byte bundle gives (100000 + 49151) / 49152 = 3
                // slices; an empty bundle still yields 1, so the client gets one empty slice with
                // count 1.
                int count = Math.max(1, (bundle.length + CHUNK_BYTES - 1) / CHUNK_BYTES);
                for (int index = 0; index < count; index++) {
                    int offset = index * CHUNK_BYTES;
                    // The last slice takes the remainder: for 100000 bytes, slice 2 starts at
                    // 98304 and holds 1696 bytes.
                    int size = Math.min(CHUNK_BYTES, bundle.length - offset);
                    byte[] chunk = Arrays.copyOfRange(bundle, offset, offset + size);
                    PacketDispatcher.sendTo(new BlockbenchOverlayAssetChunkMessage(this.reference, index, count, chunk), player);
                }
            } catch (IOException exception) {
                BleachMod.LOGGER.error("Could not stream Blockbench overlay {} to {}", this.reference, player.m_6302_(), exception);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
