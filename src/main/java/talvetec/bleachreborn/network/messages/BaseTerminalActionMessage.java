/*
 * Routes a numbered terminal action from a client to the TileBaseTerminal at a block position on
 * the server. The action code picks the operation: 0 toggles public access, 1 and 2 add or remove
 * a trusted player named by the string field, and 3 reuses that string as chunk coordinates. The
 * handler runs on the main thread, checks the sender's distance and that the block entity is a
 * terminal, then dispatches; unknown codes do nothing.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.blocks.storage.TileBaseTerminal;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class BaseTerminalActionMessage {
   private final BlockPos pos;
   private final int action;
   private final String playerName;

   public BaseTerminalActionMessage(BlockPos pos, int action, String playerName) {
      this.pos = pos;
      this.action = action;
      // Null becomes empty so toBytes can always write it; the 16-character limit on this string
      // also bounds the coordinate text used by action 3.
      this.playerName = playerName == null ? "" : playerName;
   }

   public BaseTerminalActionMessage(FriendlyByteBuf buffer) {
      this.pos = buffer.m_130135_();
      this.action = buffer.m_130242_();
      this.playerName = buffer.m_130136_(16);
   }

   public void toBytes(FriendlyByteBuf buffer) {
      buffer.m_130064_(this.pos);
      buffer.m_130130_(this.action);
      buffer.m_130072_(this.playerName, 16);
   }

   public void handle(Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context ctx = supplier.get();
      ctx.enqueueWork(() -> {
         ServerPlayer player = ctx.getSender();
         // Distance is measured from the sender to the block's centre (coordinates plus 0.5); a
         // value above 64 ends the handler without touching the world.
         if (player != null && !(player.m_20275_(this.pos.m_123341_() + 0.5D, this.pos.m_123342_() + 0.5D, this.pos.m_123343_() + 0.5D) > 64.0D)) {
            BlockEntity tile = player.m_9236_().m_7702_(this.pos);
            if (tile instanceof TileBaseTerminal) {
               TileBaseTerminal terminal = (TileBaseTerminal)tile;
               if (this.action == 0) {
                  terminal.togglePublicAccess(player);
               } else if (this.action == 1) {
                  terminal.changeTrustedPlayer(player, this.playerName, true);
               } else if (this.action == 2) {
                  terminal.changeTrustedPlayer(player, this.playerName, false);
               } else if (this.action == 3) {
                  // Chunk coordinates arrive as "x,z" in the name field
                  String[] parts = this.playerName.split(",", 2);
                  // Splitting with limit 2 turns "3,-7" into x 3 and z -7, while "3" gives one
                  // part and is ignored; "3,-7,1" leaves "-7,1" as the second part, which fails to
                  // parse.
                  if (parts.length == 2) {
                     // A non-numeric part throws NumberFormatException, which is caught so a
                     // malformed string simply does nothing.
                     try {
                        terminal.toggleChunkClaim(player, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                     } catch (NumberFormatException e) {
                     }
                  }
               }

            }
         }
      });
      ctx.setPacketHandled(true);
   }
}
