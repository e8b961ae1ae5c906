// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.LinkedHashMap;
import java.util.Map;

/** The entity renderer providers by entity type, as registered; the two player skins are built in. */
public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<String, EntityRendererProvider<AbstractClientPlayer>> PLAYER_PROVIDERS =
            Map.of("default", context -> new PlayerRenderer(context, false), "slim", context -> new PlayerRenderer(context, true));

    /** register */
    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    /** createEntityRenderers */
    public static Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        PROVIDERS.forEach((type, provider) -> {
            try {
                renderers.put(type, provider.m_174010_(context));
            } catch (RuntimeException e) {
                // Minecraft throws IllegalArgumentException here and names the type by its
                // registry id.
                throw new IllegalStateException("Failed to create model for " + type, e);
            }
        });
        return renderers;
    }

    /** createPlayerRenderers */
    public static Map<String, EntityRenderer<? extends net.minecraft.world.entity.player.Player>> m_174051_(EntityRendererProvider.Context context) {
        // Unlike Minecraft, a failing player renderer is not wrapped with its skin name, and the
        // map returned is mutable.
        Map<String, EntityRenderer<? extends net.minecraft.world.entity.player.Player>> renderers = new LinkedHashMap<>();
        renderers.put("default", PLAYER_PROVIDERS.get("default").m_174010_(context));
        renderers.put("slim", PLAYER_PROVIDERS.get("slim").m_174010_(context));
        return renderers;
    }
}
