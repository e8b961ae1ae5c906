// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;

/** A shield: a plate and its handle. */
public class ShieldModel extends Model {
    private final ModelPart root, plate, handle;

    public ShieldModel(ModelPart root) {
        super(RenderType::m_110446_);
        this.root = root;
        this.plate = root.m_171324_("plate");
        this.handle = root.m_171324_("handle");
    }

    /** createLayer */
    public static LayerDefinition m_170797_() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("plate", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-6, -11, -2, 12, 22, 1), PartPose.f_171404_);
        root.m_171599_("handle", CubeListBuilder.m_171558_().m_171514_(26, 0).m_171481_(-1, -3, -1, 2, 6, 6), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        // Rendering through this stub's ModelPart only walks the pose stack and writes no vertices
        // to the buffer, unlike Minecraft, which draws every cube.
        root.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
    }
}
