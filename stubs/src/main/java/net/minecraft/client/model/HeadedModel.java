// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

/** A model with a head. */
public interface HeadedModel {
    /** getHead */
    ModelPart m_5585_();
}
