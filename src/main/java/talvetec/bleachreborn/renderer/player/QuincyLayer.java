/*
 * Draws a pair of tinted, full-bright wings on Quincy players while the QCY_LETZT_STIL or
 * QCY_VOLLSTANDIG skill is active. The render method checks the player's ExtendedPlayer data,
 * works out a tint from the player's bleach colour and wraps the buffer in a ColoringBufferSource.
 * renderQuincyWing then places the wings on the parent model's body, scales them and draws them
 * from the nested QuincyWingModel. That model holds two flat wing planes whose flap angles it
 * recomputes from age and limb swing.
 */
package talvetec.bleachreborn.renderer.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import talvetec.bleachreborn.bleach.ExtendedPlayer;
import talvetec.bleachreborn.bleach.types.BleachColorType;
import talvetec.bleachreborn.bleach.types.BleachFaction;
import talvetec.bleachreborn.bleach.types.BleachSkill;
import talvetec.bleachreborn.cilent.ClientHooks;
import talvetec.bleachreborn.events.CilentEvents;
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
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class QuincyLayer<T extends Player, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("bleachreborn", "textures/entities/quincy_wing.png");
	private final QuincyWingModel<T> quincyWing;
	
	public QuincyLayer(RenderLayerParent<T, M> owner) {
		super(owner);
		boolean isSlim = false;
		Minecraft mc = Minecraft.m_91087_();
		// Bakes the wing parts from the CilentEvents.QUINCY layer; the model constructor looks up
		// children named slim_arm_L and slim_arm_R, so the baked layer must contain both.
		quincyWing = new QuincyWingModel<T>(mc.m_167973_().m_171103_(CilentEvents.QUINCY));
	}

	@Override
	public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int lightness, T entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// Overlay coordinates come from the entity's hurt state with zero white-flash progress.
		int overlay = LivingEntityRenderer.m_115338_(entity, 0.0F);
		
		ExtendedPlayer props = ClientHooks.getProp(entity);
		boolean skillActive = props.isSkillActivate(BleachSkill.QCY_LETZT_STIL) || props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG);
		// Both the faction and one of the two skills are required; otherwise nothing is drawn.
		if(props.isFaction(BleachFaction.QUINCY) && skillActive) {
			BleachColorType colorType = BleachColorType.getColorTypebyId(props.getBleachColor());
			Color color = colorType.getColor();
			
			// Blue is shifted rather than brightened, e.g. a base of (0, 100, 200) becomes (30,
			// 130, 170).
			if(colorType.equals(BleachColorType.BLUE)) {
				color = new Color(color.getRed() + 30, color.getGreen() +30, color.getBlue() - 30);
			} else if(!colorType.equals(BleachColorType.PINK) && !colorType.equals(BleachColorType.GREEN)) {
				for(int i = 0; i < 2;i++) {
					color = color.brighter();
				}
			}
			
			
			// Converts the 0–255 channels to the 0–1 factors the coloring buffer expects, with
			// alpha fixed at 1.
			buffer = new ColoringBufferSource(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, 1, buffer);
			VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_234338_(TEXTURE));
			// The flag is reused to mean Vollstandig alone, which decides whether the second wing
			// is drawn.
			skillActive = props.isSkillActivate(BleachSkill.QCY_VOLLSTANDIG);
			// wings are drawn at full brightness
			renderQuincyWing(matrixStack, vertexConsumer, 15728880, entity, overlay, skillActive, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
	
	public void renderQuincyWing(PoseStack matrixStack, VertexConsumer vertexConsumer, int lightness, T entity,
			int overlay, boolean isOnlyLeft, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
        AbstractClientPlayer cp = (AbstractClientPlayer) entity;
		
        ModelPart body = this.m_117386_().f_102810_;
        
        // Zeroes the body's yaw before its transform is applied, so the wings stay aligned with
        // the body's position but not its twist; this writes into the parent model's own body
        // part.
        body.f_104204_ = 0.0F;
        // This outer push is closed by the final pop after the animation update.
        matrixStack.m_85836_();
        body.m_104299_(matrixStack);
        
        // Moves slightly up and back from the body origin and scales by 2.5 so the small planes
        // reach wing size.
        matrixStack.m_85837_(0.0D, -0.1D, 0.05D);
        matrixStack.m_85841_(2.5F, 2.5F, 2.5F);
        
        // With Vollstandig both wings are drawn; Letzt Stil alone draws only wing_L.
        if(isOnlyLeft) {
        	matrixStack.m_85836_();
        	
        	quincyWing.wing_R.m_104301_(matrixStack, vertexConsumer, lightness, overlay);
            matrixStack.m_85849_();
        }
        
        matrixStack.m_85836_();
        
        quincyWing.wing_L.m_104301_(matrixStack, vertexConsumer, lightness, overlay);
        matrixStack.m_85849_();
        // Angles set here are used the next time the wings are drawn.
        quincyWing.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        matrixStack.m_85849_();
	}

	@Override
	public M m_117386_() {
		return (M) super.m_117386_();
	}

	@Override
	protected ResourceLocation m_117347_(T pEntity) {
		return TEXTURE;
	}
	
	public static class QuincyWingModel<T extends Player> extends EntityModel<T> {
		private static final String WING_LEFT = "slim_arm_L";
    	private static final String WING_RIGHT = "slim_arm_R";
		private final ModelPart wing_R;
		private final ModelPart wing_L;
		
    	private final ModelPart root;
    	
        private final boolean leftOnly;
    	
		public QuincyWingModel(ModelPart part) {
			this(part, false);
		}

		public QuincyWingModel(ModelPart part, boolean leftOnly) {
	        super(RenderType::m_110470_);
	        this.leftOnly = leftOnly;
	        this.root = part;
	        wing_L = part.m_171324_(WING_LEFT);
	        wing_R = part.m_171324_(WING_RIGHT);
		}

		public static LayerDefinition createBodyLayer() {
	    	
	    	
	    	MeshDefinition meshdefinition = new MeshDefinition();
	    	PartDefinition partdefinition = meshdefinition.m_171576_();
	    	partdefinition.m_171599_(WING_RIGHT, CubeListBuilder.m_171558_().m_171514_(-8, 0).m_171488_(0.0F, 1.0F, 0.0F, 0.0F, 7.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.95F, 0.0F, 0.6F));
			partdefinition.m_171599_(WING_LEFT, CubeListBuilder.m_171558_().m_171514_(-8, 8).m_171488_(0.0F, 1.0F, 0.0F, 0.0F, 7.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.95F, 0.0F, 0.6F));
			return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	    }

		@Override
		public void m_7695_(PoseStack matrixStackIn, VertexConsumer bufferIn, int packedLightIn,
				int packedOverlayIn, float red, float green, float blue, float alpha) {
			// Colour arguments are ignored; tint reaches the wings only through the buffer source.
			this.root.m_104301_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn);
		}

		@Override
		public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
	         // Resets every part to its initial pose, so angles from the previous frame never
	         // accumulate.
	         this.root.m_171331_().forEach(ModelPart::m_233569_);

		      // At 5 degrees per tick one flap cycle takes 72 ticks; at age 18 with no limb swing
		      // the phase is π/2, its cosine 0, so flap equals limbSwingAmount × 0.1.
		      float swingPhase = pAgeInTicks * 5.0F * ((float)Math.PI / 180F) + pLimbSwing * 0.1F;
		      float flap = Mth.m_14089_(swingPhase) * (float)Math.PI * 0.15F + pLimbSwingAmount * 0.1F;
		      float partialAge = pAgeInTicks - (float)pEntity.f_19797_;
		      float idlePhase = pAgeInTicks * 9.0F * ((float)Math.PI / 180F);
		      // Walking speed is normalised so a limbSwingAmount of 0.5 or more counts as full
		      // walking.
		      float walkFactor = Math.min(pLimbSwingAmount / 0.5F, 1.0F);
		      float idleFactor = 1.0F - walkFactor;
		      // The wings tilt about 25 degrees (0.436 rad) when still and fold flat at full walk;
		      // at 0.25 swing amount the tilt halves to 0.218 rad.
		      wing_R.f_104203_ = 0.43633232F * (1.0F - walkFactor);
		      // Each wing rests 45 degrees outward and the flap moves them in mirror, by up to
		      // about 0.47 rad.
		      wing_R.f_104204_ = -0.7853982F + flap;
          	  wing_L.f_104203_ = 0.43633232F * (1.0F - walkFactor);
          	  wing_L.f_104204_ = 0.7853982F - flap;
		}

	 }
}
