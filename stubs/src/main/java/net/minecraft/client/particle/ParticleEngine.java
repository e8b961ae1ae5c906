// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.particle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the particle providers by type, with the sprite sets read from each type's
 * assets/<ns>/particles/<name>.json, and ticks the live particles.
 */
public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();
    private final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new LinkedHashMap<>();
    private final TextureAtlas atlas = new TextureAtlas(TextureAtlas.f_118260_);
    private ClientLevel level;

    public ParticleEngine(ClientLevel level) { this.level = level; }

    /** register(type, sprite registration) */
    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        MutableSpriteSet sprites = new MutableSpriteSet();
        // The sprites are read from the classpath as soon as the type is registered, whereas
        // Minecraft registers an empty set and fills it later during resource reload.
        sprites.rebind(loadSprites(type));
        spriteSets.put(type, sprites);
        providers.put(type, registration.m_107419_(sprites));
    }

    private List<TextureAtlasSprite> loadSprites(ParticleType<?> type) {
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        ResourceLocation id = ForgeRegistry.of(ForgeRegistries.Keys.PARTICLE_TYPES).getKey(type);
        if (id == null) return sprites;
        String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray textures = json.getAsJsonArray("textures");
                if (textures != null) textures.forEach(t -> sprites.add(atlas.m_118316_(new ResourceLocation(t.getAsString()))));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad particle definition " + path, e);
        }
        return sprites;
    }

    /** Makes a provider from the sprites loaded for the type. */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        /** create */
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    static class MutableSpriteSet implements SpriteSet {
        private List<TextureAtlasSprite> sprites = List.of();

        void rebind(List<TextureAtlasSprite> sprites) { this.sprites = List.copyOf(sprites); }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            // An empty set gives null here, whereas Minecraft picks an index with nextInt of the
            // size, which throws for an empty list.
            return sprites.isEmpty() ? null : sprites.get(random.m_188503_(sprites.size()));
        }
    }
}
