/*
 * Server-bound request that flips one movement option of the sender, named by the int id of a
 * FlashOptions value.
 */
package talvetec.bleachreborn.network.messages;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.FlashOptions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ToggleMessage {
	
	/**
	 * Holds FlashOptions.getId() of the chosen option and travels as a plain int.
	 */
	private int id;

	public ToggleMessage(FlashOptions option) {
		this.id = option.getId();
	}
	
	public ToggleMessage(FriendlyByteBuf buf) {
		this.id = buf.readInt();
	}
	
	/**
	 * Reads the id the same way the FriendlyByteBuf constructor does.
	 */
	public void fromBytes(ByteBuf buf) {
		this.id = buf.readInt();
	}

	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.id);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {

				// The three id checks are separate ifs, so an id matching none of them changes
				// nothing.
				if (this.id == FlashOptions.JUMP.getId()) {
					props.toggleJump();
				}

				if (this.id == FlashOptions.SPEED.getId()) {
					props.toggleSpeed();
				}

				if (this.id == FlashOptions.FLY.getId()) {
					// For SHINIGAMI and SUBSTITUTE_SHINIGAMI, the fly option toggles Zanpakuto air
					// walking instead of flight.
					if (props.isFaction(BleachFaction.SUBSTITUTE_SHINIGAMI) || props.isFaction(BleachFaction.SHINIGAMI)) {
						props.toggleZanpakutoAirWalking();
					} else {
						props.toggleFly();
					}
				}
			});
		});

		return true;
	}

}
