/*
 * A client report of the scroll row chosen in a Reishi crafting terminal screen, keyed by the
 * terminal's block position. The server passes the row to the sender's open menu only if that menu
 * is a ReishiCraftingTerminalMenu at the same position.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.screen.ReishiCraftingTerminalMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ReishiTerminalScrollMessage {
    private final BlockPos terminalPos;
    private final int row;

    public ReishiTerminalScrollMessage(BlockPos terminalPos, int row) {
        this.terminalPos = terminalPos.m_7949_();
        this.row = row;
    }

    public ReishiTerminalScrollMessage(FriendlyByteBuf buf) {
        this.terminalPos = buf.m_130135_();
        this.row = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(terminalPos);
        buf.m_130130_(row);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            // A packet sent after the menu has closed, or for another terminal, does nothing. Any
            // range handling of the row is left to setScrollRowFromClient.
            if (player.f_36096_ instanceof ReishiCraftingTerminalMenu menu
                    && menu.getTerminalPos().equals(terminalPos)) {
                menu.setScrollRowFromClient(row);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
