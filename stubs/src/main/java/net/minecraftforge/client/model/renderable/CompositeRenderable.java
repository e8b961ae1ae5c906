// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.client.model.renderable;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import java.util.function.Function;

public class CompositeRenderable {
    /**
     * Draws nothing; Forge renders each part here.
     */
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, Function<ResourceLocation, RenderType> textureRenderTypeLookup,
                       int lightmap, int overlay, float partialTick, Transforms context) {
    }

    public static class Transforms {
        public static final Transforms EMPTY = new Transforms();
    }
}
