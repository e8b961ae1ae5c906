/*
 * Builds and animates an eight-legged hollow. createSpiderBodyLayer puts a head, a neck and a body
 * in a line along z and fans four legs out from each side, on a 64x32 texture. The constructor
 * fetches the head and the eight legs by name. m_6973_ rocks each leg sideways and lifts it as the
 * entity walks. createSpiderBodyLayer and m_6973_ each hold their own copy of the same yaw table,
 * and each leg's rest angle comes from that table in both.
 */
package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowSpider;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class ModelHollowSpider<T extends EntityHollowSpider> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	private final ModelPart head;
	/**
	 * Legs 0 to 3 are on the right side from front to back, 4 to 7 on the left.
	 */
	private final ModelPart[] legs = new ModelPart[8];

	public ModelHollowSpider(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		// Needs parts named leg0 to leg7. createSpiderBodyLayer makes these as right leg i and
		// left leg i + 4.
		for (int i = 0; i < 8; i++)
		{
			this.legs[i] = pRoot.m_171324_("leg" + i);
		}
	}

	public static LayerDefinition createSpiderBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The head covers z -11 to -3, the neck -3 to 3 and the body 3 to 15, so the three boxes
		// touch end to end.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(32, 4).m_171481_(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, 15.0F, -3.0F));
		partdefinition.m_171599_("neck", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.m_171419_(0.0F, 15.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171481_(-5.0F, -4.0F, -6.0F, 10.0F, 8.0F, 12.0F), PartPose.m_171419_(0.0F, 15.0F, 9.0F));
		// The right leg box runs from x -15 to 1, so it reaches out to the right of its pivot. The
		// left box mirrors it, from -1 to 15.
		CubeListBuilder rightLeg = CubeListBuilder.m_171558_().m_171514_(18, 0).m_171481_(-15.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F);
		CubeListBuilder leftLeg = CubeListBuilder.m_171558_().m_171514_(18, 0).m_171481_(-1.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F);
		// Legs splay out and down; the outer pairs point further forward or back.
		float[] yaw = { 0.7853982F, 0.3926991F, -0.3926991F, -0.7853982F };
		// The yaw values are 45 and 22.5 degrees in radians. They turn the front pair forward and
		// the rear pair back.
		for (int i = 0; i < 4; i++)
		{
			// Gives z values of 2, 1, 0 and -1 for legs 0 to 3, front to back. Each left leg takes
			// the same z as its right partner, with the yaw and tilt negated.
			float z = 2.0F - i;
			partdefinition.m_171599_("leg" + i, rightLeg, PartPose.m_171423_(-4.0F, 15.0F, z, 0.0F, yaw[i], -0.7853982F));
			partdefinition.m_171599_("leg" + (i + 4), leftLeg, PartPose.m_171423_(4.0F, 15.0F, z, 0.0F, -yaw[i], 0.7853982F));
		}
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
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
		// Must hold the same values as the table in createSpiderBodyLayer. With pLimbSwingAmount
		// 0, the swing and lift are 0 and each leg lands exactly on these angles, so a mismatch
		// would leave a resting leg away from its built pose.
		float[] yaw = { 0.7853982F, 0.3926991F, -0.3926991F, -0.7853982F };
		for (int i = 0; i < 4; i++)
		{
			// Neighbouring legs step in opposite phase, like the vanilla spider.
			float phase = (i % 2 == 0) ? 0.0F : (float) Math.PI;
			// The swing runs at twice the lift's rate and reaches at most 0.4 radians, scaled by
			// pLimbSwingAmount. Left legs get the negated angle, so the two sides stay mirrored.
			float swing = -Mth.m_14089_(pLimbSwing * 0.6662F * 2.0F + phase) * 0.4F * pLimbSwingAmount;
			// Math.abs keeps the lift at or above 0 for a non-negative pLimbSwingAmount. So a
			// leg's tilt only moves from ±0.7853982 toward level and never droops lower; a lift of
			// 0.2 turns -0.785 into -0.585.
			float lift = Math.abs(Mth.m_14031_(pLimbSwing * 0.6662F + phase) * 0.4F) * pLimbSwingAmount;
			this.legs[i].f_104204_ = yaw[i] + swing;
			this.legs[i + 4].f_104204_ = -yaw[i] - swing;
			this.legs[i].f_104205_ = -0.7853982F + lift;
			this.legs[i + 4].f_104205_ = 0.7853982F - lift;
		}
	}
}
