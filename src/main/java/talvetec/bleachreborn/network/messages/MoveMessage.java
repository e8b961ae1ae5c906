package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client motion for the local player. A player's motion is run by its own client, so a
 * push worked out on the server is sent here to take effect.
 */
public class MoveMessage {

	/**
	 * One velocity value per axis, written and read in X, Y, Z order.
	 */
	private final double motionX, motionY, motionZ;

	public MoveMessage(double motionX, double motionY, double motionZ) {
		this.motionX = motionX;
		this.motionY = motionY;
		this.motionZ = motionZ;
	}

	/**
	 * Must read in the same order and width as toBytes writes: three doubles, X then Y then Z.
	 */
	public MoveMessage(FriendlyByteBuf buf) {
		this.motionX = buf.readDouble();
		this.motionY = buf.readDouble();
		this.motionZ = buf.readDouble();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeDouble(this.motionX);
		buf.writeDouble(this.motionY);
		buf.writeDouble(this.motionZ);
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();

		// Applied on the client thread. With no local player the push is dropped.
		context.enqueueWork(() -> {
			final Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91074_ != null) {
				mc.f_91074_.m_20334_(this.motionX, this.motionY, this.motionZ);
			}
		});

		context.setPacketHandled(true);
		return true;
	}
}
