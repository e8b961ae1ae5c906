// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.common.world;

/** Changes biomes the mod does not own, as data packs list it. */
public interface BiomeModifier {
}
