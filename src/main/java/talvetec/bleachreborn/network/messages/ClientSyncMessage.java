/*
 * Copies a player's extended properties from server to client as NBT tagged with that player's
 * UUID. The Player constructor serializes ExtendedPlayer through saveNBTData. On the client, the
 * handler finds the player by UUID in the current level, loads the NBT into that player's
 * capability and passes the same capability to ClientHooks.set.
 */
package talvetec.bleachreborn.network.messages;

import java.util.UUID;
import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.cilent.ClientHooks;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ClientSyncMessage {
    private CompoundTag data;
    private UUID uuid;

    public ClientSyncMessage() {
    }

    public ClientSyncMessage(Player player) {
        data = new CompoundTag();
        uuid = player.m_20148_();
        ExtendedPlayer.get(player).saveNBTData(data);
    }

    public ClientSyncMessage(CompoundTag data) {
        this.data = data;
    }

    /**
     * Reads in the order toBytes writes: NBT first, then UUID.
     */
    public ClientSyncMessage(FriendlyByteBuf buf) {
        data = buf.m_130260_();
        uuid = buf.m_130259_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(data);
        buf.m_130077_(uuid);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        Minecraft mc = Minecraft.m_91087_();
        context.enqueueWork(() -> {
            // The client may have no level loaded or may not know the given player; in either case
            // the data is discarded.
            if (mc.f_91073_ != null) {
                Player player = mc.f_91073_.m_46003_(uuid);
                if (player != null) {
                    player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(h -> {
                        h.loadNBTData(data);
                        ClientHooks.set(h);
                    });
                }
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
