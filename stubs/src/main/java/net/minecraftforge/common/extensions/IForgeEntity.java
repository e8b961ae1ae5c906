// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.extensions;

/** Forge's additions to entities. */
public interface IForgeEntity {
}
