/*
 * Carries one boolean from client to server and, on the server, runs
 * ExtendedPlayer.arrancarResurrect for the sender when its capability is present. The client-side
 * constructor sets the flag from the local player's faction. The handler queues its work on the
 * main thread before touching the player.
 */
package talvetec.bleachreborn.network.messages;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.cilent.ClientHooks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ArrancarResurrectionMessage {
    private boolean resurrected;

    public ArrancarResurrectionMessage(Player player) {
        // ClientHooks.getProp reads the client copy of the player's properties, so this
        // constructor needs client state; a player not yet in ARRANCAR_RESURRECTION produces true.
        resurrected = !ClientHooks.getProp(player).isFaction(BleachFaction.ARRANCAR_RESURRECTION);
    }

    public ArrancarResurrectionMessage(FriendlyByteBuf buf) {
        this.resurrected = buf.readBoolean();
    }

    /**
     * fromBytes, toBytes and the FriendlyByteBuf constructor all use the same single-boolean
     * layout, so any reader pairs with toBytes.
     */
    public void fromBytes(ByteBuf buf) {
        resurrected = buf.readBoolean();
    }

    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(resurrected);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(ExtendedPlayer::arrancarResurrect);
        });
        return true;
    }
}
