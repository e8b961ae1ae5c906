/*
 * Server-bound request to raise one Zanpakuto stat of the sender, named by an int. The check and
 * the level change live in addZanpakutoStatLevel, and a ClientSyncMessage goes back only when it
 * returns true.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ZanpakutoStatMessage {

	private final int stat;

	public ZanpakutoStatMessage(int stat) {
		this.stat = stat;
	}

	public ZanpakutoStatMessage(FriendlyByteBuf buf) {
		// The stat id travels as a variable-length int, matching toBytes; no range check happens
		// here.
		this.stat = buf.m_130242_();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130130_(this.stat);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((capability) -> {
				final ExtendedPlayer props = capability;
				if (props.addZanpakutoStatLevel(this.stat)) {
					PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
				}
			});
		});

		context.setPacketHandled(true);
		return true;
	}
}
