/*
 * Builds and animates a hollow model made of a head plus eighteen identical stick parts in three
 * groups of six. createBodyLayer defines the parts "head" and "part0" to "part17" with their
 * starting offsets. The constructor looks up the same names on the baked root. m_6973_ then
 * rewrites each stick's offsets every frame from pAgeInTicks, using scale 9 with base -2 for group
 * one, scale 7 with base 2 for group two, and scale 5 with base 11 for group three.
 */
package talvetec.bleachreborn.models.hollow;

import java.util.Arrays;

import talvetec.bleachreborn.entities.hollow.EntityHollowBlaze;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class ModelHollowBlaze<T extends EntityHollowBlaze> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	/**
	 * Indices 0-5, 6-11 and 12-17 form the three groups, each animated by the matching loop in
	 * m_6973_.
	 */
	private final ModelPart[] upperBodyParts;
	private final ModelPart head;

	public ModelHollowBlaze(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		this.upperBodyParts = new ModelPart[18];
		// These names must match the ones created in createBodyLayer. Changing getPartName or the
		// count of 18 on only one side puts the two out of step.
		Arrays.setAll(this.upperBodyParts, index -> pRoot.m_171324_(getPartName(index)));
	}

	private static String getPartName(int pIndex)
	{
		// For example, index 7 gives "part7".
		return "part" + pIndex;
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
		// f is the per-part angle input and rises by 1 per part, so group one uses 0 to 5.
		float f = 0.0F;
		// One builder is reused for all eighteen parts, so they share the same cube and texture
		// offset and differ only in pose.
		CubeListBuilder cubelistbuilder = CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(0.0F, 0.0F, 0.0F, 2.0F, 8.0F, 2.0F);

		for (int i = 0; i < 6; ++i)
		{
			float f1 = Mth.m_14089_(f) * 9.0F;
			float f2 = -2.0F + Mth.m_14089_((float) (i * 2) * 0.25F);
			float f3 = Mth.m_14031_(f) * 9.0F;
			partdefinition.m_171599_(getPartName(i), cubelistbuilder, PartPose.m_171419_(f1, f2, f3));
			++f;
		}

		// Group two starts from 0.7853982F and also steps by 1, covering about 0.785 to 5.785.
		f = 0.7853982F;

		for (int j = 6; j < 12; ++j)
		{
			float f4 = Mth.m_14089_(f) * 7.0F;
			float f6 = 2.0F + Mth.m_14089_((float) (j * 2) * 0.25F);
			float f8 = Mth.m_14031_(f) * 7.0F;
			partdefinition.m_171599_(getPartName(j), cubelistbuilder, PartPose.m_171419_(f4, f6, f8));
			++f;
		}

		f = 0.47123894F;

		for (int k = 12; k < 18; ++k)
		{
			float f5 = Mth.m_14089_(f) * 5.0F;
			// For k = 12 the inner argument is 12 * 1.5 * 0.5 = 9. This equals m_6973_'s (k * 1.5F
			// + pAgeInTicks) * 0.5F at age zero, so the baked pose matches the first animated
			// frame.
			float f7 = 11.0F + Mth.m_14089_((float) k * 1.5F * 0.5F);
			float f9 = Mth.m_14031_(f) * 5.0F;
			partdefinition.m_171599_(getPartName(k), cubelistbuilder, PartPose.m_171419_(f5, f7, f9));
			++f;
		}

		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	public ModelPart m_142109_()
	{
		return this.root;
	}

	/**
	 * Sets this entity's model rotation angles
	 */
	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch)
	{
		// The group-one angle moves by -0.1π per tick; at pAgeInTicks 10 it starts at -π, and each
		// later part adds 1.
		float f = pAgeInTicks * (float) Math.PI * -0.1F;

		for (int i = 0; i < 6; ++i)
		{
			this.upperBodyParts[i].f_104201_ = -2.0F + Mth.m_14089_(((float) (i * 2) + pAgeInTicks) * 0.25F);
			this.upperBodyParts[i].f_104200_ = Mth.m_14089_(f) * 9.0F;
			this.upperBodyParts[i].f_104202_ = Mth.m_14031_(f) * 9.0F;
			++f;
		}

		// Group two turns the other way at 0.03π per tick and group three at -0.05π, so the groups
		// drift at different speeds.
		f = ((float) Math.PI / 4F) + pAgeInTicks * (float) Math.PI * 0.03F;

		for (int j = 6; j < 12; ++j)
		{
			this.upperBodyParts[j].f_104201_ = 2.0F + Mth.m_14089_(((float) (j * 2) + pAgeInTicks) * 0.25F);
			this.upperBodyParts[j].f_104200_ = Mth.m_14089_(f) * 7.0F;
			this.upperBodyParts[j].f_104202_ = Mth.m_14031_(f) * 7.0F;
			++f;
		}

		f = 0.47123894F + pAgeInTicks * (float) Math.PI * -0.05F;

		for (int k = 12; k < 18; ++k)
		{
			// Here the f_104201_ term's input grows by 0.5 per tick, against 0.25 in the other two
			// groups, so it cycles twice as fast.
			this.upperBodyParts[k].f_104201_ = 11.0F + Mth.m_14089_(((float) k * 1.5F + pAgeInTicks) * 0.5F);
			this.upperBodyParts[k].f_104200_ = Mth.m_14089_(f) * 5.0F;
			this.upperBodyParts[k].f_104202_ = Mth.m_14031_(f) * 5.0F;
			++f;
		}

		// Converts the degree inputs to radians with π/180 before storing them on the head; for
		// example, 90 becomes about 1.571.
		this.head.f_104204_ = pNetHeadYaw * ((float) Math.PI / 180F);
		this.head.f_104203_ = pHeadPitch * ((float) Math.PI / 180F);
	}

}
