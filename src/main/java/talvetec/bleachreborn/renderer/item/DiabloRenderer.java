/*
 * Draws the Diablo fullbring item as the local player's arm model, optionally paired with a
 * shield. Rendering happens only in the first-person right hand, GUI and item-frame contexts. The
 * stack's share tag value "bleachid" chooses the arm texture and decides whether the shield
 * appears. The item's charge value squashes the arm vertically, and the arm is drawn by taking a
 * part from the local player's renderer model and setting its pose fields.
 */
package talvetec.bleachreborn.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import talvetec.bleachreborn.items.fullbring.ItemDiablo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class DiabloRenderer extends BlockEntityWithoutLevelRenderer {
    public static DiabloRenderer INSTANCE = new DiabloRenderer();

    private static final ResourceLocation TEXTUREA = new ResourceLocation("bleachreborn", "textures/models/diablo.png");
    private static final ResourceLocation TEXTUREB = new ResourceLocation("bleachreborn", "textures/models/diablo2.png");
    private static final ResourceLocation TEXTURE3 = new ResourceLocation("bleachreborn", "textures/models/armor/diablo_shield.png");


    public DiabloRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Every other context, including third person and the left hand, draws nothing at all.
        if (!displayContext.equals(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) && !displayContext.equals(ItemDisplayContext.GUI) && !displayContext.equals(ItemDisplayContext.FIXED)) {
            return;
        }
        boolean hasTagA = stack.getShareTag() != null && stack.getShareTag().m_128441_("bleachid");
        // hasTagB is true only when "bleachid" exists and equals 2.
        boolean hasTagB = (hasTagA) && stack.getShareTag().m_128451_("bleachid") == 2;
        // The second texture is used only outside first person with bleachid 2. First-person right
        // hand always gets the first texture.
        ResourceLocation armResource = !displayContext.m_269069_() && hasTagB ? TEXTUREB : TEXTUREA;
        renderDiabloArm(stack, displayContext, poseStack, buffer.m_6299_(RenderType.m_110473_(armResource)), packedLight, packedOverlay);
        renderDiabloShield(stack, displayContext, poseStack, buffer.m_6299_(RenderType.m_110473_(TEXTURE3)), packedLight, packedOverlay);
    }
    /**
     * Requires a local player whose renderer is a PlayerRenderer, and a stack whose item is an
     * ItemDiablo; the casts below fail otherwise.
     */
    private void renderDiabloArm(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        PlayerRenderer renderer = (PlayerRenderer) mc.m_91290_().m_114382_(player);
        PlayerModel<AbstractClientPlayer> playerModel = renderer.m_7200_();
        poseStack.m_85836_();
        if (displayContext.equals(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)) {
            // Transformation settings for first-person view
            poseStack.m_252880_(0.075F, 0.2f, 0.6f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-20));
        } else if (displayContext.equals(ItemDisplayContext.GUI) || displayContext.equals(ItemDisplayContext.FIXED)) {
            poseStack.m_252880_(0.555F, 0.0F, 0.0F);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(140));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(40));
        }

        ItemDiablo diablo = (ItemDiablo) stack.m_41720_();
        // The y scale is 1 minus the charge value, so a charge of 0.25 scales the arm to 0.75 of
        // its height, and a charge of 1 flattens it.
        float ChargedRender = diablo.getChargedRender();
        float chargedRender = 1.0f - ChargedRender;
        poseStack.m_85841_(1.0f, chargedRender, 1.0f);
        ModelPart arm = playerModel.f_102812_;
        // These writes clear the part's rotation and set its offset to (5, 2, 0) directly on the
        // part taken from the local player's renderer model.
        arm.f_104203_ = 0;
        arm.f_104205_ = 0;
        arm.f_104204_ = 0;
        arm.f_104200_ = 5;
        arm.f_104201_ = 2;
        arm.f_104202_ = 0;
        arm.m_104301_(poseStack, vertexConsumer, packedLight, packedOverlay);
        poseStack.m_85849_();
    }
    private void renderDiabloShield(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay) {
        Minecraft mc = Minecraft.m_91087_();
        // Stops when there is no share tag, no "bleachid", or "bleachid" equal to 0; any other
        // value continues.
        if (stack.getShareTag() == null || stack.getShareTag() != null && (!stack.getShareTag().m_128441_("bleachid") || stack.getShareTag().m_128441_("bleachid") && stack.getShareTag().m_128451_("bleachid") == 0))
        {
            return;
        }
        // With bleachid 2 the shield appears only in the first-person hand, never in GUI or item
        // frames.
        if (stack.getShareTag() != null && (stack.getShareTag().m_128441_("bleachid")) && stack.getShareTag().m_128451_("bleachid") == 2) {
            if(displayContext.equals(ItemDisplayContext.GUI) || displayContext.equals(ItemDisplayContext.FIXED)){
                return;
            }
        }

       // A new shield model is baked from the entity model set on every call.
       ShieldModel shieldModel = new ShieldModel(mc.m_167973_().m_171103_(ModelLayers.f_171179_));
        poseStack.m_85836_();

        // Only the first-person right hand reaches this branch, given the check in the main render
        // method.
        if (displayContext.m_269069_()) {
            poseStack.m_252880_(0.675F,0.35F, 0.6F);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-90));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(10));
        } else if (displayContext.equals(ItemDisplayContext.GUI) || displayContext.equals(ItemDisplayContext.FIXED)) {
            poseStack.m_252880_(0.475f,0.45f, 1.0f);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-140));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(40));
            poseStack.m_85841_(0.61f, 0.61f, 0.61f);
        }

        // Drawn with the caller's light and overlay and full white colour, so the texture shows
        // unchanged.
        shieldModel.m_7695_(poseStack,vertexConsumer, packedLight, packedOverlay,1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }



    @Nullable
    protected RenderType getRenderType(ResourceLocation texture, boolean bodyVisible, boolean translucent, boolean glowing)
    {
        if (translucent)
            return RenderType.m_110467_(texture);
        else if (bodyVisible)
            return RenderType.m_110458_(texture);
        else
            return glowing ? RenderType.m_285907_() : null;
    }



    private static boolean isLeftHand(ItemDisplayContext type)
    {
        return type == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || type == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
    }
}
