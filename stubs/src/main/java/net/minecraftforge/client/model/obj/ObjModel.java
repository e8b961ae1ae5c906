// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.obj;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.StandaloneGeometryBakingContext;
import net.minecraftforge.client.model.renderable.CompositeRenderable;

import javax.annotation.Nullable;

/** An OBJ model; baking makes a renderable that draws nothing here. */
public class ObjModel {
    private final ModelSettings settings;

    ObjModel(ModelSettings settings) { this.settings = settings; }

    public CompositeRenderable bakeRenderable(StandaloneGeometryBakingContext context) { return new CompositeRenderable(); }

    public record ModelSettings(ResourceLocation modelLocation, boolean automaticCulling, boolean shadeQuads, boolean flipV,
                                boolean emissiveAmbient, @Nullable String mtlOverride) {
    }
}
