/*
 * Server-bound request to add or remove one Zanpakuto element point of a given type for the
 * sender. The client is resynced with a ClientSyncMessage only when the capability reports a
 * change.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachPointType;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ZanpakutoElementMessage {

	private final int pointType;
	private final int change;

	public ZanpakutoElementMessage(int pointType, int change) {
		this.pointType = pointType;
		// Any change value is reduced to its sign, with zero counted as +1: e.g. -5 becomes -1,
		// while 0 and 7 both become 1.
		this.change = change < 0 ? -1 : 1;
	}

	public ZanpakutoElementMessage(FriendlyByteBuf buf) {
		this.pointType = buf.m_130242_();
		// The direction travels as a single boolean, true for add, which is why only the sign
		// survives the trip.
		this.change = buf.readBoolean() ? 1 : -1;
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130130_(this.pointType);
		buf.writeBoolean(this.change > 0);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			// Ids below FLAME's id or above DARK's id are dropped before byId is called.
			if (player == null || this.pointType < BleachPointType.FLAME.getId() || this.pointType > BleachPointType.DARK.getId()) {
				return;
			}

			final BleachPointType type = BleachPointType.byId(this.pointType);
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
				final boolean changed = this.change > 0
						? props.addZanpakutoElementPoint(type)
						: props.removeZanpakutoElementPoint(type);
				if (changed) {
					PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
				}
			});
		});

		context.setPacketHandled(true);
		return true;
	}
}
