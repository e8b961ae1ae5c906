// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.ModelManager;

/** Finds item models in the model manager. */
public class ItemModelShaper {
    private final ModelManager modelManager;

    public ItemModelShaper(ModelManager modelManager) { this.modelManager = modelManager; }

    /** getModelManager */
    public ModelManager m_109393_() { return modelManager; }
}
