// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands;

/** Something that can receive the replies of a command it ran. */
public interface CommandSource {
}
