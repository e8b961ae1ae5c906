package talvetec.bleachreborn.models.human;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * Ashido: the humanoid model with its hat layer swapped for a hood that reaches down over the
 * neck.
 */
public class ModelAshido<T extends LivingEntity> extends BaseBleachHumanoidModel<T>
{
	public ModelAshido(ModelPart pRoot)
	{
		super(pRoot);
	}

	public static LayerDefinition createBodyLayer()
	{
		// With a deformation of 0.6 the 8x10x8 hood grows by 0.6 on each side, so it is 9.2 wide.
		// Its box runs from y -8 to 2, two units below the head pivot.
		MeshDefinition meshdefinition = createMesh(new CubeDeformation(0.0F));
		// Replaces the "hat" part; it still follows the head through HumanoidModel.
		meshdefinition.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 10.0F, 8.0F, new CubeDeformation(0.6F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// 64x64 matches the texture the hood's UVs at (32, 0) are laid out on.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}
}
