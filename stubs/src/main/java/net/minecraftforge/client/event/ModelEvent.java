// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.event;

import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The mod-bus events of model loading. */
public abstract class ModelEvent extends Event {
    protected ModelEvent() { }

    /** Asks for models not tied to any block or item to be loaded and baked. */
    public static class RegisterAdditional extends ModelEvent {
        private final Set<ResourceLocation> models;

        public RegisterAdditional() { this(new LinkedHashSet<>()); }

        public RegisterAdditional(Set<ResourceLocation> models) { this.models = models; }

        public void register(ResourceLocation model) { models.add(model); }

        public Set<ResourceLocation> getModels() { return Collections.unmodifiableSet(models); }
    }

    /** Fired after the models are baked. */
    public static class BakingCompleted extends ModelEvent {
        /**
         * No getter here, unlike Forge's BakingCompleted, which exposes the model manager.
         */
        private final ModelManager modelManager;

        public BakingCompleted(ModelManager modelManager) { this.modelManager = modelManager; }
    }
}
