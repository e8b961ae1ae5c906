// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The textures by location: registered ones, and dynamic ones under generated names. */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new LinkedHashMap<>();
    private final Map<String, Integer> prefixRegister = new HashMap<>();

    /** register(location, texture): replaces and closes any texture there before */
    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        AbstractTexture old = byPath.put(location, texture);
        if (old != null && old != texture) old.close();
    }

    /** register(prefix, texture): under minecraft:dynamic/<prefix>_<n>, counting from 1 per prefix */
    public ResourceLocation m_118490_(String prefix, DynamicTexture texture) {
        int n = prefixRegister.merge(prefix, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation(String.format(java.util.Locale.ROOT, "dynamic/%s_%d", prefix, n));
        m_118495_(location, texture);
        return location;
    }

    /** release: closes and forgets the texture */
    public void m_118513_(ResourceLocation location) {
        AbstractTexture texture = byPath.remove(location);
        if (texture != null) texture.close();
    }
}
