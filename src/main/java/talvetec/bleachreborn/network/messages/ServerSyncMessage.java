/*
 * Carries a player's extended data as an NBT compound to the server. There the data is loaded into
 * the sender's capability and sent back as a ClientSyncMessage. The player constructor fills the
 * tag through saveNBTData, while the no-argument constructor leaves data null.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerSyncMessage {

    private CompoundTag data;

    public ServerSyncMessage() {

    }

    public ServerSyncMessage(Player player) {
        data = new CompoundTag();
        ExtendedPlayer.get(player).saveNBTData(this.data);
    }

    public ServerSyncMessage(FriendlyByteBuf buf) {
        // This reads the compound that toBytes wrote with m_130079_.
        this.data = buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(data);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            player.m_284548_().m_6018_();

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                // The data is loaded before the reply is built, so the ClientSyncMessage carries
                // the newly loaded state.
                props.loadNBTData(data);
                PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
            });
        });
        return true;
    }
}
