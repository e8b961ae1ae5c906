/*
 * Builds and animates a flying hollow. createBodyLayer lays out a head, a body, a stinger, two
 * flat wings and a flat legs part on a 64x64 texture. The constructor fetches the four moving
 * parts by name, and m_6973_ aims the head, beats the wings and bobs the stinger. Wing and stinger
 * motion follow pAgeInTicks, not the walk cycle, so it goes on while the entity stands still. Only
 * isResting() stops the wings.
 */
package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowWasp;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class ModelHollowWasp<T extends EntityHollowWasp> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart stinger;
	private final ModelPart rightWing;
	private final ModelPart leftWing;

	public ModelHollowWasp(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		this.stinger = pRoot.m_171324_("stinger");
		this.rightWing = pRoot.m_171324_("right_wing");
		this.leftWing = pRoot.m_171324_("left_wing");
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-3.0F, -3.0F, -6.0F, 6.0F, 6.0F, 6.0F), PartPose.m_171419_(0.0F, 10.0F, -4.0F));
		// The body covers z -4 to 8 and y 6 to 14, so the stinger's pivot at (0, 12, 8) lies on
		// its back face. The head box ends at z -4, where the body begins.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 12.0F), PartPose.m_171419_(0.0F, 10.0F, 0.0F));
		// The stinger hangs from the back of the abdomen and tilts down.
		partdefinition.m_171599_("stinger", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 6.0F), PartPose.m_171423_(0.0F, 12.0F, 8.0F, -0.5F, 0.0F, 0.0F));
		// The wings are boxes of zero height, flat 12 by 8 planes. The right one reaches from x -2
		// toward -14 and the left from 2 toward 14, both at y 6, level with the body's top.
		partdefinition.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171481_(-12.0F, 0.0F, 0.0F, 12.0F, 0.0F, 8.0F), PartPose.m_171419_(-2.0F, 6.0F, -2.0F));
		partdefinition.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171481_(0.0F, 0.0F, 0.0F, 12.0F, 0.0F, 8.0F), PartPose.m_171419_(2.0F, 6.0F, -2.0F));
		// Two flat 8 by 8 planes, at z -3 and 2, hang below the body from y 14. No field refers to
		// this part, so it never moves.
		partdefinition.m_171599_("legs", CubeListBuilder.m_171558_().m_171514_(24, 32).m_171481_(-4.0F, 0.0F, -3.0F, 8.0F, 8.0F, 0.0F).m_171481_(-4.0F, 0.0F, 2.0F, 8.0F, 8.0F, 0.0F), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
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
		// Wings lie still while resting and buzz fast otherwise.
		float buzz = pEntity.isResting() ? 0.0F : Mth.m_14089_(pAgeInTicks * 2.1F) * (float) Math.PI * 0.15F;
		// buzz reaches π times 0.15, about 0.471 radians, in each direction. The left wing takes
		// the negated value, so the wings stay mirror images. While resting, buzz is 0, which
		// leaves both wings flat as built.
		this.rightWing.f_104205_ = buzz;
		this.leftWing.f_104205_ = -buzz;
		// Stays near the -0.5 tilt the stinger is built with, moving slowly between -0.6 and -0.4.
		this.stinger.f_104203_ = -0.5F + Mth.m_14089_(pAgeInTicks * 0.1F) * 0.1F;
	}
}
