package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.BleachSkillUse;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request to fire a cero, or a glob for a Spitter head.
 */
public class CeroMessage {

	public CeroMessage() {
	}

	public CeroMessage(FriendlyByteBuf buf) {
	}

	public void toBytes(FriendlyByteBuf buf) {
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		// The request carries no data, so the server picks cero or glob from the sender's own
		// state.
		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			// Without the capability the key press does nothing, and nothing is sent back.
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
				// The head decides between cero and glob; faction, energy and selection are
				// checked there.
				BleachSkillUse.def_CeroGlob(props, player.m_9236_(), player);
			});
		});

		context.setPacketHandled(true);
		return true;
	}
}
