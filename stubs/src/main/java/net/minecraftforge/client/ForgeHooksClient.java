// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * The client loading steps Forge runs: each fires its mod-bus event and puts what the mods
 * registered where the game reads it.
 */
public class ForgeHooksClient {
    /** Fires RegisterLayerDefinitions and adds every definition to the model set. */
    public static void loadLayerDefinitions(IEventBus modBus, EntityModelSet models) {
        EntityRenderersEvent.RegisterLayerDefinitions event = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(event);
        models.addLayers(event.build());
    }

    /** Fires RegisterRenderers; the providers go to EntityRenderers and BlockEntityRenderers. */
    public static EntityRenderersEvent.RegisterRenderers registerRenderers(IEventBus modBus) {
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(event);
        return event;
    }

    /** Fires ModelEvent.RegisterAdditional and bakes the models asked for. */
    public static void registerAdditionalModels(IEventBus modBus, ModelManager modelManager) {
        ModelEvent.RegisterAdditional event = new ModelEvent.RegisterAdditional();
        modBus.post(event);
        modelManager.bake(event.getModels());
        modBus.post(new ModelEvent.BakingCompleted(modelManager));
    }

    /** Fires RegisterParticleProvidersEvent into the particle engine. */
    public static void registerParticleProviders(IEventBus modBus, ParticleEngine particleEngine) { modBus.post(new RegisterParticleProvidersEvent(particleEngine)); }

    /** Fires RegisterDimensionSpecialEffectsEvent into the table the dimensions look their effects up in. */
    public static void registerDimensionSpecialEffects(IEventBus modBus) { modBus.post(new RegisterDimensionSpecialEffectsEvent(DimensionSpecialEffects.f_108857_)); }

    /**
     * Makes the entity and block entity renderers from the registered providers (models are baked
     * from the layer definitions now), then fires AddLayers so mods add their layers.
     */
    public static void createRenderers(IEventBus modBus, Minecraft mc) {
        EntityRenderDispatcher dispatcher = mc.m_91290_();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(dispatcher, mc.m_91291_(), mc.m_91289_(),
                new ItemInHandRenderer(mc.m_91291_()), mc.m_167973_(), mc.f_91062_);
        dispatcher.createRenderers(context);
        mc.m_167982_().createRenderers(new BlockEntityRendererProvider.Context(mc.m_167982_(), mc.m_91289_(), mc.m_91291_(), dispatcher, mc.m_167973_(), mc.f_91062_));
        modBus.post(new EntityRenderersEvent.AddLayers(dispatcher.getRenderers(), dispatcher.getSkinMap(), mc.m_167973_()));
    }

    /** All the client rendering setup in the game's order, run once the client exists. */
    public static void initClientRendering(IEventBus modBus, Minecraft mc) {
        registerParticleProviders(modBus, mc.f_91061_);
        registerDimensionSpecialEffects(modBus);
        registerAdditionalModels(modBus, mc.m_91304_());
        loadLayerDefinitions(modBus, mc.m_167973_());
        registerRenderers(modBus);
        createRenderers(modBus, mc);
    }
}
