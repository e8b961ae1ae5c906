/*
 * An empty request whose handler replies on the main thread with a HollowRewardListMessage built
 * from the server's HollowSpiritRewardData. sendEditor is public and static, so it can also be
 * called directly for a given player.
 */
package talvetec.bleachreborn.network.messages;

import java.util.List;
import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.HollowSpiritRewardData;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class HollowRewardRequestMessage {
    public HollowRewardRequestMessage() {}

    public HollowRewardRequestMessage(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> sendEditor(context.getSender()));

        context.setPacketHandled(true);
        return true;
    }

    public static void sendEditor(ServerPlayer player) {
        // A null sender, or one that fails the check at level 2, gets no reply at all.
        if (player == null || !player.m_20310_(2)) {
            return;
        }

        // Each stored entry is copied field by field into the message's own Entry record.
        List<HollowRewardListMessage.Entry> entries = HollowSpiritRewardData.get(player.f_8924_).entries().stream()
                .map(entry -> new HollowRewardListMessage.Entry(entry.entityId(), entry.name(), entry.reward()))
                .toList();

        PacketDispatcher.sendToPlayer(new HollowRewardListMessage(entries), player);
    }
}
