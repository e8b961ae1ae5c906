package talvetec.bleachreborn.models.hollow;

import talvetec.bleachreborn.entities.hollow.EntityMenosGrande;
import talvetec.bleachreborn.models.BaseBleachHollowModel;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * The Menos Grande: a tall cloak with a four-plate mask on its front, on two short legs with two
 * toes each. The same parts are used for the Gillian player skin in PHollowLayer.
 */
public class ModelMenosGrande<T extends EntityMenosGrande> extends BaseBleachHollowModel<T>
{
	private final ModelPart root;
	private final ModelPart face1;
	private final ModelPart face2;
	private final ModelPart face3;
	private final ModelPart face4;
	private final ModelPart rightleg;
	private final ModelPart leftleg;
	private final ModelPart righttoe1;
	private final ModelPart lefttoe1;
	private final ModelPart righttoe2;
	private final ModelPart lefttoe2;

	/**
	 * Each name looked up here must match a part added in createParts.
	 */
	public ModelMenosGrande(ModelPart pRoot)
	{
		this.root = pRoot;
		this.face1 = pRoot.m_171324_("face1");
		this.face2 = pRoot.m_171324_("face2");
		this.face3 = pRoot.m_171324_("face3");
		this.face4 = pRoot.m_171324_("face4");
		this.rightleg = pRoot.m_171324_("rightleg");
		this.leftleg = pRoot.m_171324_("leftleg");
		this.righttoe1 = pRoot.m_171324_("righttoe1");
		this.lefttoe1 = pRoot.m_171324_("lefttoe1");
		this.righttoe2 = pRoot.m_171324_("righttoe2");
		this.lefttoe2 = pRoot.m_171324_("lefttoe2");
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		createParts(meshdefinition.m_171576_());
		// The 256x512 sheet is the size createParts lays its parts out for.
		return LayerDefinition.m_171565_(meshdefinition, 256, 512);
	}

	/**
	 * Adds every part as a direct child of the given root, 48 units tall in all: the cloak ("head")
	 * from y -24 to 16, the legs from 16 to the ground at 24. The parts fit a 256x512 sheet.
	 */
	public static void createParts(PartDefinition root)
	{
		// The cloak pivots at y 16 and its cube reaches 40 upward, so it spans y -24 to 16.
		root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-6.0F, -40.0F, -6.0F, 12.0F, 40.0F, 12.0F), PartPose.m_171419_(0.0F, 16.0F, 0.0F));
		// Mask plates on the front of the cloak, upper pair then lower pair.
		root.m_171599_("face1", CubeListBuilder.m_171558_().m_171514_(0, 60).m_171481_(-3.0F, -4.0F, -2.0F, 6.0F, 8.0F, 2.0F), PartPose.m_171419_(-3.0F, -16.0F, -6.0F));
		root.m_171599_("face2", CubeListBuilder.m_171558_().m_171514_(0, 72).m_171481_(-3.0F, -4.0F, -2.0F, 6.0F, 8.0F, 2.0F), PartPose.m_171419_(3.0F, -16.0F, -6.0F));
		root.m_171599_("face3", CubeListBuilder.m_171558_().m_171514_(0, 84).m_171481_(-3.0F, -4.0F, -2.0F, 6.0F, 8.0F, 2.0F), PartPose.m_171419_(-3.0F, -8.0F, -6.0F));
		root.m_171599_("face4", CubeListBuilder.m_171558_().m_171514_(0, 96).m_171481_(-3.0F, -4.0F, -2.0F, 6.0F, 8.0F, 2.0F), PartPose.m_171419_(3.0F, -8.0F, -6.0F));
		// Both legs share this builder. Pivots at y 16 plus a height of 8 put the feet at y 24.
		CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F);
		root.m_171599_("rightleg", leg, PartPose.m_171419_(-3.0F, 16.0F, 0.0F));
		root.m_171599_("leftleg", leg, PartPose.m_171419_(3.0F, 16.0F, 0.0F));
		// Toes share their leg's pivot so they swing with it.
		CubeListBuilder innerToe = CubeListBuilder.m_171558_().m_171514_(64, 16).m_171481_(-2.5F, 6.0F, -5.0F, 2.0F, 2.0F, 3.0F);
		// Toe cubes run from y 6 to 8 at the bottom of the leg and from z -5 to -2, poking out
		// past the leg's front at -2.
		CubeListBuilder outerToe = CubeListBuilder.m_171558_().m_171514_(64, 24).m_171481_(0.5F, 6.0F, -5.0F, 2.0F, 2.0F, 3.0F);
		// Each toe pivot equals its leg's pivot, so giving a toe the leg's angle keeps it
		// attached.
		root.m_171599_("righttoe1", innerToe, PartPose.m_171419_(-3.0F, 16.0F, 0.0F));
		root.m_171599_("righttoe2", outerToe, PartPose.m_171419_(-3.0F, 16.0F, 0.0F));
		root.m_171599_("lefttoe1", innerToe, PartPose.m_171419_(3.0F, 16.0F, 0.0F));
		root.m_171599_("lefttoe2", outerToe, PartPose.m_171419_(3.0F, 16.0F, 0.0F));
	}

	public ModelPart m_142109_()
	{
		return this.root;
	}

	/**
	 * Poses the parts the same way as PHollowLayer.PlayerMenosModel, so the mob and the player
	 * skin move alike.
	 */
	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch)
	{
		// These fixed angles are set on every call. Diagonal plates share a sign: 1 and 4 get
		// -0.3, 2 and 3 get 0.3.
		this.face1.f_104204_ = -0.3F;
		this.face2.f_104204_ = 0.3F;
		this.face3.f_104204_ = 0.3F;
		this.face4.f_104204_ = -0.3F;
		// The cadence factor of 0.3662 is slower than the 0.6662 the other models use. Shifting by
		// π negates the wave, so left always equals -right.
		float right = Mth.m_14089_(pLimbSwing * 0.3662F) * 0.8F * pLimbSwingAmount;
		float left = Mth.m_14089_(pLimbSwing * 0.3662F + (float) Math.PI) * 0.8F * pLimbSwingAmount;
		this.rightleg.f_104203_ = right;
		this.righttoe1.f_104203_ = right;
		this.righttoe2.f_104203_ = right;
		this.leftleg.f_104203_ = left;
		this.lefttoe1.f_104203_ = left;
		this.lefttoe2.f_104203_ = left;
	}
}
