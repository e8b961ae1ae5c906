// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Draws item stacks. A built-in entity model has the item's custom renderer (its client extension)
 * run; a plain item model draws nothing here.
 */
public class ItemRenderer {
    private final ItemModelShaper itemModelShaper;

    public ItemRenderer(ModelManager modelManager) { this.itemModelShaper = new ItemModelShaper(modelManager); }

    /** getItemModelShaper */
    public ItemModelShaper m_115103_() { return itemModelShaper; }

    /**
     * getModel: the item's "inventory" model. An item that hands out a custom renderer has a
     * built-in entity model, as the model files of such items name "builtin/entity".
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        ResourceLocation location = id == null ? new ResourceLocation("minecraft", "air") : new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_());
        // Level, holder and seed are ignored, so item overrides never pick another model, unlike
        // the game.
        if (IClientItemExtensions.of(stack.m_41720_()).getCustomRenderer() != null) return new SimpleBakedModel(location, ItemTransforms.f_111786_, true);
        return itemModelShaper.m_109393_().getModel(location);
    }

    /** render */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        model.m_7442_().m_269404_(context).m_111763_(leftHand, poseStack);
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        if (model.m_7521_()) IClientItemExtensions.of(stack.m_41720_()).getCustomRenderer().m_108829_(stack, context, poseStack, buffer, light, overlay);
        poseStack.m_85849_();
    }

    /** renderStatic */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        m_269491_(null, stack, context, false, poseStack, buffer, level, light, overlay, seed);
    }

    /** renderStatic with the holder */
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer,
                          Level level, int light, int overlay, int seed) {
        if (stack.m_41619_()) return;
        m_115143_(stack, context, leftHand, poseStack, buffer, light, overlay, m_174264_(stack, level, entity, seed));
    }
}
