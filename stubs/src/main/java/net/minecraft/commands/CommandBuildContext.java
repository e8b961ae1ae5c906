// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.commands;

/** What argument types may look up while a command tree is built (registries); nothing the mod reads. */
public interface CommandBuildContext {
}
