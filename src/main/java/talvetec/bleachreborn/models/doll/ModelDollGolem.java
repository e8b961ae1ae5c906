/*
 * Defines and poses the doll golem model. createBodyLayer lays out a head, a body, two arms and
 * two legs on a 128x128 texture. The constructor looks up every part except the body, since only
 * those parts move. m_6973_ turns the head toward where the entity looks and swings the legs in
 * opposite phase while walking. The arms follow either the walking swing or the entity's attack
 * animation tick.
 */
package talvetec.bleachreborn.models.doll;

import talvetec.bleachreborn.entities.doll.EntityDollGolem;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * The Bount's doll golem: a large stitched body that raises both arms while its attack animation
 * runs.
 */
public class ModelDollGolem<T extends EntityDollGolem> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart rightArm;
	private final ModelPart leftArm;
	private final ModelPart rightLeg;
	private final ModelPart leftLeg;

	public ModelDollGolem(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		this.rightArm = pRoot.m_171324_("right_arm");
		this.leftArm = pRoot.m_171324_("left_arm");
		this.rightLeg = pRoot.m_171324_("right_leg");
		this.leftLeg = pRoot.m_171324_("left_leg");
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171481_(-9.0F, 0.0F, -6.0F, 18.0F, 22.0F, 12.0F), PartPose.m_171419_(0.0F, -12.0F, 0.0F));
		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171481_(-6.0F, -2.0F, -3.0F, 6.0F, 26.0F, 6.0F), PartPose.m_171419_(-9.0F, -10.0F, 0.0F));
		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(60, 32).m_171481_(0.0F, -2.0F, -3.0F, 6.0F, 26.0F, 6.0F), PartPose.m_171419_(9.0F, -10.0F, 0.0F));
		// One cube list serves both legs, and only the pivot differs: 5 units to either side of
		// the centre.
		CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 54).m_171481_(-3.5F, 0.0F, -3.5F, 7.0F, 14.0F, 7.0F);
		partdefinition.m_171599_("right_leg", leg, PartPose.m_171419_(-5.0F, 10.0F, 0.0F));
		partdefinition.m_171599_("left_leg", leg, PartPose.m_171419_(5.0F, 10.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	public ModelPart m_142109_()
	{
		return this.root;
	}

	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch)
	{
		// Look yaw and pitch arrive in degrees and are converted to radians here.
		this.head.f_104204_ = pNetHeadYaw * ((float) Math.PI / 180F);
		this.head.f_104203_ = pHeadPitch * ((float) Math.PI / 180F);
		// swing is the walk-cycle cosine scaled by walking speed. At full speed the legs reach 1.5
		// radians, opposite to each other.
		float swing = Mth.m_14089_(pLimbSwing * 0.6662F) * pLimbSwingAmount;
		this.rightLeg.f_104203_ = -1.5F * swing;
		this.leftLeg.f_104203_ = 1.5F * swing;
		int attackTick = pEntity.getAttackAnimationTick();
		// While the attack tick is above zero, the arms ignore walking. At tick 10 both stand at
		// -2 radians and at tick 5 at -1, so they lower evenly as the tick counts down.
		if (attackTick > 0)
		{
			// Both arms go up when the attack starts (tick 10) and come down as it counts to 0.
			float raise = -2.0F * attackTick / 10.0F;
			this.rightArm.f_104203_ = raise;
			this.leftArm.f_104203_ = raise;
		}
		else
		{
			// With no attack running, each arm swings 0.9 times the walk value, opposite to the
			// leg on its own side.
			this.rightArm.f_104203_ = 0.9F * swing;
			this.leftArm.f_104203_ = -0.9F * swing;
		}
	}
}
