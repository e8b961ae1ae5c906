/*
 * Toggles a player's Vizard mask. The client builds the message with the opposite of its current
 * masked state. The server stores that state on the sender's capability and sends a
 * ClientSyncMessage back.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class VizardMaskMessage {

	private boolean masked;

	public VizardMaskMessage() {
	}

	/**
	 * Reads the client-side capability, so this constructor is meant for the client.
	 */
	public VizardMaskMessage(Player player) {
		this.masked = !ClientHooks.getProp(player).isVizardMasked();
	}

	public VizardMaskMessage(FriendlyByteBuf buf) {
		this.masked = buf.readBoolean();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(this.masked);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {

				// Only putting the mask on needs the VIZARD faction; taking it off is never
				// refused here.
				if (this.masked && !props.isFaction(BleachFaction.VIZARD)) {
					return;
				}

				props.setVizardMasked(this.masked);
				PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
			});
		});
		return true;
	}

}
