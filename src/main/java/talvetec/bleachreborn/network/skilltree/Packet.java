/*
 * Contract for skill-tree packets that write their own data; the defaults report no sender and
 * mark packets as not skippable.
 */
package talvetec.bleachreborn.network.skilltree;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

public interface Packet
{
	NetworkDirection TO_SERVER = NetworkDirection.PLAY_TO_SERVER;
	NetworkDirection TO_CLIENT = NetworkDirection.PLAY_TO_CLIENT;

	/**
	 * Null unless an implementor keeps the player given to setSender.
	 */
	default ServerPlayer getSender() {
		return null;
	}

	default void setSender(ServerPlayer player) {
	}

	void write(FriendlyByteBuf buf);

	default boolean isSkippable() {
		return false;
	}
}
