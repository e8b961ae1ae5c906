// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

import java.util.concurrent.CompletableFuture;

public class ParallelDispatchEvent extends Event {
    /** the host dispatches on its one thread, so queued work runs now */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Forge runs queued work only after dispatch.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
