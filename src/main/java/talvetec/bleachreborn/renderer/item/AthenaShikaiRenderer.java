/*
 * Draws the Athena Shikai item as a textured OBJ model instead of a flat item. The single shared
 * instance first picks a rotation and scale for the display context. It then shifts the model into
 * place and passes the pose to a lazily loaded model handler. A static flag turns the 3D draw off
 * for the rest of the run after the first runtime failure.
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

public final class AthenaShikaiRenderer extends BlockEntityWithoutLevelRenderer {
   public static final AthenaShikaiRenderer INSTANCE = new AthenaShikaiRenderer();
   /**
    * The model handler is only built on the first get() call. A failure while loading the OBJ
    * therefore surfaces inside the render try block below, where it is caught, rather than while
    * the class loads.
    */
   private static final Supplier<ModelHandler> MODEL = Lazy.of(() -> ModelHandler.of("models/item/athena_shikai/athena_shikai.obj", false));
   private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/item/athena_shikai.png");
   /**
    * Static and never reset, so one exception stops the draw for every stack that uses this
    * renderer, not just the one that failed.
    */
   private static boolean modelLoadFailed;

   private AthenaShikaiRenderer() {
      super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
   }

   public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
      poseStack.m_85836_();
      // Moves the origin to the centre of the item's unit cube, so the rotations and scales below
      // pivot around the middle rather than a corner.
      poseStack.m_252880_(0.5F, 0.5F, 0.5F);
      switch (context) {
         case GUI -> {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-42.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-24.0F));
            poseStack.m_85841_(0.34F, 0.34F, 0.34F);
         }
         case GROUND -> poseStack.m_85841_(0.22F, 0.22F, 0.22F);
         case FIXED -> {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-20.0F));
            poseStack.m_85841_(0.29F, 0.29F, 0.29F);
         }
         case FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND -> {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-10.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-30.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(145.0F));
            poseStack.m_85841_(0.48F, 0.48F, 0.48F);
         }
         case THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND -> {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-8.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-20.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(150.0F));
            poseStack.m_85841_(0.39F, 0.39F, 0.39F);
         }
         // Contexts without their own case, such as HEAD or NONE, get a plain 0.3 scale with no
         // rotation.
         default -> poseStack.m_85841_(0.3F, 0.3F, 0.3F);
      }

      // Runs after the scale, so this offset is in scaled model units. In GUI, for example, the x
      // shift of -0.415 moves the model by about -0.415 × 0.34 ≈ -0.141 of a block.
      poseStack.m_252880_(-0.415F, 0.05F, -0.734F);

      // When the flag is set the model is skipped, but the finally block still pops the pose
      // pushed above, keeping the caller's stack balanced.
      try {
         if (!modelLoadFailed) {
            MODEL.get().render(poseStack, buffer, RenderType.m_110458_(TEXTURE), packedLight, 1.0F, 1.0F, 1.0F, 1.0F);
         }
      } catch (RuntimeException exception) {
         modelLoadFailed = true;
         BleachMod.LOGGER.error("Unable to render the Athena Shikai; disabling its 3D render for this session", exception);
      } finally {
         poseStack.m_85849_();
      }
   }
}
