/*
 * Defines a player-shaped mesh for HumanoidModel. createMesh builds the named head, hat, body,
 * arms and legs with a given CubeDeformation. createBodyLayer wraps that mesh in a 64x64 layer
 * with zero deformation. The constructor passes the built root straight to HumanoidModel.
 */
package talvetec.bleachreborn.models.human;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * Player-shaped model shared by the human NPCs. Its textures use the 64x64 player skin layout, so
 * a player skin can be used as it is.
 */
public class BaseBleachHumanoidModel<T extends LivingEntity> extends HumanoidModel<T>
{
	public BaseBleachHumanoidModel(ModelPart pRoot)
	{
		super(pRoot);
	}

	public static LayerDefinition createBodyLayer()
	{
		// A deformation of 0 keeps every box at its listed size. The 64 by 64 size matters because
		// the left limbs read texture rows 48 to 63, which a 64 by 32 sheet would not have.
		return LayerDefinition.m_171565_(createMesh(new CubeDeformation(0.0F)), 64, 64);
	}

	/**
	 * Builds the seven parts HumanoidModel looks up by name. The left limbs use the skin's own
	 * left-limb areas, as the player model does.
	 */
	public static MeshDefinition createMesh(CubeDeformation pCubeDeformation)
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Uses the same box and pivot as the head, textured from (32, 0).
		partdefinition.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, pCubeDeformation.m_171469_(0.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The right arm spans x -8 to -4 and the left arm 4 to 8, flush with the body's ±4 sides.
		// Both hang from y 2, so their boxes run from y 0 to 12, level with the hips.
		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		// The legs pivot at x ±1.9, so with width 4 they cover -3.9 to 0.1 and -0.1 to 3.9,
		// overlapping by 0.2 in the middle. They run from y 12 down to 24.
		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, pCubeDeformation), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		return meshdefinition;
	}
}
