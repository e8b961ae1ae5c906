/*
 * Holds a toggle flag and a long id, and when handled rebroadcasts them to all players as a
 * HollowRenderableMessage. The UUID constructor keeps only the UUID's most significant 64 bits.
 * The toggle-only constructor leaves the id at 0. Both toBytes overloads write the boolean and
 * then the long, the order the buffer constructor reads them.
 */
package talvetec.bleachreborn.network.messages;

import io.netty.buffer.ByteBuf;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class RetreiveHollowMessage {

    public boolean toggle;
    public long uuid;

    public RetreiveHollowMessage() {

    }

    public RetreiveHollowMessage(boolean toggle, @Nonnull UUID uuid) {
        this.toggle = toggle;
        this.uuid = uuid.getMostSignificantBits();
    }


    public void toBytes(final ByteBuf buf) {
        buf.writeBoolean(this.toggle);
        buf.writeLong(this.uuid);
    }

    public RetreiveHollowMessage(boolean toggle) {
        this.toggle = toggle;
    }

    public RetreiveHollowMessage(FriendlyByteBuf buf) {
        this.toggle = buf.readBoolean();
        this.uuid = buf.readLong();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.toggle);
        buf.writeLong(this.uuid);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // The message's own toggle and id are passed on unchanged; the sender is not
            // consulted.
            PacketDispatcher.sendToAll(new HollowRenderableMessage(this.toggle, this.uuid));
        });

        return true;
    }
}
