/*
 * Applies a client request to change the sender's hollow skin colors: apply four color ints, reset
 * them, save them to a preset slot, or load a preset slot. The server acts only when the player's
 * capability reports a hollow-factions Arrancar. After any accepted action it sends a
 * ClientSyncMessage to the players tracking the sender. The action and slot use one encoding and
 * the four colors are plain ints, written in the order the buffer constructor reads them.
 */
package talvetec.bleachreborn.network.messages;

import java.util.function.Supplier;

import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.network.PacketDispatcher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class HollowSkinMessage {
    /**
     * These are the action codes; handle ignores any other value.
     */
    public static final int APPLY = 0;
    public static final int RESET = 1;
    public static final int SAVE_PRESET = 2;
    public static final int LOAD_PRESET = 3;

    private final int action;
    private final int slot;
    private final int primary;
    private final int secondary;
    private final int mask;
    private final int eyes;

    public HollowSkinMessage(int action, int slot, int primary, int secondary, int mask, int eyes) {
        this.action = action;
        this.slot = slot;
        this.primary = primary;
        this.secondary = secondary;
        this.mask = mask;
        this.eyes = eyes;
    }

    public HollowSkinMessage(FriendlyByteBuf buf) {
        this(buf.m_130242_(), buf.m_130242_(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(action);
        buf.m_130130_(slot);
        buf.writeInt(primary);
        buf.writeInt(secondary);
        buf.writeInt(mask);
        buf.writeInt(eyes);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            player.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER).ifPresent(props -> {
                if (!props.isHollowFactionsArrancar()) {
                    return;
                }

                switch (action) {
                    case APPLY -> props.setHollowSkinColors(primary, secondary, mask, eyes);
                    case RESET -> props.resetHollowSkinColors();
                    case SAVE_PRESET -> {
                        // Only slots 0, 1 and 2 pass. Slot 3, for example, returns before anything
                        // changes, and no sync is sent.
                        if (slot < 0 || slot >= 3) {
                            return;
                        }
                        // Saving also applies the colors to the current skin before storing them
                        // in the slot.
                        props.setHollowSkinColors(primary, secondary, mask, eyes);
                        props.saveHollowSkinPreset(slot, primary, secondary, mask, eyes);
                    }
                    case LOAD_PRESET -> {
                        if (slot < 0 || slot >= 3) {
                            return;
                        }
                        props.loadHollowSkinPreset(slot);
                    }
                    // An unknown action returns here, which also skips the sync below.
                    default -> {
                        return;
                    }
                }

                // This line is reached only after an accepted action, because every rejecting
                // branch returns from the lambda first.
                PacketDispatcher.sendTracking(new ClientSyncMessage(player), player);
            });
        });

        context.setPacketHandled(true);
        return true;
    }
}
