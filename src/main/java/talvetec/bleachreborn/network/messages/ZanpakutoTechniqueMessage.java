/*
 * Server-bound request to unlock a Zanpakuto technique by int id. For technique 1, once air
 * walking is unlocked, the request toggles air walking instead. The client is resynced only when
 * the capability call reports a change.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ZanpakutoTechniqueMessage {

	private final int technique;

	public ZanpakutoTechniqueMessage(int technique) {
		this.technique = technique;
	}

	public ZanpakutoTechniqueMessage(FriendlyByteBuf buf) {
		// Read as a variable-length int in the same form toBytes writes it.
		this.technique = buf.m_130242_();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130130_(this.technique);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
				final boolean changed;
				// Technique 1 is air walking: once unlocked, requesting it again toggles it
				if (this.technique == 1 && props.isZanpakutoAirWalkingUnlocked()) {
					changed = props.toggleZanpakutoAirWalking();
				} else {
					// Any other id, and technique 1 before air walking is unlocked, goes to
					// unlockZanpakutoTechnique, whose boolean result decides the sync.
					changed = props.unlockZanpakutoTechnique(this.technique);
				}
				if (changed) {
					PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
				}
			});
		});

		context.setPacketHandled(true);
		return true;
	}
}
