/*
 * Renders the thermal katana from an OBJ mesh with per-context rotation and scale, then a fixed
 * offset that places the mesh relative to the item origin. Drawing sits in a try block: the first
 * RuntimeException from loading or drawing sets a static flag and is logged, and every later call
 * skips the mesh while still pushing and popping its pose.
 */
package talvetec.bleachreborn.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import talvetec.bleachreborn.BleachMod;
import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.Lazy;

/** Thermal Katana OBJ renderer. */
public final class ThermalKatanaRenderer extends BlockEntityWithoutLevelRenderer {
    public static final ThermalKatanaRenderer INSTANCE = new ThermalKatanaRenderer();

    private static final Supplier<ModelHandler> MODEL =
            Lazy.of(() -> ModelHandler.of("models/item/thermal_katana/thermal_katana.obj"));

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bleachreborn", "textures/item/thermal_katana.png");

    /**
     * Static, so once set it holds for every stack for the rest of the session; nothing in this
     * class resets it.
     */
    private static boolean modelLoadFailed;

    private ThermalKatanaRenderer() {
        super(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight, int packedOverlay) {
        poseStack.m_85836_();

        // Moves to the 0.5 point so the rotations below pivot around the middle of the item space.
        poseStack.m_252880_(0.5F, 0.5F, 0.5F);

        switch (context) {
            case GUI -> {
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-42.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-22.0F));
                poseStack.m_85841_(0.42F, 0.42F, 0.42F);
            }
            case GROUND -> {
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-45.0F));
                poseStack.m_85841_(0.28F, 0.28F, 0.28F);
            }
            case FIXED -> {
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-45.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-15.0F));
                poseStack.m_85841_(0.35F, 0.35F, 0.35F);
            }
            // Both hands share one pose, so the mesh is not mirrored between left and right.
            case FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND -> {
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-48.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-12.0F));
                poseStack.m_85841_(0.48F, 0.48F, 0.48F);
            }
            case THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND -> {
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-92.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(8.0F));
                poseStack.m_85841_(0.43F, 0.43F, 0.43F);
            }
            // Contexts not listed, such as HEAD, get only a 0.35 scale.
            default -> poseStack.m_85841_(0.35F, 0.35F, 0.35F);
        }

        // Offset the mesh relative to the item origin.
        poseStack.m_252880_(-0.616F, -1.006F, -0.078F);

        try {
            // Checked before get so a failed load is not retried every frame.
            if (!modelLoadFailed) {
                MODEL.get().render(poseStack, buffer, RenderType.m_110458_(TEXTURE), packedLight,
                        1.0F, 1.0F, 1.0F, 1.0F);
            }
        } catch (RuntimeException exception) {
            // Set before logging so the error is reported only on the first failure.
            modelLoadFailed = true;
            BleachMod.LOGGER.error("Unable to render Blue Heron's Thermal Katana; "
                    + "disabling its 3D render for this session", exception);
        } finally {
            // Runs on success, skip and failure alike, keeping the push at the top balanced.
            poseStack.m_85849_();
        }
    }
}
