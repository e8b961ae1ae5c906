/*
 * Handles a client request to learn or equip a kido spell by its numeric id, on the server main
 * thread. For LEARN, the capability is first asked for a learning problem: the spell is then
 * either learned or the problem text is sent to the player. For EQUIP, the capability tries to
 * select the spell. The sender gets a chat line on success and a ClientSyncMessage only when the
 * capability reports a change.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.bleach.kido.KidoSpell;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class KidoTrainingMessage {
    public static final int LEARN = 0;
    public static final int EQUIP = 1;

    private final int action;
    private final int spellId;

    public KidoTrainingMessage(int action, int spellId) {
        this.action = action;
        this.spellId = spellId;
    }

    public KidoTrainingMessage(FriendlyByteBuf buf) {
        this.action = buf.m_130242_();
        this.spellId = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(action);
        buf.m_130130_(spellId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            // The spell is looked up from the raw id before either branch, so both actions work on
            // the same KidoSpell value.
            KidoSpell spell = KidoSpell.byId(spellId);
            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                boolean changed = false;
                // Any action other than LEARN or EQUIP leaves changed false, so nothing is sent.
                if (action == LEARN) {
                    String problem = props.getKidoLearningProblem(spell);
                    // An empty problem string means the spell may be learned. Any other text is
                    // shown to the player as it is.
                    if (problem.isEmpty()) {
                        changed = props.learnKido(spell);
                        if (changed) {
                            player.m_213846_(Component.m_237113_(
                                    "You learned " + spell.displayName() + "."));
                        }
                    } else {
                        player.m_213846_(Component.m_237113_(problem));
                    }
                } else if (action == EQUIP) {
                    changed = props.selectKido(spell);
                    if (changed) {
                        player.m_213846_(Component.m_237113_(
                                "Equipped " + spell.displayName() + ". Use the Kidō key to cast."));
                    }
                }
                // A sync is sent only when learnKido or selectKido returned true. Rejected or
                // no-op requests send no player state.
                if (changed) {
                    PacketDispatcher.sendToPlayer(new ClientSyncMessage(player), player);
                }
            });
        });
        context.setPacketHandled(true);
        return true;
    }
}
