/*
 * Draws client-cached Blockbench OBJ overlays on items and on worn armour. Each entry point reads
 * a reference string from the stack and looks up a cached bundle holding named models, a texture
 * and transform settings. It returns false whenever nothing was drawn. Item rendering stacks a
 * per-context transform, the bundle's own transform and a 1/16 scale. Armour rendering attaches
 * named parts to the matching limbs of a humanoid model so they follow its pose.
 */
package talvetec.bleachreborn.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Optional;

import talvetec.bleachreborn.bleach.BlockbenchOverlayUtil;
import talvetec.bleachreborn.cilent.BlockbenchObjModel;
import talvetec.bleachreborn.cilent.ClientBlockbenchOverlayCache;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class BlockbenchOverlayRenderer {
    private BlockbenchOverlayRenderer() {
    }

    /**
     * Returns false without touching the pose when the stack has no reference or the cache has no
     * bundle for it. Otherwise it always draws and returns true.
     */
    public static boolean renderItem(ItemStack stack, ItemDisplayContext display, boolean leftHand, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        String reference = BlockbenchOverlayUtil.reference(stack);
        if (reference.isBlank()) {
            return false;
        }

        Optional<ClientBlockbenchOverlayCache.Bundle> cached = ClientBlockbenchOverlayCache.get(reference);
        if (cached.isEmpty()) {
            return false;
        }

        ClientBlockbenchOverlayCache.Bundle bundle = cached.get();
        // When the bundle's transform asks for fullbright, the fixed 15728880 light value replaces
        // the light passed in by the caller.
        int light = bundle.transform().fullbright() ? 15728880 : packedLight;
        BlockbenchObjModel model = bundle.models().get("model");
        pose.m_85836_();
        pose.m_252880_(0.5F, 0.5F, 0.5F);
        // Only third-person hands, first-person hands and GUI get a context transform; ground,
        // fixed, head and other contexts use just the pack transform below.
        if (display == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || display == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) {
            applyTransform(pose, bundle.transform().thirdPersonTranslate(), bundle.transform().thirdPersonRotate(), bundle.transform().thirdPersonScale());
        } else if (display == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || display == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) {
            applyTransform(pose, bundle.transform().firstPersonTranslate(), bundle.transform().firstPersonRotate(), bundle.transform().firstPersonScale());
        } else if (display == ItemDisplayContext.GUI) {
            applyTransform(pose, bundle.transform().guiTranslate(), bundle.transform().guiRotate(), bundle.transform().guiScale());
        }
        // Order matters: the context transform is applied first, then the pack transform, and
        // finally the 0.0625 scale, so a model coordinate of 16 spans one block before the other
        // scales act.
        applyPackTransform(pose, bundle.transform());
        pose.m_85841_(0.0625F, 0.0625F, 0.0625F);

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(bundle.texture()));
        if (model != null) {
            model.render(pose, consumer, light);
        } else {
            // Without a part named "model", every part in the bundle is drawn with the same pose,
            // buffer and light.
            bundle.models().values().forEach(part -> part.render(pose, consumer, light));
        }
        pose.m_85849_();
        return true;
    }

    /**
     * Maps each armour slot to one or more named parts. Slots outside HEAD, CHEST, LEGS and FEET
     * return false.
     */
    public static boolean renderArmor(ItemStack stack, EquipmentSlot slot, HumanoidModel<? extends LivingEntity> source, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        String reference = BlockbenchOverlayUtil.reference(stack);
        if (reference.isBlank()) {
            return false;
        }

        Optional<ClientBlockbenchOverlayCache.Bundle> cached = ClientBlockbenchOverlayCache.get(reference);
        if (cached.isEmpty()) {
            return false;
        }

        ClientBlockbenchOverlayCache.Bundle bundle = cached.get();
        int light = bundle.transform().fullbright() ? 15728880 : packedLight;
        return switch (slot) {
            case HEAD -> renderPart(bundle, "head", source.f_102808_, pose, buffer, light, false);
            case CHEST -> renderChest(bundle, source, pose, buffer, light);
            case LEGS -> renderLegs(bundle, source, pose, buffer, light, false);
            // LEGS and FEET both reach renderLegs and draw the same leg parts.
            case FEET -> renderLegs(bundle, source, pose, buffer, light, true);
            default -> false;
        };
    }

    private static boolean renderChest(ClientBlockbenchOverlayCache.Bundle bundle, HumanoidModel<? extends LivingEntity> source, PoseStack pose, MultiBufferSource buffer, int light) {
        // Any one of these keys switches to per-limb mode; limbs missing from the bundle are then
        // skipped rather than replaced by "model".
        boolean explicitLimbs = bundle.models().containsKey("body") || bundle.models().containsKey("left_arm") || bundle.models().containsKey("right_arm");
        if (!explicitLimbs) {
            return renderPart(bundle, "model", source.f_102810_, pose, buffer, light, false);
        }
        // The result is true if at least one limb drew. For example, a bundle holding only
        // "left_arm" gives false, then true, then false, and returns true.
        boolean rendered = renderPart(bundle, "body", source.f_102810_, pose, buffer, light, true);
        rendered |= renderPart(bundle, "left_arm", source.f_102812_, pose, buffer, light, true);
        rendered |= renderPart(bundle, "right_arm", source.f_102811_, pose, buffer, light, true);
        return rendered;
    }

    private static boolean renderLegs(ClientBlockbenchOverlayCache.Bundle bundle, HumanoidModel<? extends LivingEntity> source, PoseStack pose, MultiBufferSource buffer, int light, boolean feetOnly) {
        boolean explicitLegs = bundle.models().containsKey("left_leg") || bundle.models().containsKey("right_leg");
        if (!explicitLegs) {
            // Without leg parts, the generic "model" is attached to the body part rather than to a
            // leg.
            return renderPart(bundle, "model", source.f_102810_, pose, buffer, light, false);
        }
        boolean rendered = renderPart(bundle, "left_leg", source.f_102814_, pose, buffer, light, true);
        rendered |= renderPart(bundle, "right_leg", source.f_102813_, pose, buffer, light, true);
        return rendered;
    }

    /**
     * Looks up preferredName first. Only when preferredOnly is false does a missing part fall back
     * to "model"; a part that is still absent yields false without pushing a pose.
     */
    private static boolean renderPart(ClientBlockbenchOverlayCache.Bundle bundle, String preferredName, ModelPart bodyPart, PoseStack pose, MultiBufferSource buffer, int light, boolean preferredOnly) {
        BlockbenchObjModel part = bundle.models().get(preferredName);
        if (part == null && !preferredOnly) {
            part = bundle.models().get("model");
        }
        if (part == null) {
            return false;
        }

        pose.m_85836_();
        // Applies the limb's current position and rotation, so the overlay moves with the animated
        // humanoid model before the pack transform is added.
        bodyPart.m_104299_(pose);
        applyPackTransform(pose, bundle.transform());
        pose.m_85841_(0.0625F, 0.0625F, 0.0625F);
        part.render(pose, buffer.m_6299_(RenderType.m_110458_(bundle.texture())), light);
        pose.m_85849_();
        return true;
    }

    /**
     * Applies the bundle's shared transform: translate, then X, Y and Z rotations in degrees, then
     * scale. Each array is read at indices 0 to 2, so it needs at least three entries.
     */
    private static void applyPackTransform(PoseStack pose, ClientBlockbenchOverlayCache.Transform transform) {
        float[] translate = transform.translate();
        float[] rotate = transform.rotate();
        float[] scale = transform.scale();
        pose.m_252880_(translate[0], translate[1], translate[2]);
        pose.m_252781_(Axis.f_252529_.m_252977_(rotate[0]));
        pose.m_252781_(Axis.f_252436_.m_252977_(rotate[1]));
        pose.m_252781_(Axis.f_252403_.m_252977_(rotate[2]));
        pose.m_85841_(scale[0], scale[1], scale[2]);
    }

    /**
     * Same order as applyPackTransform, but with the context-specific arrays passed in.
     */
    private static void applyTransform(PoseStack pose, float[] translate, float[] rotate, float[] scale) {
        pose.m_252880_(translate[0], translate[1], translate[2]);
        pose.m_252781_(Axis.f_252529_.m_252977_(rotate[0]));
        pose.m_252781_(Axis.f_252436_.m_252977_(rotate[1]));
        pose.m_252781_(Axis.f_252403_.m_252977_(rotate[2]));
        pose.m_85841_(scale[0], scale[1], scale[2]);
    }
}
