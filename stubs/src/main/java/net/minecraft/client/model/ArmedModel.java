// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.HumanoidArm;

/** A model with arms that can hold items. */
public interface ArmedModel {
    /** translateToHand */
    void m_6002_(HumanoidArm arm, PoseStack poseStack);
}
