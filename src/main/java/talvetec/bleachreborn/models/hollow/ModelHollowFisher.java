/*
 * Defines and animates the Fisher hollow model: a large body on two legs, a head in front below
 * the body's top, and a lure made of a stalk, a forward line and a ball at its tip. The
 * constructor fetches the head, the lure and both legs by name, so the body stays still. m_6973_
 * aims the head, swings the legs with walking and rolls the lure with the entity's age.
 */
package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityFisher;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class ModelHollowFisher<T extends EntityFisher> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart lure;
	private final ModelPart rightLeg;
	private final ModelPart leftLeg;

	public ModelHollowFisher(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		this.lure = pRoot.m_171324_("lure");
		this.rightLeg = pRoot.m_171324_("right_leg");
		this.leftLeg = pRoot.m_171324_("left_leg");
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// A heavy body on two legs, about 3.4 blocks tall with the lure, which hangs from a stalk
		// in front of the head.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-10.0F, -20.0F, -8.0F, 20.0F, 20.0F, 16.0F), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171481_(-6.0F, -10.0F, -8.0F, 12.0F, 10.0F, 10.0F), PartPose.m_171419_(0.0F, -12.0F, -4.0F));
		// The lure's pivot sits at the foot of its stalk, so rolling the lure swings stalk, line
		// and ball together as one piece.
		partdefinition.m_171599_("lure", CubeListBuilder.m_171558_().m_171514_(72, 0).m_171481_(-0.5F, -12.0F, -0.5F, 1.0F, 12.0F, 1.0F).m_171514_(72, 14).m_171481_(-2.0F, -12.0F, -14.0F, 4.0F, 4.0F, 4.0F).m_171514_(80, 0).m_171481_(-0.5F, -12.0F, -10.0F, 1.0F, 1.0F, 10.0F), PartPose.m_171419_(0.0F, -20.0F, -6.0F));
		// Both legs share this cube list and differ only by a pivot 5 units to either side.
		CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(44, 36).m_171481_(-3.0F, 0.0F, -3.0F, 6.0F, 16.0F, 6.0F);
		partdefinition.m_171599_("right_leg", leg, PartPose.m_171419_(-5.0F, 8.0F, 0.0F));
		partdefinition.m_171599_("left_leg", leg, PartPose.m_171419_(5.0F, 8.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 64);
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
		// The 1.2 factor widens the usual walking swing. At full walking speed the legs reach 1.2
		// radians, in opposite phase.
		float swing = Mth.m_14089_(pLimbSwing * 0.6662F) * 1.2F * pLimbSwingAmount;
		this.rightLeg.f_104203_ = swing;
		this.leftLeg.f_104203_ = -swing;
		// The lure sways slowly from side to side.
		this.lure.f_104205_ = Mth.m_14031_(pAgeInTicks * 0.1F) * 0.15F;
	}
}
