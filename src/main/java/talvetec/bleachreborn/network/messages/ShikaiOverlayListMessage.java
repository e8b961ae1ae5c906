/*
 * A server-to-client list of shikai overlay choices for one slot, plus the currently selected
 * reference. Each choice has a reference string, a display name and an unlocked flag. Handling
 * opens ClientShikaiOverlayHandler with these values, on the client distribution only. Fields are
 * written as slot, count, entries and selected, the order the buffer constructor reads them.
 */
package talvetec.bleachreborn.network.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import talvetec.bleachreborn.cilent.ClientShikaiOverlayHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class ShikaiOverlayListMessage {
    private final String slot;
    private final List<Entry> entries;
    private final String selected;

    public ShikaiOverlayListMessage(String slot, List<Entry> entries, String selected) {
        this.slot = slot;

        this.entries = List.copyOf(entries);
        // A null selection becomes an empty string, so toBytes has a string to write.
        this.selected = selected == null ? "" : selected;
    }

    public ShikaiOverlayListMessage(FriendlyByteBuf buf) {
        // The length limits mirror those in toBytes: 16 for the slot, 512 for references and the
        // selection, 128 for names.
        this.slot = buf.m_130136_(16);
        // At most 256 entries are decoded, whatever count the buffer holds.
        int count = Math.min(256, buf.m_130242_());

        List<Entry> decoded = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            decoded.add(new Entry(buf.m_130136_(512), buf.m_130136_(128), buf.readBoolean()));
        }

        this.entries = List.copyOf(decoded);
        this.selected = buf.m_130136_(512);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130072_(slot, 16);
        buf.m_130130_(entries.size());

        for (Entry entry : entries) {
            buf.m_130072_(entry.reference(), 512);
            buf.m_130072_(entry.name(), 128);
            buf.writeBoolean(entry.unlocked());
        }

        buf.m_130072_(selected, 512);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // DistExecutor restricts the call to the client-only overlay handler to the client
        // distribution.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> ClientShikaiOverlayHandler.open(slot, entries, selected)));

        context.setPacketHandled(true);
        return true;
    }

    public record Entry(
            String reference,
            String name,
            boolean unlocked
    ) {}
}
