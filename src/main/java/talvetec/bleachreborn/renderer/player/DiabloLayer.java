package talvetec.bleachreborn.renderer.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import talvetec.bleachreborn.events.CilentEvents;
import talvetec.bleachreborn.items.fullbring.ItemDiablo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Draws Chad's Diablo arm over the right arm of a player holding the Diablo item in the main hand,
 * in third person. First person and GUI views are drawn by DiabloRenderer.
 */
public class DiabloLayer<T extends Player, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/models/diablo.png");
	private static final ResourceLocation TEXTURE_DEVIL = new ResourceLocation("bleachreborn", "textures/models/diablo2.png");
	/**
	 * Built once per layer and reused for every player the parent draws.
	 */
	private final DiabloModel<T> diablo;

	public DiabloLayer(RenderLayerParent<T, M> owner) {
		super(owner);
		Minecraft mc = Minecraft.m_91087_();
		// CilentEvents.DIABLO must be registered with createBodyLayer() before this layer is
		// constructed.
		this.diablo = new DiabloModel<>(mc.m_167973_().m_171103_(CilentEvents.DIABLO));
	}

	@Override
	public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int lightness, T entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		ItemStack stack = entity.m_21205_();
		// Only the main hand counts. A Diablo in the offhand, or an empty hand, draws nothing.
		if (!(stack.m_41720_() instanceof ItemDiablo)) {
			return;
		}
		// The texture is chosen per stack, so changing the form swaps the arm on the next frame.
		VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(this.getTexture(stack)));
		// Follows the parent's right arm, so the Diablo swings with it.
		matrixStack.m_85836_();
		this.m_117386_().f_102811_.m_104299_(matrixStack);
		// The overlay comes from the entity like the player's own parts. The colour multipliers of
		// 1 leave the texture untinted.
		this.diablo.m_7695_(matrixStack, vertexConsumer, lightness, LivingEntityRenderer.m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
		// Restored here so that later layers are not drawn with the arm's transform.
		matrixStack.m_85849_();
	}

	/**
	 * "bleachid" 2 is the devil's arm, La Muerte; every other form uses the plain Diablo texture.
	 */
	private ResourceLocation getTexture(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		// A stack with no tag always gets the plain texture.
		return tag != null && tag.m_128451_("bleachid") == 2 ? TEXTURE_DEVIL : TEXTURE;
	}

	/**
	 * The draw method does not use this; it picks the texture from the stack's form.
	 */
	@Override
	protected ResourceLocation m_117347_(T pEntity) {
		return TEXTURE;
	}

	/**
	 * One arm-shaped part sitting just outside the player's right arm. Its UVs are the skin's left
	 * arm area, the part of the Diablo texture that DiabloRenderer shows in first person.
	 */
	public static class DiabloModel<T extends Player> extends EntityModel<T> {
		private static final String ARM = "arm";
		private final ModelPart arm;

		public DiabloModel(ModelPart part) {
			super(RenderType::m_110473_);
			this.arm = part.m_171324_(ARM);
		}

		public static LayerDefinition createBodyLayer() {
			MeshDefinition meshdefinition = new MeshDefinition();
			PartDefinition partdefinition = meshdefinition.m_171576_();
			// The box is 4x12x4 from (-3,-2,-2), the shape of the vanilla right arm. The 0.3
			// inflation makes it 4.6x12.6x4.6, so it sits just outside the skin.
			partdefinition.m_171599_(ARM, CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.f_171404_);
			// 64x64 must match diablo.png's size, or the UVs at (32,48) read the wrong pixels.
			return LayerDefinition.m_171565_(meshdefinition, 64, 64);
		}

		@Override
		public void m_7695_(PoseStack matrixStack, VertexConsumer vertexBuilder, int packedLightIn,
				int packedOverlayIn, float red, float green, float blue, float alpha) {
			// Only the arm part is drawn; there is nothing else in the mesh.
			this.arm.m_104306_(matrixStack, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, alpha);
		}

		/**
		 * Intentionally empty; the arm takes its pose from the parent's right arm.
		 */
		@Override
		public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pHeadYaw,
				float pHeadPitch) {
		}
	}
}
