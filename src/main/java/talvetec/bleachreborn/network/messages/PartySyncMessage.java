/*
 * A server-to-client snapshot of the party members, each with a UUID, a name, an online flag and a
 * leader flag. handle stores the list into ClientPartyData on the main thread. Both constructors
 * keep an unmodifiable copy of the list.
 */
package talvetec.bleachreborn.network.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import talvetec.bleachreborn.cilent.ClientPartyData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PartySyncMessage {
    private final List<Member> members;

    public PartySyncMessage(List<Member> members) {
        this.members = List.copyOf(members);
    }

    public PartySyncMessage(FriendlyByteBuf buf) {
        // Only the first three members are decoded, whatever count the buffer carries. Names have
        // a 64-character limit, matching toBytes.
        int count = Math.min(buf.m_130242_(), 3);

        List<Member> decoded = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            decoded.add(new Member(buf.m_130259_(), buf.m_130136_(64), buf.readBoolean(), buf.readBoolean()));
        }

        this.members = List.copyOf(decoded);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(members.size());

        for (Member member : members) {
            // The write order here (id, name, online, leader) must match the read order in the
            // buffer constructor.
            buf.m_130077_(member.id());
            buf.m_130072_(member.name(), 64);
            buf.writeBoolean(member.online());
            buf.writeBoolean(member.leader());
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> ClientPartyData.setMembers(members));
        context.setPacketHandled(true);
        return true;
    }

    public record Member(UUID id, String name, boolean online, boolean leader) {}
}
