package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.HollowSpiritRewardData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the Hollow reward editor to change the spirit XP reward of one entity id. Only operators
 * of level 2 or higher may change it, as for opening the editor.
 */
public final class HollowRewardSetMessage {
    private final String entityId;
    private final int reward;

    public HollowRewardSetMessage(String entityId, int reward) {
        this.entityId = entityId;
        this.reward = reward;
    }

    public HollowRewardSetMessage(FriendlyByteBuf buf) {
        // The 128-character limit matches the limit used when writing.
        this.entityId = buf.m_130136_(128);
        this.reward = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130072_(entityId, 128);
        buf.m_130130_(reward);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Level 2 is the same operator level needed to open the editor.
            if (player == null || !player.m_20310_(2)) {
                return;
            }

            // The data clamps the reward and refuses ids outside its table.
            if (HollowSpiritRewardData.get(player.f_8924_).set(entityId, reward)) {
                player.m_213846_(Component.m_237113_("Spirit reward for " + entityId + " saved."));
                // The editor is sent again so it shows the stored, clamped value.
                HollowRewardRequestMessage.sendEditor(player);
            } else {
                player.m_213846_(Component.m_237113_("Unknown Hollow reward entry: " + entityId));
            }
        });

        context.setPacketHandled(true);
        return true;
    }
}
