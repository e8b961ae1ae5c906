// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** The loading context of the mod being constructed; the host makes one per mod. */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;
    private final String modId;

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        this.modEventBus = new EventBus("mod:" + modId);
        current = this;
    }

    /**
     * This is the last context built; Forge keeps one per loading thread.
     */
    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modEventBus; }

    public String getModId() { return modId; }
}
