/*
 * Builds and animates the hollow bat model: a head and a body that share one pivot at y 8, with a
 * flat wing hinged on each side. The constructor fetches the head and the two wings by name; the
 * body is defined but never looked up, so it never moves. Each frame, m_6973_ aims the head. It
 * then holds the wings in a fixed fold while the entity reports resting, and otherwise flaps them
 * by the entity's age.
 */
package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowBat;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class ModelHollowBat<T extends EntityHollowBat> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart rightWing;
	private final ModelPart leftWing;

	public ModelHollowBat(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		this.rightWing = pRoot.m_171324_("right_wing");
		this.leftWing = pRoot.m_171324_("left_wing");
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Head sits on top of the body, which hangs from y 8 to y 20.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-4.0F, 0.0F, -3.0F, 8.0F, 12.0F, 6.0F), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
		// Each wing is a flat 16x12 plane hinged on the side of the body.
		partdefinition.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(28, 16).m_171481_(-16.0F, 0.0F, 0.0F, 16.0F, 12.0F, 1.0F), PartPose.m_171419_(-4.0F, 9.0F, 0.0F));
		partdefinition.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(28, 29).m_171481_(0.0F, 0.0F, 0.0F, 16.0F, 12.0F, 1.0F), PartPose.m_171419_(4.0F, 9.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	public ModelPart m_142109_()
	{
		return this.root;
	}

	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch)
	{
		// The factor converts look angles from degrees to radians.
		this.head.f_104204_ = pNetHeadYaw * ((float) Math.PI / 180F);
		this.head.f_104203_ = pHeadPitch * ((float) Math.PI / 180F);
		// Both branches set the wings' yaw, so switching between resting and flying needs no
		// reset. A resting bat holds 1.25 and -1.25 radians however old it is.
		if (pEntity.isResting())
		{
			// A resting bat folds its wings around the body.
			this.rightWing.f_104204_ = 1.25F;
			this.leftWing.f_104204_ = -1.25F;
		}
		else
		{
			// One flap takes about 4.8 ticks, swinging each wing a quarter turn either way.
			float flap = Mth.m_14089_(pAgeInTicks * 1.3F) * (float) Math.PI * 0.25F;
			// The flap runs between about -0.79 and 0.79 radians of yaw, and the two wings mirror
			// each other through the sign.
			this.rightWing.f_104204_ = flap;
			this.leftWing.f_104204_ = -flap;
		}
	}
}
