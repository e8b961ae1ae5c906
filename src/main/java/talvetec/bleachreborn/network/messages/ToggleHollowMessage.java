/*
 * Client-side message that sets whether the hollow form is rendered. It stores the flag on the
 * local player's capability and in ClientConfig, then calls ClientConfig.save.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.ClientConfig;
import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ToggleHollowMessage {
	
	public boolean toggle;

	/**
	 * Leaves toggle false.
	 */
	public ToggleHollowMessage() {
	}
	
	public ToggleHollowMessage(boolean toggle) {
		this.toggle = toggle;
	}
	
	public ToggleHollowMessage(FriendlyByteBuf buf) {
		this.toggle = buf.readBoolean();
	}
	
	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(this.toggle);
	}
	
	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		final NetworkEvent.Context context = supplier.get();
		
		context.enqueueWork(() -> {
			final Minecraft mc = Minecraft.m_91087_();
			
			mc.f_91074_.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent((props) -> {
				props.setRenderHollow(this.toggle);
			});
			
			// The flag is written both to the static field and through setRenderHollow before save
			// is called.
			ClientConfig.renderHollow = toggle;
			ClientConfig.setRenderHollow(toggle);
			ClientConfig.save();
		});
		
		return true;
	}

}
