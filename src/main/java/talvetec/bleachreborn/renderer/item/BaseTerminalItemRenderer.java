/*
 * Draws the Base Terminal block's 3D OBJ model when it is shown as an item. It follows the same
 * pattern as the other OBJ item renderers: centre the pose, apply a context-specific rotation and
 * scale, then render through a lazily created model handler. A static flag disables the draw once
 * any runtime failure occurs.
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

public class BaseTerminalItemRenderer extends BlockEntityWithoutLevelRenderer {
   public static final BaseTerminalItemRenderer INSTANCE = new BaseTerminalItemRenderer();
   /**
    * Uses the one-argument ModelHandler.of, and the handler is only created on the first get()
    * inside the guarded render call.
    */
   private static final Supplier<ModelHandler> MODEL = Lazy.of(() -> ModelHandler.of("models/block/base_terminal_3d/base_terminal.obj"));
   private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/block/base_terminal_3d.png");
   /**
    * Shared by all stacks and never cleared, so after one failed render the terminal item draws
    * nothing until the game restarts.
    */
   private static boolean modelLoadFailed;

   private BaseTerminalItemRenderer() {
      super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
   }

   public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
      poseStack.m_85836_();
      // Centring first makes the rotations below turn the model around the middle of the item's
      // unit cube.
      poseStack.m_252880_(0.5F, 0.5F, 0.5F);
      switch (context) {
         case GUI -> {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(22.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-35.0F));
            poseStack.m_85841_(0.42F, 0.42F, 0.42F);
         }
         case GROUND -> poseStack.m_85841_(0.24F, 0.24F, 0.24F);
         case FIXED -> {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(12.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-30.0F));
            poseStack.m_85841_(0.38F, 0.38F, 0.38F);
         }
         // First-person hands turn the model 75 degrees about Y, while third-person hands use the
         // same angle about X; both shrink it to 0.2.
         case FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND -> {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(75.0F));
            poseStack.m_85841_(0.2F, 0.2F, 0.2F);
         }
         case THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND -> {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(75.0F));
            poseStack.m_85841_(0.2F, 0.2F, 0.2F);
         }
         // Any context without a case, such as HEAD, only scales to 0.32.
         default -> poseStack.m_85841_(0.32F, 0.32F, 0.32F);
      }

      // No extra offset follows the switch here, so the model's own origin stays on the centred,
      // scaled pivot.
      try {
         if (!modelLoadFailed) {
            MODEL.get().render(poseStack, buffer, RenderType.m_110458_(TEXTURE), packedLight, 1.0F, 1.0F, 1.0F, 1.0F);
         }
      } catch (RuntimeException exception) {
         modelLoadFailed = true;
         BleachMod.LOGGER.error("Unable to render the Base Terminal item model; disabling its 3D item render for this session", exception);
      } finally {
         poseStack.m_85849_();
      }
   }
}
