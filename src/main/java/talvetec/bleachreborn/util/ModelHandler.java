/*
 * Loads a Wavefront OBJ model once, bakes it into a CompositeRenderable and draws it on demand
 * with one RenderType for every part. The of factories taking a string resolve paths under the
 * bleachreborn namespace, and the one-argument constructor sets flipV to true. The render variants
 * either draw straight into the given buffer source or first wrap it in a ColoringBufferSource to
 * tint every vertex.
 */
package talvetec.bleachreborn.util;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.StandaloneGeometryBakingContext;
import net.minecraftforge.client.model.obj.ObjLoader;
import net.minecraftforge.client.model.obj.ObjModel;
import net.minecraftforge.client.model.renderable.CompositeRenderable;

public class ModelHandler {
    private final CompositeRenderable renderable;

    public static ModelHandler of(String modelLocation){
        ResourceLocation rl = new ResourceLocation("bleachreborn", modelLocation);
        return of(rl);
    }

    public static ModelHandler of(String modelLocation, boolean flipV){
        ResourceLocation rl = new ResourceLocation("bleachreborn", modelLocation);
        return new ModelHandler(rl, flipV);
    }

    public static ModelHandler of(ResourceLocation rl){
        return new ModelHandler(rl);
    }

    public ModelHandler(ResourceLocation modelLocation) {
        this(modelLocation, true);
    }

    public ModelHandler(ResourceLocation modelLocation, boolean flipV) {
        ObjModel model = ObjLoader.INSTANCE.loadModel(
                new ObjModel.ModelSettings(modelLocation, false, true, flipV, true, null)
        );
        // The baked renderable is built here and reused by every render call.
        this.renderable = model.bakeRenderable(StandaloneGeometryBakingContext.create(modelLocation));
    }

    public void render(PoseStack poseStack, MultiBufferSource bufferIn, RenderType rt, int packedLightIn, int color) {
        // -1 means no tint; any other int is split as ARGB, so 0x80FF0000 gives r = 1, g = 0, b =
        // 0 and a = 128/255, about 0.50.
        if(color != -1){
            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >>  8) & 0xFF) / 255f;
            float b = ((color >>  0) & 0xFF) / 255f;
            float a = ((color >> 24) & 0xFF) / 255f;

            bufferIn = new ColoringBufferSource(r, g, b, a, bufferIn);
        }

        // The lambda ignores its argument and returns rt, so every part draws with the caller's
        // render type.
        renderable.render(poseStack, bufferIn, t -> rt, packedLightIn, OverlayTexture.f_118083_, 0.0f, CompositeRenderable.Transforms.EMPTY);
    }

    public void render(PoseStack poseStack, MultiBufferSource bufferIn, RenderType rt, int packedLightIn) {
        renderable.render(poseStack, bufferIn, t -> rt, packedLightIn, OverlayTexture.f_118083_, 0.0f, CompositeRenderable.Transforms.EMPTY);
    }

    public void render(PoseStack poseStack, MultiBufferSource bufferIn, RenderType rt, int packedLightIn, float r, float g, float b, float a) {
        bufferIn.m_6299_(rt);
        // Tinting applies only if all four factors are nonzero; any zero, as in (1, 0, 0, 1),
        // draws the model untinted instead.
        if(r != 0 && g != 0 && b != 0 && a != 0)
            bufferIn = new ColoringBufferSource(r, g, b, a, bufferIn);

        renderable.render(poseStack, bufferIn, t -> rt, packedLightIn, OverlayTexture.f_118083_, 0.0f, CompositeRenderable.Transforms.EMPTY);
    }
}
