/*
 * Carries no data. On the client it queues a call that hands the local player to
 * GuiHandler.guiMessage, which opens the card.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.cilent.GuiHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client request to open the player card for the local player.
 */
public class GuiMessage {

	public GuiMessage() {
	}

	public GuiMessage(FriendlyByteBuf buf) {
	}

	public void toBytes(FriendlyByteBuf buf) {
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
			final Minecraft mc = Minecraft.m_91087_();
			// Skipped when there is no local player, so the handler is never called with null.
			if (mc.f_91074_ != null) {
				GuiHandler.guiMessage(mc.f_91074_);
			}
		}));

		context.setPacketHandled(true);
		return true;
	}
}
