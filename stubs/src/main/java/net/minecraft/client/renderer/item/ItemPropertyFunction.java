// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.item;

/** A number read from an item stack that item model overrides choose by. */
public interface ItemPropertyFunction {
}
