// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/** The sprites loaded for one particle type. */
public interface SpriteSet {
    /** get(age, lifetime): the sprite for that point of the particle's life */
    TextureAtlasSprite m_5819_(int age, int lifetime);

    /** get(random) */
    TextureAtlasSprite m_213979_(RandomSource random);
}
