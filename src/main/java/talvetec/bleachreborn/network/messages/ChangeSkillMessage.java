package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.SkilledPlayer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server choice of the selected skill slot (0 to 4), sent by the Shift+1..5 keys.
 */
public class ChangeSkillMessage {

	/**
	 * Zero-based: Shift+1 sends 0 and Shift+5 sends 4.
	 */
	private final int slot;

	public ChangeSkillMessage(int slot) {
		this.slot = slot;
	}

	public ChangeSkillMessage(FriendlyByteBuf buf) {
		// This is read as a VarInt, matching toBytes; the two must stay in step.
		this.slot = buf.m_130242_();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130130_(this.slot);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			final ServerPlayer player = context.getSender();
			// The slot indexes the skill slot array, so anything outside it is dropped.
			if (player == null || this.slot < 0 || this.slot >= SkilledPlayer.MAX_SKILL_SLOTS) {
				return;
			}

			player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
				// The client already made the same change locally when the key was pressed.
				props.setSelectedSkillInt(this.slot);
			});
		});

		context.setPacketHandled(true);
		return true;
	}
}
