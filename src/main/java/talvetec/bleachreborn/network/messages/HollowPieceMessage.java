package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.HollowPart;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server choice of one Hollow body part (head, torso, tail, legs or arms) from the
 * Hollow customisation screens. The part goes by its ordinal, the chosen piece by its id.
 */
public class HollowPieceMessage {
    private final HollowPart part;
    private final int value;

    public HollowPieceMessage(HollowPart part, int value) {
        this.part = part;
        this.value = value;
    }

    public HollowPieceMessage(FriendlyByteBuf buf) {
        // The part travels as its ordinal, so HollowPart's constant order must be the same on
        // client and server.
        this.part = HollowPart.values()[buf.m_130242_()];
        this.value = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(this.part.ordinal());
        buf.m_130130_(this.value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // Only players who may open the Hollow customisation screens can change parts.
                if (!props.isHollowFactionsArrancar()) {
                    return;
                }

                // The value is passed as sent; setPart decides what a piece id means.
                props.setPart(this.part, this.value);
                // Sent to tracking players so that others who can see this player also see the
                // new body part.
                PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
            });
        });

        context.setPacketHandled(true);
        return true;
    }
}
