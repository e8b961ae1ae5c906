// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import javax.annotation.Nullable;
import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    /** Where a message arrived: its direction and, on the server, who sent it. */
    public static class Context {
        private final NetworkDirection direction;
        @Nullable
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        @Nullable
        public ServerPlayer getSender() { return sender; }

        /** the host runs messages on its one main thread, so the work runs now */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }
    }
}
