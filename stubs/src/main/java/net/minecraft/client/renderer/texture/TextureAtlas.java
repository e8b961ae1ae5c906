// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An atlas of sprites. Sprites are laid out as they are first asked for, each in its own cell of a
 * 16 by 16 grid, so every sprite has its own texture coordinates.
 */
public class TextureAtlas extends AbstractTexture {
    /** LOCATION_BLOCKS */
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    /** LOCATION_PARTICLES */
    public static final ResourceLocation f_118260_ = new ResourceLocation("textures/atlas/particles.png");
    private static final int GRID = 16;
    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlas(ResourceLocation location) { this.location = location; }

    /** getSprite */
    public TextureAtlasSprite m_118316_(ResourceLocation name) {
        // Any name gets a new cell here. The game gives names not stitched at load the missing
        // sprite.
        return sprites.computeIfAbsent(name, n -> {
            int index = sprites.size() % (GRID * GRID);
            float u0 = (index % GRID) / (float) GRID;
            float v0 = (index / GRID) / (float) GRID;
            return new TextureAtlasSprite(location, n, u0, u0 + 1.0F / GRID, v0, v0 + 1.0F / GRID);
        });
    }
}
