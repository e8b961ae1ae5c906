/*
 * Builds and animates a squat hollow. createBodyLayer defines six named boxes on a 128x128
 * texture. The constructor looks up five of them by the same names, and m_6973_ turns the head and
 * swings the limbs from the look angles and the walk cycle. The part names are the only link
 * between the two sides, so renaming a part on one side alone breaks the lookup. m_142109_ hands
 * the root of the tree to the base class.
 */
package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowGolem;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class ModelHollowGolem<T extends EntityHollowGolem> extends BaseBleachHollowModel<T>
{
	/**
	 * Kept so m_142109_ can return the whole tree. The body gets no field because nothing in
	 * m_6973_ moves it.
	 */
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart rightArm;
	private final ModelPart leftArm;
	private final ModelPart rightLeg;
	private final ModelPart leftLeg;

	public ModelHollowGolem(ModelPart pRoot)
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
		// A broad, hunched body on short legs, with long arms reaching near the ground.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -5.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, -4.0F, -3.0F));
		// The body spans x -9 to 9 and y -4 to 10. The arm boxes below start exactly at x -9 and
		// 9, so they sit flush against its sides.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-9.0F, 0.0F, -6.0F, 18.0F, 14.0F, 11.0F), PartPose.m_171419_(0.0F, -4.0F, 0.0F));
		// Both arms pivot at the body's centre (0, -2, 0), not at a shoulder, so they rotate about
		// the middle line. Their 28-unit length takes them from y -4.5 down to 23.5, just above
		// the ground line at 24.
		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171481_(-13.0F, -2.5F, -3.0F, 4.0F, 28.0F, 6.0F), PartPose.m_171419_(0.0F, -2.0F, 0.0F));
		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(60, 34).m_171481_(9.0F, -2.5F, -3.0F, 4.0F, 28.0F, 6.0F), PartPose.m_171419_(0.0F, -2.0F, 0.0F));
		CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 41).m_171481_(-3.0F, 0.0F, -3.0F, 6.0F, 14.0F, 6.0F);
		// A leg pivot at y 10 plus the 14-unit height puts the feet at 24, the ground line. Both
		// legs share one box and one texture area at (0, 41).
		partdefinition.m_171599_("right_leg", leg, PartPose.m_171419_(-4.0F, 10.0F, 0.0F));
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
		this.head.f_104204_ = pNetHeadYaw * ((float) Math.PI / 180F);
		this.head.f_104203_ = pHeadPitch * ((float) Math.PI / 180F);
		// Slow, heavy steps; arms swing against the legs.
		float swing = Mth.m_14089_(pLimbSwing * 0.6662F) * pLimbSwingAmount;
		this.rightLeg.f_104203_ = -1.5F * swing;
		this.leftLeg.f_104203_ = 1.5F * swing;
		this.rightArm.f_104203_ = 0.9F * swing;
		this.leftArm.f_104203_ = -0.9F * swing;
	}
}
