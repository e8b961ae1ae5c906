/*
 * Renders the soul battery item from an OBJ mesh instead of a baked model. Each call pushes one
 * pose, moves to the centre of the item's unit space, applies a rotation and scale chosen by
 * display context, draws the lazily loaded mesh with its texture and pops the pose. No state is
 * kept between calls apart from the cached mesh.
 */
package talvetec.bleachreborn.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import talvetec.bleachreborn.util.ModelHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.Lazy;

/** Soul Battery OBJ renderer. */
public class SoulBatteryRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Created at class load; the private constructor reads the client instance, so the class must
     * not load before the client exists.
     */
    public static final SoulBatteryRenderer INSTANCE = new SoulBatteryRenderer();

    /**
     * Loaded on first get and then reused for every later render.
     */
    private static final Supplier<ModelHandler> MODEL =
            Lazy.of(() -> ModelHandler.of("models/item/soul_battery_3d/soul_battery.obj"));

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bleachreborn", "textures/item/soul_battery_3d.png");

    private SoulBatteryRenderer() {
        super(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight, int packedOverlay) {
        poseStack.m_85836_();

        // Moves to the 0.5 point so the following rotations pivot around the middle of the item
        // space rather than a corner.
        poseStack.m_252880_(0.5F, 0.5F, 0.5F);

        switch (context) {
            case GUI -> {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(25.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-35.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-8.0F));
                poseStack.m_85841_(0.45F, 0.45F, 0.45F);
            }
            case GROUND -> {
                poseStack.m_252781_(Axis.f_252436_.m_252977_(25.0F));
                poseStack.m_85841_(0.28F, 0.28F, 0.28F);
            }
            case FIXED -> {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(15.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-30.0F));

                poseStack.m_85841_(0.43F, 0.43F, 0.43F);
            }
            // The two first-person cases mirror each other: a side shift of 0.05 in opposite
            // directions and negated rotations.
            case FIRST_PERSON_RIGHT_HAND -> {
                poseStack.m_252880_(0.05F, 0.05F, 0.0F);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(80.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-12.0F));

                poseStack.m_85841_(0.22F, 0.22F, 0.22F);
            }
            case FIRST_PERSON_LEFT_HAND -> {
                poseStack.m_252880_(-0.05F, 0.05F, 0.0F);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-80.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(12.0F));

                poseStack.m_85841_(0.22F, 0.22F, 0.22F);
            }
            // The third-person hands differ only in the sign of the final tilt, 15 degrees each
            // way.
            case THIRD_PERSON_RIGHT_HAND -> {
                poseStack.m_252880_(0.0F, 0.1F, 0.0F);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(75.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(-15.0F));
                poseStack.m_85841_(0.24F, 0.24F, 0.24F);
            }
            case THIRD_PERSON_LEFT_HAND -> {
                poseStack.m_252880_(0.0F, 0.1F, 0.0F);
                poseStack.m_252781_(Axis.f_252529_.m_252977_(75.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(15.0F));
                poseStack.m_85841_(0.24F, 0.24F, 0.24F);
            }

            case HEAD -> {
                poseStack.m_85841_(0.38F, 0.38F, 0.38F);
            }

            // Reached for any context not listed, such as NONE, giving a plain 0.40 scale with no
            // rotation.
            default -> {
                poseStack.m_85841_(0.40F, 0.40F, 0.40F);
            }
        }

        MODEL.get().render(poseStack, buffer, RenderType.m_110458_(TEXTURE), packedLight,
                1.0F, 1.0F, 1.0F, 1.0F);

        // Matches the push at the top, leaving the caller's stack as it was.
        poseStack.m_85849_();
    }
}
