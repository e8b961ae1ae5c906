package talvetec.bleachreborn.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Supplier;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.blocks.storage.TileBaseTerminal;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.Lazy;

/**
 * Draws the Base Terminal block from the same OBJ model as its item form, centred on the block.
 */
public class BaseTerminalRenderer implements BlockEntityRenderer<TileBaseTerminal> {
    /**
     * Lazy so the OBJ file is loaded on first use and not when the class loads.
     */
    private static final Supplier<ModelHandler> MODEL = Lazy.of(() -> ModelHandler.of("models/block/base_terminal_3d/base_terminal.obj"));
    private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/block/base_terminal_3d.png");
    /**
     * Latches true after the first failure; later calls draw nothing.
     */
    private static boolean modelLoadFailed;

    public BaseTerminalRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(TileBaseTerminal tile, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Checked before the push, so a disabled model leaves the pose stack untouched.
        if (modelLoadFailed) {
            return;
        }
        poseStack.m_85836_();
        // Moves the origin to the block centre so the model and the scale are centred on it.
        poseStack.m_252880_(0.5F, 0.5F, 0.5F);
        // The item form draws the model at 0.42 in the GUI, where a block shows at 0.625, so the
        // block uses 0.42 / 0.625 to match it.
        poseStack.m_85841_(0.672F, 0.672F, 0.672F);
        // Popping in finally keeps the pose stack balanced even if the model throws mid-render.
        try {
            // MODEL.get() is inside the try, so a failing OBJ load is caught here too and disables
            // the model.
            MODEL.get().render(poseStack, buffer, RenderType.m_110458_(TEXTURE), packedLight, 1.0F, 1.0F, 1.0F, 1.0F);
        } catch (RuntimeException exception) {
            // Static, so one failure stops every Base Terminal from drawing for the rest of the
            // session.
            modelLoadFailed = true;
            BleachMod.LOGGER.error("Unable to render the Base Terminal block model; disabling it for this session", exception);
        } finally {
            poseStack.m_85849_();
        }
    }
}
