// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.advancements.critereon;

/** How criteria are written to JSON (one shared instance). */
public class SerializationContext {
    private SerializationContext() { }
}
