/*
 * Handles an empty packet that seals the weapon in the sender's main hand. The work is queued to
 * the server thread and skipped when there is no sender or no Bleach capability. Otherwise the
 * capability's deactivate gets the held stack, and the sender's trackers are synced.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request from the "Items Deactivate" key: seals the released weapon held in the
 * main hand.
 */
public class DeactivateMessage {

	public DeactivateMessage() {
	}

	public DeactivateMessage(FriendlyByteBuf buf) {
	}

	public void toBytes(FriendlyByteBuf buf) {
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
				props.deactivate(player.m_21205_());
				// The sync goes out on every press, whatever deactivate did with the stack.
				PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
			});
		});

		context.setPacketHandled(true);
		return true;
	}
}
