/*
 * Handles a client request to set or clear the sender's fullbring party target on the server main
 * thread. A null target clears it. Otherwise the target is set only when its UUID belongs to the
 * sender's own party, as found in PartySavedData.
 */
package talvetec.bleachreborn.network.messages;

import java.util.UUID;
import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.party.PartySavedData;
import talvetec.bleachreborn.bleach.skill.FullbringPartyTargeting;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PartyTargetSelectionMessage {
    private final UUID targetId;

    public PartyTargetSelectionMessage(UUID targetId) {
        this.targetId = targetId;
    }

    public PartyTargetSelectionMessage(FriendlyByteBuf buf) {
        // A leading boolean marks whether a UUID follows, so a null target is sent as false with
        // no UUID bytes.
        this.targetId = buf.readBoolean() ? buf.m_130259_() : null;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(targetId != null);

        if (targetId != null) {
            buf.m_130077_(targetId);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            if (targetId == null) {
                FullbringPartyTargeting.clear(player);
                return;
            }

            // The party is found by the sender's UUID. A player with no party gets null, and the
            // request is dropped without a message.
            PartySavedData.Party party = PartySavedData.get(player.f_8924_)
                    .getParty(player.m_20148_());

            // A target outside the party leaves any existing target unchanged instead of clearing
            // it.
            if (party != null && party.contains(targetId)) {
                FullbringPartyTargeting.set(player, targetId);
            }
        });

        context.setPacketHandled(true);
        return true;
    }
}
