package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityHollowSnake;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Snake model: a rearing neck with the head on top and a row of tail segments on the ground.
 */
public class ModelHollowSnake<T extends EntityHollowSnake> extends BaseBleachHollowModel<T>
{
	/**
	 * The number of tail segments; must match the loops in createBodyLayer and m_6973_.
	 */
	private static final int SEGMENTS = 5;
	private final ModelPart root;
	private final ModelPart head;
	/**
	 * The array size comes from SEGMENTS, and the constructor fills every slot.
	 */
	private final ModelPart[] segments = new ModelPart[SEGMENTS];

	public ModelHollowSnake(ModelPart pRoot)
	{
		this.root = pRoot;
		this.head = pRoot.m_171324_("head");
		for (int i = 0; i < SEGMENTS; i++)
		{
			// These names, segment0 to segment4, are built the same way as in createBodyLayer and
			// must stay in step with it.
			this.segments[i] = pRoot.m_171324_("segment" + i);
		}
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The front of the snake rears up as a column; the head sits on top of it.
		partdefinition.m_171599_("neck", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171481_(-4.0F, 0.0F, -4.0F, 8.0F, 24.0F, 8.0F), PartPose.m_171419_(0.0F, -6.0F, -4.0F));
		// The head shares the neck's pivot, so it sits on top of the column.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-6.0F, -6.0F, -10.0F, 12.0F, 6.0F, 12.0F), PartPose.m_171419_(0.0F, -6.0F, -4.0F));
		// The tail lies on the ground behind, one segment of 8 after another.
		CubeListBuilder segment = CubeListBuilder.m_171558_().m_171514_(32, 32).m_171481_(-3.5F, -7.0F, 0.0F, 7.0F, 7.0F, 8.0F);
		for (int i = 0; i < SEGMENTS; i++)
		{
			// Segment i pivots at z 8i, giving 0, 8, 16, 24 and 32. The five 8-long cubes
			// therefore lie end to end from z 0 to 40, with their tops at y 17 and bottoms at 24.
			partdefinition.m_171599_("segment" + i, segment, PartPose.m_171419_(0.0F, 24.0F, i * 8.0F));
		}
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
		// A wave runs down the tail; each segment lags the one before it.
		for (int i = 0; i < SEGMENTS; i++)
		{
			// Each segment lags the previous one by 0.8 in phase, and its range grows as 1 + i:
			// segment0 moves ±1 and segment4 ±5.
			this.segments[i].f_104200_ = Mth.m_14031_(pAgeInTicks * 0.2F + pLimbSwing * 0.5F - i * 0.8F) * (1.0F + i);
		}
	}
}
