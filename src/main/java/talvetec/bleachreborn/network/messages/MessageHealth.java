package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.events.BleachTicks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server twin of HealthMessage: sets the sender's Health Boost max-health multiplier.
 */
public class MessageHealth {
	/**
	 * Used as a MULTIPLY_BASE amount, so it is a fraction of base max health: 0.5 on a base of 20
	 * adds 10.
	 */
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
			// A packet with no sending player changes nothing.
			if (player == null) {
				return;
			}

			// Every message builds its modifier with the same BleachTicks.HealthBoost id, so the
			// old one can be found and swapped out instead of stacking.
			AttributeModifier healthBoostModifier = new AttributeModifier(BleachTicks.HealthBoost, "Health Boost", this.maxHealth, AttributeModifier.Operation.MULTIPLY_BASE);
			AttributeInstance healthAttribute = player.m_21204_().m_22146_(Attributes.f_22276_);
			if (healthAttribute != null) {
				// Replace any existing boost so the new value takes effect
				if (healthAttribute.m_22109_(healthBoostModifier)) {
					healthAttribute.m_22130_(healthBoostModifier);
				}
				healthAttribute.m_22118_(healthBoostModifier);
			}
		});

		context.setPacketHandled(true);
		return true;
	}
}
