/*
 * Carries a list of hollow reward entries, each with an entity id, a name and a reward, and when
 * handled opens the hollow reward editor on the client with them. Both constructors store an
 * unmodifiable copy, so the entries cannot change after construction. toBytes writes a count and
 * then each entry's three fields in the order the buffer constructor reads them.
 */
package talvetec.bleachreborn.network.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import talvetec.bleachreborn.cilent.GuiHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class HollowRewardListMessage {
    private final List<Entry> entries;

    public HollowRewardListMessage(List<Entry> entries) {
        this.entries = List.copyOf(entries);
    }

    public HollowRewardListMessage(FriendlyByteBuf buf) {
        // At most 64 entries are decoded, whatever count the buffer holds.
        int count = Math.min(64, buf.m_130242_());

        List<Entry> decoded = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            decoded.add(new Entry(buf.m_130136_(128), buf.m_130136_(128), buf.m_130242_()));
        }

        this.entries = List.copyOf(decoded);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(entries.size());

        for (Entry entry : entries) {
            buf.m_130072_(entry.entityId(), 128);
            buf.m_130072_(entry.name(), 128);
            buf.m_130130_(entry.reward());
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // The work runs on the main thread, and DistExecutor limits the editor call to the client
        // distribution.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> GuiHandler.openHollowRewardEditor(entries)));

        context.setPacketHandled(true);
        return true;
    }

    public record Entry(String entityId, String name, int reward) {}
}
