package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.cilent.ClientZanpakutoInscriptionHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client request, sent when the Zanpakuto inscription item is used, to open the
 * inscription screen. The screen answers with ZanpakutoInscriptionMessage.
 */
public class OpenZanpakutoInscriptionMessage {

	public OpenZanpakutoInscriptionMessage() {
	}

	/**
	 * Empty payload. The message alone asks for the screen.
	 */
	public OpenZanpakutoInscriptionMessage(FriendlyByteBuf buf) {
	}

	public void toBytes(FriendlyByteBuf buf) {
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();
		// The handler is reached only on the client, so a dedicated server never loads
		// ClientZanpakutoInscriptionHandler.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientZanpakutoInscriptionHandler::open));
		context.setPacketHandled(true);
		return true;
	}
}
