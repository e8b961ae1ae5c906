// Stand-in for Minecraft 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** A number read from an item stack that item model overrides choose by. */
public interface ItemPropertyFunction {
    /** call */
    float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
