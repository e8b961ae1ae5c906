// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.NoSuchElementException;

/** A named part of a model with its pose and children; rendering draws nothing. */
public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final Map<String, ModelPart> children;

    public ModelPart(java.util.List<?> cubes, Map<String, ModelPart> children) { this.children = children; }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** hasChild */
    public boolean m_233562_(String name) { return children.containsKey(name); }

    /** render */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
    }

    /** render */
    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay) {
    }
}
