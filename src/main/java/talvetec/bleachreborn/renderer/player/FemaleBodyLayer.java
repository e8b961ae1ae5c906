package talvetec.bleachreborn.renderer.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.events.CilentEvents;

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
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * Draws a chest on players who chose the female body shape: in their skin, and again in the
 * chestplate's texture when one is worn. Nothing is drawn while the parent's body is hidden.
 */
public class FemaleBodyLayer<T extends Player, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
	private final FemaleChestModel<T> skinModel;
	/**
	 * A second model is needed because the armor box is inflated and reads a 64x32 texture, not
	 * the 64x64 skin.
	 */
	private final FemaleChestModel<T> armorModel;

	public FemaleBodyLayer(RenderLayerParent<T, M> owner) {
		super(owner);
		Minecraft mc = Minecraft.m_91087_();
		// Both layers must be registered before this layer is built: FEMALE_BODY with
		// createSkinLayer() and FEMALE_BODY_ARMOR with createArmorLayer().
		this.skinModel = new FemaleChestModel<>(mc.m_167973_().m_171103_(CilentEvents.FEMALE_BODY));
		this.armorModel = new FemaleChestModel<>(mc.m_167973_().m_171103_(CilentEvents.FEMALE_BODY_ARMOR));
	}

	@Override
	public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int lightness, T entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		ExtendedPlayer props = ClientHooks.getProp(entity);
		ModelPart body = this.m_117386_().f_102810_;
		// Tying visibility to the parent's body keeps the chest from floating where no body is
		// drawn.
		if (!props.isFemaleBody() || !body.f_104207_) {
			return;
		}
		// Computed once and shared by the skin and armor draws.
		int overlay = LivingEntityRenderer.m_115338_(entity, 0.0F);
		matrixStack.m_85836_();
		// Taking the body's transform makes the chest turn and lean with the torso.
		body.m_104299_(matrixStack);
		this.skinModel.m_7695_(matrixStack, buffer.m_6299_(RenderType.m_110458_(this.m_117347_(entity))), lightness, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
		ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
		// Anything in the chest slot that is not an ArmorItem draws only the skin chest.
		if (chest.m_41720_() instanceof ArmorItem armor) {
			// Forge lets the item name its texture; otherwise the vanilla layer 1 texture of its
			// material is used.
			String texture = chest.m_41720_().getArmorTexture(chest, entity, EquipmentSlot.CHEST, null);
			if (texture == null) {
				String name = armor.m_40401_().m_6082_();
				int idx = name.indexOf(':');
				// With no namespace, the material name "iron" gives
				// "minecraft:textures/models/armor/iron_layer_1.png". "mod:steel" gives
				// "mod:textures/models/armor/steel_layer_1.png".
				texture = (idx == -1 ? "minecraft" : name.substring(0, idx)) + ":textures/models/armor/" + name.substring(idx + 1) + "_layer_1.png";
			}
			this.armorModel.m_7695_(matrixStack, buffer.m_6299_(RenderType.m_110458_(new ResourceLocation(texture))), lightness, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
		}
		// One restore covers both draws, because they share the body transform.
		matrixStack.m_85849_();
	}

	/**
	 * The skin layer is drawn with the player's own skin.
	 */
	@Override
	protected ResourceLocation m_117347_(T pEntity) {
		// The parent must draw client players; this cast throws for any other Player.
		return ((AbstractClientPlayer) pEntity).m_108560_();
	}

	/**
	 * One box on the front of the body, tilted so its lower edge stands out. The skin version
	 * reads the body front of a 64x64 skin; the armor version is slightly larger and reads the
	 * chestplate area of a 64x32 armor texture.
	 */
	public static class FemaleChestModel<T extends Player> extends EntityModel<T> {
		private static final String CHEST = "chest";
		private final ModelPart chest;

		public FemaleChestModel(ModelPart part) {
			super(RenderType::m_110458_);
			this.chest = part.m_171324_(CHEST);
		}

		public static LayerDefinition createSkinLayer() {
			// 64x64 with no inflation matches the player skin layout.
			return LayerDefinition.m_171565_(createMesh(new CubeDeformation(0.0F)), 64, 64);
		}

		public static LayerDefinition createArmorLayer() {
			// The 0.6 inflation keeps the armor box outside the skin box. 64x32 matches the
			// layer_1 armor texture size.
			return LayerDefinition.m_171565_(createMesh(new CubeDeformation(0.6F)), 64, 32);
		}

		private static MeshDefinition createMesh(CubeDeformation pCubeDeformation) {
			MeshDefinition meshdefinition = new MeshDefinition();
			PartDefinition partdefinition = meshdefinition.m_171576_();
			// An 8x4x2 box set 1 down and 2 forward, tilted -0.3 rad (about 17 degrees) on X. With
			// UV (18,20) and depth 2, its front face reads u 20-28 and v 22-26, the top of the
			// body front.
			partdefinition.m_171599_(CHEST, CubeListBuilder.m_171558_().m_171514_(18, 20).m_171488_(-4.0F, 0.0F, -1.0F, 8.0F, 4.0F, 2.0F, pCubeDeformation), PartPose.m_171423_(0.0F, 1.0F, -2.0F, -0.3F, 0.0F, 0.0F));
			return meshdefinition;
		}

		@Override
		public void m_7695_(PoseStack matrixStack, VertexConsumer vertexBuilder, int packedLightIn,
				int packedOverlayIn, float red, float green, float blue, float alpha) {
			this.chest.m_104306_(matrixStack, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, alpha);
		}

		/**
		 * Intentionally empty; the chest takes its pose from the parent's body.
		 */
		@Override
		public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pHeadYaw,
				float pHeadPitch) {
		}
	}
}
