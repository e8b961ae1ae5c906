/*
 * Builds and animates the Bitto doll model from three parts: body, right_wing and left_wing.
 * createBodyLayer defines them on a 64x64 texture, and the constructor fetches them from the baked
 * root by the same names, so a name changed in only one place makes that lookup fail. Each frame,
 * m_6973_ sets the wings' roll and the body's height and pitch from the entity's age alone.
 * Movement and look angles are ignored.
 */
package talvetec.bleachreborn.models.doll;

import talvetec.bleachreborn.entities.doll.EntityDollBitto;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * The Bitto doll: a bee-shaped flyer with a long sting and two buzzing wings.
 */
public class ModelDollBitto<T extends EntityDollBitto> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart rightWing;
	private final ModelPart leftWing;

	public ModelDollBitto(ModelPart pRoot)
	{
		this.root = pRoot;
		this.body = pRoot.m_171324_("body");
		this.rightWing = pRoot.m_171324_("right_wing");
		this.leftWing = pRoot.m_171324_("left_wing");
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Body with the head at its front and the sting at its back, all in one part so they bob
		// together.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-3.5F, -4.0F, -5.0F, 7.0F, 7.0F, 10.0F).m_171514_(0, 17).m_171481_(-2.5F, -3.0F, -9.0F, 5.0F, 5.0F, 4.0F).m_171514_(26, 7).m_171481_(-0.5F, -1.0F, 5.0F, 1.0F, 1.0F, 4.0F), PartPose.m_171419_(0.0F, 19.0F, 0.0F));
		// Each wing is a zero-thickness 9x6 plane hinged on one side of the body, 4 units above
		// the body's pivot at y 19, so rolling a wing makes it flap.
		partdefinition.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 26).m_171481_(-9.0F, 0.0F, 0.0F, 9.0F, 0.0F, 6.0F), PartPose.m_171419_(-1.5F, 15.0F, -3.0F));
		partdefinition.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171481_(0.0F, 0.0F, 0.0F, 9.0F, 0.0F, 6.0F), PartPose.m_171419_(1.5F, 15.0F, -3.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	public ModelPart m_142109_()
	{
		return this.root;
	}

	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch)
	{
		// Wings buzz fast and the body bobs slowly up and down.
		float buzz = Mth.m_14089_(pAgeInTicks * 2.1F) * (float) Math.PI * 0.15F;
		// The buzz angle runs between about -0.47 and 0.47 radians (0.15 pi) and repeats about
		// every 3 ticks. The two wings take opposite signs, so they mirror each other.
		this.rightWing.f_104205_ = buzz;
		this.leftWing.f_104205_ = -buzz;
		// Height is rebuilt from the pose value 19 on every frame rather than added to, so the
		// body moves between y 18 and 20 over a cycle of about 35 ticks. Pitch tilts between 0.05
		// and 0.15 radians in step with it.
		this.body.f_104201_ = 19.0F + Mth.m_14089_(pAgeInTicks * 0.18F);
		this.body.f_104203_ = 0.1F + Mth.m_14089_(pAgeInTicks * 0.18F) * 0.05F;
	}
}
