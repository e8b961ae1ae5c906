// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

/** A crafting grid. */
public interface CraftingContainer extends Container {
}
