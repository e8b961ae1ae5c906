// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import java.util.Collections;
import java.util.Map;

/** Holds the renderer of each entity type and of each player skin, and runs them. */
public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private Map<String, EntityRenderer<? extends Player>> playerRenderers = Map.of();

    /** Makes the renderers from the registered providers (the resource reload step of the game). */
    public void createRenderers(EntityRendererProvider.Context context) {
        renderers = EntityRenderers.m_174049_(context);
        playerRenderers = EntityRenderers.m_174051_(context);
    }

    /** getRenderer: a player by its skin model, anything else by its type */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            EntityRenderer<? extends Player> renderer = playerRenderers.get(player.m_108564_());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : playerRenderers.get("default"));
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() { return Collections.unmodifiableMap(renderers); }

    /** getSkinMap */
    public Map<String, EntityRenderer<? extends Player>> getSkinMap() { return Collections.unmodifiableMap(playerRenderers); }
}
