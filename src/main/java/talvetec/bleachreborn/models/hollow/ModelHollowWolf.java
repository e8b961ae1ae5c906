/*
 * Builds and animates a four-legged hollow with a raised tail. createBodyLayer lays out a head, a
 * body, a tail and four legs on a 64x64 texture. The constructor fetches every part but the body
 * by name. m_6973_ aims the head, moves the legs in diagonal pairs and sways the tail from the
 * same walk wave. Every angle is written outright on each call, so with pLimbSwingAmount 0 the
 * legs and the tail's yaw return to 0.
 */
package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowWolf;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class ModelHollowWolf<T extends EntityHollowWolf> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart tail;
	private final ModelPart rightHindLeg;
	private final ModelPart leftHindLeg;
	private final ModelPart rightFrontLeg;
	private final ModelPart leftFrontLeg;

	public ModelHollowWolf(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		this.tail = pRoot.m_171324_("tail");
		this.rightHindLeg = pRoot.m_171324_("right_hind_leg");
		this.leftHindLeg = pRoot.m_171324_("left_hind_leg");
		this.rightFrontLeg = pRoot.m_171324_("right_front_leg");
		this.leftFrontLeg = pRoot.m_171324_("left_front_leg");
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Head with a snout on its front face.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -4.0F, -6.0F, 8.0F, 8.0F, 6.0F).m_171514_(0, 14).m_171481_(-2.0F, 0.0F, -10.0F, 4.0F, 4.0F, 4.0F), PartPose.m_171419_(0.0F, 8.0F, -9.0F));
		// The head pivots at z -9, the body's front face. Its box covers z -15 to -9, and the
		// snout sits in front of it from -19 to -15. The body covers x ±5, y 5 to 15 and z -9 to
		// 9.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171481_(-5.0F, -5.0F, -9.0F, 10.0F, 10.0F, 18.0F), PartPose.m_171419_(0.0F, 10.0F, 0.0F));
		// The tail pivot (0, 7, 9) is on the body's back face. Its built pitch of 0.9 radians
		// tilts the 10-unit box away from hanging straight down.
		partdefinition.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(16, 14).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F), PartPose.m_171423_(0.0F, 7.0F, 9.0F, 0.9F, 0.0F, 0.0F));
		// The legs hang 9 units from y 15, the body's underside, down to the ground at 24. All
		// four share the texture area at (28, 0).
		CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(28, 0).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 9.0F, 4.0F);
		partdefinition.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-3.0F, 15.0F, 7.0F));
		partdefinition.m_171599_("left_hind_leg", leg, PartPose.m_171419_(3.0F, 15.0F, 7.0F));
		partdefinition.m_171599_("right_front_leg", leg, PartPose.m_171419_(-3.0F, 15.0F, -7.0F));
		partdefinition.m_171599_("left_front_leg", leg, PartPose.m_171419_(3.0F, 15.0F, -7.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	public ModelPart m_142109_()
	{
		return this.root;
	}

	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch)
	{
		this.head.f_104204_ = pNetHeadYaw * ((float) Math.PI / 180F);
		this.head.f_104203_ = pHeadPitch * ((float) Math.PI / 180F);
		// Diagonal legs move together, as in a trot.
		float swing = Mth.m_14089_(pLimbSwing * 0.6662F) * 1.4F * pLimbSwingAmount;
		this.rightHindLeg.f_104203_ = swing;
		this.leftFrontLeg.f_104203_ = swing;
		this.leftHindLeg.f_104203_ = -swing;
		this.rightFrontLeg.f_104203_ = -swing;
		// Uses the same wave as swing, halved, so the tail's yaw is always half of swing; a swing
		// of 0.7 gives 0.35.
		this.tail.f_104204_ = Mth.m_14089_(pLimbSwing * 0.6662F) * 1.4F * pLimbSwingAmount * 0.5F;
	}
}
