package talvetec.bleachreborn.models.human;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import talvetec.bleachreborn.entities.other.BaseGigai;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Gigai body in the owner's skin. One layer holds both the wide arms and the 3-wide slim arms;
 * the slim flag decides which pair is shown.
 */
public class BaseGigaiModel<T extends BaseGigai> extends BaseBleachHumanoidModel<T>
{
	public final ModelPart leftArm;
	public final ModelPart rightArm;
	public final ModelPart leftArmSlim;
	public final ModelPart rightArmSlim;
	private final boolean slim;

	/**
	 * The slim flag is fixed at construction, so one model instance only ever shows one arm pair.
	 */
	public BaseGigaiModel(ModelPart pRoot, boolean slim)
	{
		super(pRoot);
		this.slim = slim;
		// The wide arms are the ones HumanoidModel animates; the slim arms copy their pose.
		this.leftArm = pRoot.m_171324_("left_arm");
		this.rightArm = pRoot.m_171324_("right_arm");
		this.leftArmSlim = pRoot.m_171324_("left_arm_slim");
		this.rightArmSlim = pRoot.m_171324_("right_arm_slim");
		// This must run after all four arms and the slim flag are assigned, because the override
		// below reads them. It sets the arm visibility the model starts with.
		this.m_8009_(true);
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = createMesh(new CubeDeformation(0.0F));
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The slim arms are 3x12x4 boxes pivoted at x ±5, y 2.5. Their UV origins (32, 48) and
		// (40, 16) are the left- and right-arm areas of a 64x64 skin.
		partdefinition.m_171599_("left_arm_slim", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.5F, 0.0F));
		partdefinition.m_171599_("right_arm_slim", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.5F, 0.0F));
		// 64x64 is needed because the left slim arm reads from row 48 of the skin.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Shows only the arm pair matching the slim flag.
	 */
	@Override
	public void m_8009_(boolean pVisible)
	{
		// The parent runs first because it sets every part, wide arms included. The lines after it
		// then hide the pair that doesn't match the slim flag.
		super.m_8009_(pVisible);
		this.leftArm.f_104207_ = pVisible && !this.slim;
		this.rightArm.f_104207_ = pVisible && !this.slim;
		this.leftArmSlim.f_104207_ = pVisible && this.slim;
		this.rightArmSlim.f_104207_ = pVisible && this.slim;
	}

	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch)
	{
		super.m_6973_(pEntity, pLimbSwing, pLimbSwingAmount, pAgeInTicks, pNetHeadYaw, pHeadPitch);
		// The pose is copied after the parent has animated the wide arms, so the slim arms follow
		// this frame's pose and not the previous one's.
		this.leftArmSlim.m_104315_(this.leftArm);
		this.rightArmSlim.m_104315_(this.rightArm);
	}

	/**
	 * HumanoidModel draws only its own seven parts, so the slim arms are drawn here after them; an
	 * arm set invisible draws nothing.
	 */
	@Override
	public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha)
	{
		super.m_7695_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
		this.leftArmSlim.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
		this.rightArmSlim.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
	}
}
