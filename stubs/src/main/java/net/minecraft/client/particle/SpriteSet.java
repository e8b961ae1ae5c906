// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/** The sprites loaded for one particle type. */
public interface SpriteSet {
    /** get(random) */
    TextureAtlasSprite m_213979_(RandomSource random);
}
