/*
 * Client-bound update that sets one boolean flag on a given player's capability. When model is
 * true, toggle goes to setIsModel; otherwise it goes to set3D. The target is looked up by UUID in
 * the client level, and the updated capability is then handed to ClientHooks.set.
 */
package talvetec.bleachreborn.network.messages;

import java.util.UUID;
import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.cilent.ClientHooks;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ToggleModelSyncMessage {

	private boolean toggle, model;
	private UUID uuid;

	public ToggleModelSyncMessage() {
	}

	public ToggleModelSyncMessage(Player player, boolean toggle, boolean model) {
		this.toggle = toggle;
		// The UUID lets the receiving client update any player in its level, not only the local
		// one.
		this.uuid = player.m_20148_();
		this.model = model;
	}

	/**
	 * Without the model argument, the message updates the 3D flag.
	 */
	public ToggleModelSyncMessage(Player player, boolean toggle) {
		this(player, toggle, false);
	}

	public ToggleModelSyncMessage(CompoundTag data) {
		this.toggle = toggle;
	}

	/**
	 * The field order here must match toBytes: toggle, then UUID, then model.
	 */
	public ToggleModelSyncMessage(FriendlyByteBuf buf) {
		this.toggle = buf.readBoolean();
		this.uuid = buf.m_130259_();
		this.model = buf.readBoolean();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(this.toggle);
		buf.m_130077_(this.uuid);
		buf.writeBoolean(this.model);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();
		final Minecraft mc = Minecraft.m_91087_();

		context.enqueueWork(() -> {
			// Nothing happens if no client level is loaded or no player with that UUID is in it.
			if (mc.f_91073_ != null) {
				Player player = mc.f_91073_.m_46003_(this.uuid);

				if (player != null) {
					player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {

						if (this.model) {
							props.setIsModel(this.toggle);
						} else {
							props.set3D(this.toggle);
						}

						ClientHooks.set(props);
					});
				}
			}
		});
		context.setPacketHandled(true);
		return true;
	}
}
