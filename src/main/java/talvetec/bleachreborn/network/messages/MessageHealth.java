package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.events.BleachTicks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server twin of HealthMessage: sets the sender's Health Boost max-health multiplier to
 * the one the server gives the sender's spirit cap.
 */
public class MessageHealth {
	private final float maxHealth;

	public MessageHealth(float maxHealth) {
		this.maxHealth = maxHealth;
	}

	public MessageHealth(FriendlyByteBuf buf) {
		this.maxHealth = buf.readFloat();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeFloat(this.maxHealth);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			if (player == null) {
				return;
			}

			// The boost the sender's spirit cap gives, as the player tick sets it; the sent value is
			// not trusted.
			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> BleachTicks.refreshHealthModifiers(player, props, false));
		});

		context.setPacketHandled(true);
		return true;
	}
}
