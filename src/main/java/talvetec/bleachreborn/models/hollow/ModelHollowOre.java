/*
 * Builds and animates a broad four-legged hollow. createBodyLayer lays out a body, a head and four
 * legs on a 128x64 texture. The constructor fetches the head and legs by those names, and m_6973_
 * aims the head and moves the legs in diagonal pairs. The head is the one public part, so the
 * angles set on it here are also seen by code outside the class.
 */
package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowOre;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class ModelHollowOre<T extends EntityHollowOre> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	/**
	 * Public because RenderHollowOre attaches the carried block to this part.
	 */
	public final ModelPart head;
	private final ModelPart rightHindLeg;
	private final ModelPart leftHindLeg;
	private final ModelPart rightFrontLeg;
	private final ModelPart leftFrontLeg;

	public ModelHollowOre(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		this.rightHindLeg = pRoot.m_171324_("right_hind_leg");
		this.leftHindLeg = pRoot.m_171324_("left_hind_leg");
		this.rightFrontLeg = pRoot.m_171324_("right_front_leg");
		this.leftFrontLeg = pRoot.m_171324_("left_front_leg");
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// A wide, flat back on four stubby legs; the head juts out in front and carries the block.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-12.0F, -6.0F, -14.0F, 24.0F, 12.0F, 28.0F), PartPose.m_171419_(0.0F, 12.0F, 0.0F));
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171481_(-6.0F, -5.0F, -10.0F, 12.0F, 10.0F, 10.0F), PartPose.m_171419_(0.0F, 12.0F, -14.0F));
		// The legs are 6-unit cubes hung from y 18, so they exactly fill the gap between the
		// body's underside and the ground at 24. All four share the texture area at (64, 40).
		CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(64, 40).m_171481_(-3.0F, 0.0F, -3.0F, 6.0F, 6.0F, 6.0F);
		partdefinition.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-9.0F, 18.0F, 10.0F));
		partdefinition.m_171599_("left_hind_leg", leg, PartPose.m_171419_(9.0F, 18.0F, 10.0F));
		partdefinition.m_171599_("right_front_leg", leg, PartPose.m_171419_(-9.0F, 18.0F, -10.0F));
		partdefinition.m_171599_("left_front_leg", leg, PartPose.m_171419_(9.0F, 18.0F, -10.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 64);
	}

	public ModelPart m_142109_()
	{
		return this.root;
	}

	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch)
	{
		// The look angles arrive in degrees and are turned into radians; a net yaw of 90 gives
		// about 1.571.
		this.head.f_104204_ = pNetHeadYaw * ((float) Math.PI / 180F);
		this.head.f_104203_ = pHeadPitch * ((float) Math.PI / 180F);
		// Each side has one leg forward and one back, because the hind and front legs of a side
		// get opposite signs. With pLimbSwingAmount 0, all four legs return to 0.
		float swing = Mth.m_14089_(pLimbSwing * 0.6662F) * 1.4F * pLimbSwingAmount;
		this.rightHindLeg.f_104203_ = swing;
		this.leftFrontLeg.f_104203_ = swing;
		this.leftHindLeg.f_104203_ = -swing;
		this.rightFrontLeg.f_104203_ = -swing;
	}
}
