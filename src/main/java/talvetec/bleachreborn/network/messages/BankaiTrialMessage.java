package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.commands.BleachCommands;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request from the Zanpakuto screen's inner world button: starts the Bankai
 * trial, or once Bankai is unlocked, enters or leaves the Inner World.
 */
public class BankaiTrialMessage {

	public BankaiTrialMessage() {
	}

	public BankaiTrialMessage(FriendlyByteBuf buf) {
	}

	public void toBytes(FriendlyByteBuf buf) {
	}

	/**
	 * The message carries no data; the sender alone decides what happens.
	 */
	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			// With no sending player there is nothing to start.
			if (player == null) {
				return;
			}
			// The command code checks eligibility and sends its own chat replies.
			BleachCommands.beginBankaiTrial(player);
		});

		context.setPacketHandled(true);
		return true;
	}
}
