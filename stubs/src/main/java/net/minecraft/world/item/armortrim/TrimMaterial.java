// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.world.item.armortrim;

/** An armour trim material; the mod only names the vanilla ones by key. */
public class TrimMaterial {
}
