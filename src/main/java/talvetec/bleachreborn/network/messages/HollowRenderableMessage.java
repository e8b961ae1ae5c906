/*
 * Tells the receiving side whether to render the hollow form for an entry keyed by a long value.
 * It stores the flag in ClientConfig.renderHollowMap and then saves the config.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.ClientConfig;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class HollowRenderableMessage {
    public boolean toggle;
    public long uuid;

    public HollowRenderableMessage() {
    }

    public HollowRenderableMessage(boolean toggle, long uuid) {
        this.toggle = toggle;
        this.uuid = uuid;
    }

    public HollowRenderableMessage(FriendlyByteBuf buf) {
        toggle = buf.readBoolean();
        uuid = buf.readLong();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(toggle);
        buf.writeLong(uuid);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // A repeated key overwrites the earlier flag, and save is called after every put.
            ClientConfig.renderHollowMap.put(uuid, toggle);
            ClientConfig.save();
        });
        return true;
    }
}
