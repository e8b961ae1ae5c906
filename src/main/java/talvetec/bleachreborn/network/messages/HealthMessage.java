/*
 * Sends a max-health factor from client to server. There it becomes a MULTIPLY_BASE modifier on
 * the sender's max health attribute, keyed by the BleachTicks.HealthBoost id. The modifier is
 * rebuilt and re-added for each message, so the latest value replaces the previous one instead of
 * stacking.
 */
package talvetec.bleachreborn.network.messages;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import talvetec.bleachreborn.events.BleachTicks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.NetworkEvent;

public class HealthMessage {
    private float maxHealth;

    public HealthMessage(float maxHealth) {
        this.maxHealth = maxHealth;
    }

    public HealthMessage(FriendlyByteBuf buf) {
        this.maxHealth = buf.readFloat();
    }

    public void fromBytes(ByteBuf buf) {
        maxHealth = buf.readFloat();
    }

    public void toBytes(ByteBuf buf) {
        buf.writeFloat(maxHealth);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {

                // With MULTIPLY_BASE the amount scales the base value: a base of 20 with maxHealth
                // 0.5 adds 10, for 30 in total.
                AttributeModifier HealthBoostModifier = new AttributeModifier(BleachTicks.HealthBoost, "Health Boost", maxHealth, AttributeModifier.Operation.MULTIPLY_BASE);
                AttributeInstance healthAttribute = player.m_21204_().m_22146_(Attributes.f_22276_);
                if (healthAttribute != null) {
                    // Replace any existing boost so the new value takes effect
                    if (healthAttribute.m_22109_(HealthBoostModifier)) {
                        healthAttribute.m_22130_(HealthBoostModifier);
                    }
                    // The attribute instance rejects a modifier whose id is already applied, so
                    // this add relies on the removal just above.
                    healthAttribute.m_22118_(HealthBoostModifier);
                }
            }
        });
        return true;
    }
}
