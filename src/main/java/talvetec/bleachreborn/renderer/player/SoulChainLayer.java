/*
 * Draws an anchor and a short chain on the chest of players and BaseHumanMob entities whose chest
 * slot holds the soul chain item. The render method places the pose on the parent model's body,
 * shrinking it for babies, and picks an alpha from the entity's ExtendedPlayer capability or,
 * lacking that, from its relation to the local player. The colour goes in through a
 * ColoringBufferSource, and the nested SoulChainModel draws its two fixed parts with no animation.
 */
package talvetec.bleachreborn.renderer.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.ExtendedPlayerProvider;
import talvetec.bleachreborn.entities.human.BaseHumanMob;
import talvetec.bleachreborn.events.CilentEvents;
import talvetec.bleachreborn.init.ModItems;
import talvetec.bleachreborn.util.ColoringBufferSource;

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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public class SoulChainLayer <T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M>{

	private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/models/armor/soul_chain_layer_1.png");
	private final SoulChainModel<T> chainModel;

	public SoulChainLayer(RenderLayerParent<T, M> owner) {
		super(owner);
		Minecraft mc = Minecraft.m_91087_();
		// Bakes the layer CilentEvents.SOUL_CHAIN; the model constructor needs children named
		// anchor and chain in it.
		this.chainModel = new SoulChainModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CilentEvents.SOUL_CHAIN));
	}
	
	private void translateToBody(LivingEntity entity ,PoseStack poseStack) {
		this.m_117386_().f_102810_.m_104299_(poseStack);
		// Baby non-villagers get a 0.52 scale and a lift applied after the scale, so 1.4 scaled
		// units come to about 0.73 units of the body's space.
		if(entity.m_6162_() && !(entity instanceof Villager)) {
			float f0 = 0.52F;
			poseStack.m_85841_(f0, f0, f0);
			poseStack.m_85837_(0.0, 1.4, 0.0f);
		}
	}

	@Override
	public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int lightness, T entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// The push is matched by the pop at the end whether or not the chain is drawn.
		matrixStack.m_85836_();
		this.translateToBody(entity, matrixStack);
		// Drops the anchor point slightly below the body origin before the item check.
		matrixStack.m_252880_(0.0F, 0.19F, 0.0F);
		if((entity instanceof Player || entity instanceof BaseHumanMob) && entity.m_6844_(EquipmentSlot.CHEST).m_41720_().equals(ModItems.SOUL_CHAIN.get())) {
			
			float alpha = 1;
			LazyOptional<ExtendedPlayer> oprop = entity.getCapability(ExtendedPlayerProvider.BLEACH_PLAYER);
			// With the capability, alpha is 0.5 for a disconnected soul and 1 otherwise.
			if(oprop.resolve().isPresent()) {
				ExtendedPlayer props = oprop.resolve().get();
				alpha = props.isDisconnected() ? 0.5F : 1f;
			}  else if(Minecraft.m_91087_().f_91074_ != null) {
				if(!entity.m_20177_(Minecraft.m_91087_().f_91074_)) {
					alpha = 0.5F;
				}
			}
			// Tint stays white; only alpha varies, and it is applied through this wrapping buffer.
			buffer = new ColoringBufferSource(1, 1, 1, alpha, buffer);
			VertexConsumer chainConsumer = buffer.m_6299_(RenderType.m_110473_(this.m_117347_(entity)));
			// The 0.5 alpha passed here has no effect because the model's render method ignores
			// colour arguments; visible alpha comes from the buffer source.
			this.chainModel.m_7695_(matrixStack, chainConsumer, lightness, LivingEntityRenderer.m_115338_(entity, 0), 1, 1, 1, 0.5F);
		}
	    
		matrixStack.m_85849_();
	}

	@Override
	protected ResourceLocation m_117347_(T pEntity) {
		return TEXTURE;
	}
	
	public static class SoulChainModel<T extends LivingEntity> extends EntityModel<T> {
		private static final String ANCHOR = "anchor";
		private static final String CHAIN = "chain";
		private final ModelPart anchor;
		private final ModelPart chain;
		public SoulChainModel(ModelPart part) {
			super(RenderType::m_110470_);
			this.anchor = part.m_171324_(ANCHOR);
			this.chain = part.m_171324_(CHAIN);
		}
		
		public static LayerDefinition createBodyLayer() {
	        MeshDefinition meshdefinition = new MeshDefinition();
	        CubeDeformation cubedeformation = new CubeDeformation(0.0F);
	        PartDefinition partdefinition = meshdefinition.m_171576_();
	        // A 3×3×1 box turned 45 degrees about Z, so the anchor appears as a diamond.
	        partdefinition.m_171599_(ANCHOR, CubeListBuilder.m_171558_().m_171514_(24, 4).m_171481_(-0.225F, -0.5F, -3.1F, 3.0F, 3.0F, 1.0F), PartPose.m_171430_(0.0F, 0.0F, 0.7853981633974483F));
	        
	        // The chain is a 3×7 plane nearly without thickness, set in front of the chest and
	        // tilted about 13.7 degrees about X.
	        partdefinition.m_171599_(CHAIN, CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 3.0F, 7.0F, 0.005F), PartPose.m_171423_(-1.225F, 0.8F, -3.2F, -0.2396263F, 0.0F, 0.0F));
	        
	        // UVs in both parts assume a 64×32 texture.
	        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	    }

		@Override
		public void m_7695_(PoseStack matrixStack, VertexConsumer vertexBuilder, int packedLightIn,
				int packedOverlayIn, float red, float green, float blue, float alpha) {
			this.anchor.m_104301_(matrixStack, vertexBuilder, packedLightIn, packedOverlayIn); 
			this.chain.m_104301_(matrixStack, vertexBuilder, packedLightIn, packedOverlayIn);
		}

		/**
		 * No animation: both parts keep their layer-definition pose every frame.
		 */
		@Override
		public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pHeadYaw,
				float pHeadPitch) {
			
		}
		
	}

}
