// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** A model named by location: one the run generates, one that must already exist, or one taken on trust. */
public abstract class ModelFile {
    protected ResourceLocation location;

    protected ModelFile(ResourceLocation location) { this.location = location; }

    protected abstract boolean exists();

    /** the location, after checking the model exists */
    public ResourceLocation getLocation() {
        assertExistence();
        return location;
    }

    public ResourceLocation getUncheckedLocation() { return location; }

    /** throws IllegalStateException for a model that is neither generated nor present */
    public void assertExistence() {
        if (!exists()) throw new IllegalStateException("Model at " + location + " does not exist");
    }

    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(String location) { this(new ResourceLocation(location)); }

        public UncheckedModelFile(ResourceLocation location) { super(location); }

        @Override
        protected boolean exists() { return true; }
    }

    public static class ExistingModelFile extends ModelFile {
        private final ExistingFileHelper existingHelper;

        public ExistingModelFile(ResourceLocation location, ExistingFileHelper existingHelper) {
            super(location);
            this.existingHelper = existingHelper;
        }

        @Override
        protected boolean exists() {
            if (location.m_135815_().contains(".")) return existingHelper.exists(location, ModelProvider.MODEL_WITH_EXTENSION);
            return existingHelper.exists(location, ModelProvider.MODEL);
        }
    }
}
