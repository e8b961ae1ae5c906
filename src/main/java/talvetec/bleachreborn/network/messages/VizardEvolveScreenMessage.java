/*
 * Carries no payload, so both constructors and toBytes are empty; handling waits for the client's
 * main thread and posts the translated text to the local player, doing nothing while no player
 * exists.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client notice that the local player has evolved into a Vizard; the client shows the
 * evolution text.
 */
public class VizardEvolveScreenMessage {

	public VizardEvolveScreenMessage() {
	}

	public VizardEvolveScreenMessage(FriendlyByteBuf buf) {
	}

	public void toBytes(FriendlyByteBuf buf) {
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91074_ != null) {
				// Passes false where MobDamagePoolMessage passes true for its line above the
				// hotbar.
				mc.f_91074_.m_5661_(Component.m_237115_("text.bleachreborn.vizard.success"), false);
			}
		});

		context.setPacketHandled(true);
		return true;
	}
}
